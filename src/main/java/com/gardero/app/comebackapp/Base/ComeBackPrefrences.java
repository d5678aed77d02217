/*
 * Wraps two private SharedPreferences files behind typed getters and setters for session, device,
 * user and screen settings. Each setter opens an editor, writes its key or keys and calls commit,
 * so the write reaches disk synchronously on the calling thread before the method returns. Getters
 * return a per-key default when the key was never written, while most string setters store "" for
 * null, so a null write reads back as "" rather than as that default.
 */
package com.gardero.app.comebackapp.Base;

import android.content.Context;
import android.content.SharedPreferences;

import com.gardero.app.comebackapp.model.UserDetail;

public class ComeBackPrefrences {

    /**
     * Backs every key that this class reads or writes; both clear methods empty only this file.
     */
    private SharedPreferences sharedPreferences;
    private SharedPreferences sharedPreferencesTutorial;
    private final static String SHARED_PREFERENCE_NAME = "ComeBackSharedPreference";
    private final static String SHARED_PREFERENCE_NAME_TUTORIAL = "ComeBackSharedPreferenceTutorial";

    /**
     * Removes every key in the main file, including IsLOGIN and the session key, so all getters
     * fall back to their defaults afterwards.
     */
    public void setClearPrefrence() {
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.clear();
        prefsEditor.commit();
    }
    /**
     * Both files are opened in private mode, which makes them visible only to the calling app; the
     * instance holds the handles for its lifetime.
     */
    public ComeBackPrefrences(Context context) {
        sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        sharedPreferencesTutorial = context.getSharedPreferences(SHARED_PREFERENCE_NAME_TUTORIAL, Context.MODE_PRIVATE);
    }

    /**
     * Session Key
     */
    public void setLoginSessionKey(String Token) {
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putString("session_Key", Token == null ? "" : Token);
        prefsEditor.commit();
    }

    public String getLoginSessionKey() {
        // Null when never written, but "" after setLoginSessionKey(null), so an absent session can
        // read as either value.
        return sharedPreferences.getString("session_Key", null);
    }

    /**
     * mobileNo
     */
    public void setmobileNo(String mobileNo) {
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putString("mobileNo", mobileNo == null ? "" : mobileNo);
        prefsEditor.commit();
    }


    public String getmobileNo() {
        return sharedPreferences.getString("mobileNo", "123");
    }

    /**
     * Email
     */
    public void setEmail(String Email) {
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putString("Email", Email == null ? "" : Email);
        prefsEditor.commit();
    }

    public String getEmail() {
        return sharedPreferences.getString("Email", "123");
    }
    /**
     * ID
     */
    public void setID(String ID) {
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putString("ID", ID == null ? "" : ID);
        prefsEditor.commit();
    }

    public String getID() {
        // Stored as a string, although FormId and ThemeId are ints; reading a key with a getter of
        // the wrong type makes SharedPreferences throw ClassCastException.
        return sharedPreferences.getString("ID", "1");
    }
    /**
     * FormId
     */
    public void setFormId(int FormId) {
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        // Stored as an int; with nothing stored getFormId returns 2, so a stored 2 and an unset
        // value read the same.
        prefsEditor.putInt("FormId", FormId );
        prefsEditor.commit();
    }

    public int getFormId() {
        return sharedPreferences.getInt("FormId", 2);
    }



    /**
     * clearPrefrence
     */
    public void clearPreference() {
        // Chained form of setClearPrefrence; afterwards getIsLOGIN returns false and getIsCheckIn
        // returns true, their defaults.
        sharedPreferences.edit().clear().commit();
    }
    /**
     * IsLOGIN
     */
    public void setIsLOGIN(boolean IsLOGIN) {
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putBoolean("IsLOGIN", IsLOGIN);
        prefsEditor.commit();
    }

    public boolean getIsLOGIN() {
        return sharedPreferences.getBoolean("IsLOGIN", false);
    }

    /**
     * DeviceId
     */
    public void setDeviceId(String DeviceId) {
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putString("DeviceId", DeviceId == null ? "" : DeviceId);
        prefsEditor.commit();
    }

    public String getDeviceId() {
        return sharedPreferences.getString("DeviceId", "12345");
    }

    /**
     * UserDetail
     */
    public void setUserDetail(UserDetail userDetail) {
        // Writes the three user fields in one commit, so they land together. userDetail must be
        // non-null, and its fields get no null guard: putString with null removes the key, so a
        // null mUserId later reads back as the getter default "0".
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putString("mFullName", userDetail.mFullName);
        prefsEditor.putString("mUniqueNum", userDetail.mUniqueNum);
        prefsEditor.putString("mUserId", userDetail.mUserId);
        prefsEditor.commit();
    }
    /**
     * mFullName
     */
    public void setmFullName(String mFullName) {
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putString("mFullName", mFullName == null ? "" : mFullName);
        prefsEditor.commit();
    }

    /**
     * mUniqueNum
     */
    public void setmUniqueNum(String mUniqueNum) {
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putString("mUniqueNum", mUniqueNum == null ? "" : mUniqueNum);
        prefsEditor.commit();
    }

    /**
     * mUserId
     */
    public void setmUserId(String mUserId) {
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putString("mUserId", mUserId == null ? "" : mUserId);
        prefsEditor.commit();
    }

    public String getmUserId() {
        return sharedPreferences.getString("mUserId", "0");
    }
    public String getmFullName() {
        return sharedPreferences.getString("mFullName", "");
    }

    /**
     * IsCheckIn
     */
    public void setIsCheckIn(boolean IsCheckIn) {
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putBoolean("IsCheckIn", IsCheckIn);
        prefsEditor.commit();
    }

    public boolean getIsCheckIn() {
        // Defaults to true, unlike IsLOGIN, so a fresh install or a cleared file reads as checked
        // in until setIsCheckIn(false) is written.
        return sharedPreferences.getBoolean("IsCheckIn", true);
    }


    /**
     * longitude
     */
    public void setlongitude(String longitude) {
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        // Null is stored as "0", matching the getter's default, so an unset and a nulled longitude
        // both read "0".
        prefsEditor.putString("longitude", longitude == null ? "0" : longitude);
        prefsEditor.commit();
    }

    public String getlongitude() {
        return sharedPreferences.getString("longitude", "0");
    }

    /**
     * labelsArray
     */
    public void setlabelsArray(String labelsArray) {
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        // Null is stored as "0" while the getter's default is "", so a nulled value reads "0" and
        // a never-written one reads "".
        prefsEditor.putString("labelsArray", labelsArray == null ? "0" : labelsArray);
        prefsEditor.commit();
    }

    public String getlabelsArray() {
        return sharedPreferences.getString("labelsArray", "");
    }

    /**
     * modelName
     */
    public void setLoginmodelName(String modelName) {
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putString("modelName", modelName == null ? "" : modelName);
        prefsEditor.commit();
    }

    public String getLoginmodelName() {
        // Null when never written and "" after a null write; the manufacturer and MacAdd getters
        // follow the same pattern.
        return sharedPreferences.getString("modelName", null);
    }

    /**
     * manufacturer
     */
    public void setLoginmanufacturer(String manufacturer) {
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putString("manufacturer", manufacturer == null ? "" : manufacturer);
        prefsEditor.commit();
    }

    public String getLoginmanufacturer() {
        return sharedPreferences.getString("manufacturer", null);
    }

    /**
     * MacAdd
     */
    public void setLoginMacAdd(String MacAdd) {
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putString("MacAdd", MacAdd == null ? "" : MacAdd);
        prefsEditor.commit();
    }

    public String getLoginMacAdd() {
        return sharedPreferences.getString("MacAdd", null);
    }

    /**
     * LocationId
     */

    public void setLocationId(String LocationId) {
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putString("LocationId", LocationId == null ? "" : LocationId);
        prefsEditor.commit();
    }

    public String getLocationId() {
        // Returns "0" when unset but "" after setLocationId(null).
        return sharedPreferences.getString("LocationId", "0");
    }

    /**
     * dynamicField Details
     */

    public void setdynamicField(String dynamicField) {
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putString("dynamicField", dynamicField == null ? "" : dynamicField);
        prefsEditor.commit();
    }

    public String getdynamicField() {
        // Returns null when unset and "" after a null write; getfeedback behaves the same way.
        return sharedPreferences.getString("dynamicField", null);
    }

    /**
     * feedback Details
     */

    public void setfeedback(String feedback) {
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putString("feedback", feedback == null ? "" : feedback);
        prefsEditor.commit();
    }

    public String getfeedback() {
        return sharedPreferences.getString("feedback", null);
    }

    public void setThemeId(int ThemeId) {
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        // 0 is also the getter's default, so a stored 0 and no value read alike.
        prefsEditor.putInt("ThemeId", ThemeId);
        prefsEditor.commit();
    }

    public int getThemeId() {
        return sharedPreferences.getInt("ThemeId", 0);
    }

    public void setSearchFrom(int SearchFrom) {
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putInt("SearchFrom", SearchFrom);
        prefsEditor.commit();
    }

    public int getSearchFrom() {
        // Defaults to 1, so after either clear method this reads back as 1.
        return sharedPreferences.getInt("SearchFrom", 1);
    }
}
