/*
 * Reads a user's name, unique code, id, theme color and search setting from a JSON object. Missing
 * keys fall back to defaults; for example, an object without Userid gives mUserId the value "1".
 */
package com.gardero.app.comebackapp.model;

import org.json.JSONObject;

public class UserDetail {
    public String mFullName;
    public String mUniqueNum;
    public String mUserId;

    public int mThemeColor = 0;
    public int mSearchFrom = 0;


    public UserDetail(JSONObject object) {
        mFullName = object.optString("UserName");
        mUniqueNum = object.optString("Unique_Code");
        mUserId = object.optInt("Userid", 1) + "";
        mThemeColor = object.optInt("Themecolor", 0);
        mSearchFrom = object.optInt("SearchForm", 0);
    }
}
