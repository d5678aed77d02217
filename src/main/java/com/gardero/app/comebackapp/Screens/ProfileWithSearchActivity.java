/*
 * Runs a customer lookup screen: the user enters a name, email or mobile number, and after local
 * validation these values go to the Get_Record service together with the stored ID and location
 * ID. The reply chooses the next screen: exactly one record is kept as the shared LabelDao
 * instance and leads on to the additional profile screen, while any other count is saved to
 * preferences and shown as a list. The mName, mEmail and mMobile fields carry the values between
 * isDataValid, the request and the feedback hand-off. Back navigation and the post-visit flow
 * branch on the stored form ID, where 2 leads to the price and login screens.
 */
package com.gardero.app.comebackapp.Screens;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.gardero.app.comebackapp.Base.BaseActivity;
import com.gardero.app.comebackapp.Base.BaseAnimation;
import com.gardero.app.comebackapp.Base.ComeBackPrefrences;
import com.gardero.app.comebackapp.Base.TrackerApplication;
import com.gardero.app.comebackapp.R;
import com.gardero.app.comebackapp.Utils.Utility;
import com.gardero.app.comebackapp.adapter.CheckListAdapter;
import com.gardero.app.comebackapp.adapter.CountryArrayAdapter;
import com.gardero.app.comebackapp.db.TrackerDbHandler;
import com.gardero.app.comebackapp.model.CheckList;
import com.gardero.app.comebackapp.model.CountryDao;
import com.gardero.app.comebackapp.model.DropListDao;
import com.gardero.app.comebackapp.model.FieldDao;
import com.gardero.app.comebackapp.model.LabelDao;
import com.gardero.app.comebackapp.validation.ValidationUtils;
import com.gardero.app.utility.DialogUtils;
import com.server.HTTPRequest;
import com.server.HttpConnector;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own HTTP response listener, so the result of the request that getfieldData starts
 * arrives in onResponse on this same instance.
 */
public class ProfileWithSearchActivity extends BaseActivity implements HttpConnector.HttpResponseListener {
    // UI references.
    private AutoCompleteTextView mNationalityEt;
    private EditText mMobileEt, mNameEt, mEmailEt;
    private Button mRefreshBtn, mEmailSignInButton;
    private LinearLayout mContainerLayooutLl;
    private String PUNCH_TYPE = "0";
    private TrackerDbHandler dbHandler;
    private boolean isFirstAttempt = false;
    private String mEmail, mMobile, mName,
            mField1Value, mField2Value, mField3Value, mField4Value, mField5Value,
            mField6Value, mField7Value, mNationality;
    private String mPunchId = "";
    private long mPunchDate = 0;
    private int REQUEST_CHECK_SETTINGS = 100;
    private String accurateLat = "0.0";
    private String accuratelng = "0.0";
    private String mPriceValue = "";

    private CountryArrayAdapter mCountryArrayAdapter;
    /**
     * Only mFinalFieldList gets an empty list here; mFieldList starts as null.
     */
    private ArrayList<FieldDao> mFieldList, mFinalFieldList = new ArrayList<>();
    private Context mContext;
    private ArrayList<CheckList> mAgeGroupList, mGenderList, mDaysList, mMonthList;
    private CheckList mAgeGroup , GenderGroup , DayGroup , MonthGroup;
    private Spinner mAgeSpinner, mGenderSpnr, mDaysSpnr, mMonthSpnr;
    private Button mCheckInBtn, mCheckOutBtn;
    private CheckListAdapter mAgeAdapter, mGenderAdapter, mDaysAdapter, mMonthAdapter;
    private ImageView mHappyIv, mAngryIv, mSadIv, mVerySad, mRefreshIv;
    private int mFeedBAckCount = 0;
    private EditText editText=null;
    private Thread myThread;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // With no connection, it sends the user to ProfileActivity with "value" set to "0" and
        // finishes this screen before any lookup can be made.
        if (!Utility.isOnline(mContext)) {
            Intent in = new Intent(mContext, ProfileActivity.class);
            in.putExtra("value", "0");
            startActivityWithAnim(in, BaseAnimation.EFFECT_TYPE.TAB_FADE);
            finish();
        }
        setContentView(R.layout.activity_new_search_profile);
        setViewTheme(findViewById(R.id.container_rl));
        dbHandler = TrackerApplication.getDatabaseHandler();
        // The "value" extra decides the toolbar title: "0" shows "Info", and anything else is
        // shown as the invoice amount; a missing extra gives null, which the string join renders
        // as "Invoice Value: null".
        mPriceValue = getIntent().getStringExtra("value");
        if(mPriceValue!=null && mPriceValue.equalsIgnoreCase("0")){
        callToolbarRight("Info", false,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent in = new Intent(mContext, OfflineTransactionActivity.class);
                        startActivityWithAnim(in, BaseAnimation.EFFECT_TYPE.TAB_SLIDE_RIGHT);
                    }
                }, R.mipmap.hosting, R.mipmap.icon_back);
        }else{
            callToolbarRight("Invoice Value: "+mPriceValue, false,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onBackPressed();
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent in = new Intent(mContext, OfflineTransactionActivity.class);
                            startActivityWithAnim(in, BaseAnimation.EFFECT_TYPE.TAB_SLIDE_RIGHT);
                        }
                    }, R.mipmap.hosting, R.mipmap.icon_back);
        }
        init();
        }
    /**
     * Clearing the three inputs does not reset mName, mEmail or mMobile, so the request sent here
     * uses the values stored by the last successful validation.
     */
    private void RefreshData() {
        mNameEt.setText("");
        mEmailEt.setText("");
        mMobileEt.setText("");
        getfieldData();
    }

    /**
     * Does nothing when offline; when online it deletes the stored countries before the request.
     * Each parameter goes through Uri.encode, so spaces or an "@" in the input cannot break the
     * query string. The 5 passed below is the request code that onResponse matches.
     */
    private void getfieldData() {
        if (Utility.isOnline(mContext)) {
            dbHandler.deleteCountry();
            HttpConnector httpConnector = new HttpConnector(ProfileWithSearchActivity.this, null, DialogUtils.createProgressDialog(ProfileWithSearchActivity.this, 0));
            httpConnector.setHttpResponseListener(this);
            httpConnector.executeAsyncTask(
                    "loyalty/GetRecord.asmx/Get_Record?id=" + Uri.encode(new ComeBackPrefrences(mContext).getID())
                            + "&Emailid=" + Uri.encode(mEmail)+ "&Phoneno=" + Uri.encode(mMobile)+ "&name=" + Uri.encode(mName)
                            + "&Locid=" + Uri.encode(new ComeBackPrefrences(mContext).getLocationId()),
                    5, "get", false, null, null, HTTPRequest.URLTYPE_SERVICE, true);
        }
    }

    private void setAutoCompleteAdapter(ArrayList<CountryDao> countryDaos) {
        // The adapter is rebuilt on every call and wraps the given list, so each call replaces the
        // suggestions wholesale.
        mCountryArrayAdapter = new CountryArrayAdapter(mContext, R.layout.simple_text_view, countryDaos);
        mNationalityEt.setAdapter(mCountryArrayAdapter);
    }

    private void init() {

        mNameEt = (EditText) findViewById(R.id.name_et);
        mEmailEt = (EditText) findViewById(R.id.email_et);
        mMobileEt = (EditText) findViewById(R.id.mobile_et);

        mContainerLayooutLl = (LinearLayout) findViewById(R.id.layout_view);

        mEmailSignInButton = (Button) findViewById(R.id.email_sign_in_button);
        setViewTheme(mEmailSignInButton);

        mEmailSignInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The lookup only runs after isDataValid has copied the inputs into mName, mEmail
                // and mMobile, which getfieldData then reads.
                if (isDataValid()) {
                    getfieldData();
                }
            }
        });
        mRefreshIv = (ImageView) findViewById(R.id.refresh_iv);
        // Passing the activity itself routes refresh taps to the onClick override below.
        mRefreshIv.setOnClickListener(this);
        /**
         * Send Email
         */
        findViewById(R.id.mail).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The raw text is passed on as typed, including an empty string.
                        String Email = mEmailEt.getText().toString();
                        if (Email != null) {
                            getEmail(mContext, Email);
                        } else {
                            Utility.ShowToast("please enter proper Email", mContext);
                        }
                    }
                });

        /**
         * Click Call button
         */
        findViewById(R.id.call).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        String Mobile = mMobileEt.getText().toString();
                        if (Mobile != null) {
                            getNumberDialog(mContext, Mobile);
                        } else {
                            Utility.ShowToast("please enter proper number", mContext);
                        }
                    }
                });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refresh_iv:

                // Clearing the stored location ID before opening the location picker makes the
                // user choose a location again. The three flags start a fresh task, so this screen
                // and those under it are not left on the back stack.
                new ComeBackPrefrences(mContext).setLocationId(null);
                Intent i = new Intent(this, LocationSelectionActivity.class);
                i.putExtra("value", "notspecial");
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivityWithAnim(i, BaseAnimation.EFFECT_TYPE.TAB_FADE);
                finish();

                break;
            default:
                // Ids other than the refresh icon go to the base activity's click handling.
                super.onClick(v);
                break;
        }
    }

    /**
     * The Spinner and EditText checks must come before the TextView check, because EditText is a
     * subclass of TextView and would otherwise be read through the last branch. A drop-down item
     * whose id is "0" yields "", and text fields are trimmed.
     */
    private String getValue(FieldDao fieldDao) {
        String Value = "";
        if (fieldDao.mFieldView instanceof Spinner) {
            Spinner spinner = (Spinner) fieldDao.mFieldView;
            DropListDao dropListDao = (DropListDao) spinner.getSelectedItem();
            if (dropListDao.mDropID.equalsIgnoreCase("0")) {
                Value = "";
            } else {
                Value = dropListDao.mDropName;
            }
        } else if (fieldDao.mFieldView instanceof EditText) {
            EditText editText = (EditText) fieldDao.mFieldView;
            Value = editText.getText().toString().trim();
        } else if (fieldDao.mFieldView instanceof TextView) {
            TextView editText = (TextView) fieldDao.mFieldView;
            Value = editText.getText().toString().trim();
        }
        return Value;
    }

    /**
     * Returns "" for a null group or an id of "-1"; otherwise it returns the id itself, not the
     * display text.
     */
    private String getCheckGroup(CheckList mAgeGroup) {
        String strValue = "";
        if (mAgeGroup != null && !mAgeGroup.mCheckId.equalsIgnoreCase("-1")) {
            strValue = mAgeGroup.mCheckId;
        }
        return strValue;
    }

    private boolean isDataValid() {

        boolean cancel = false;
        View focusView = null;

        // Reset errors.
        mNameEt.setError(null);
        mEmailEt.setError(null);
        mMobileEt.setError(null);

        // Store the entered values.

        mName = mNameEt.getText().toString();
        mEmail = mEmailEt.getText().toString();
        mMobile = mMobileEt.getText().toString();

        // The outer test passes if the name passes isValidString with 2, the mobile passes
        // isOnDigits, or the email is empty or well formed. For example, name "Al" with an empty
        // email and mobile is accepted. A valid name with a malformed email such as "a@" is
        // rejected on the email field.
        if (ValidationUtils.isValidString(mName, 2)
                || ValidationUtils.isOnDigits(mMobile) || isValidEmail(mEmail)) {
                // A valid name still requires a valid (or empty) email
                if(!ValidationUtils.isValidString(mName, 2) || isValidEmail(mEmail)){
                    cancel = false;
                }else {
                    mEmailEt.setError(getString(R.string.error_invalid_email));
                    focusView = mEmailEt;
                    cancel = true;
                }

        }
        else if (!mEmail.equalsIgnoreCase("")) {
            mEmailEt.setError(getString(R.string.error_invalid_email));
            focusView = mEmailEt;
            cancel = true;
        } else if (!ValidationUtils.isValidString(mName, 2)) {
            mNameEt.setError("Please enter Fullname");
            cancel = true;
            focusView = mNameEt;
        }
        else if (!isValidEmail(mEmail)) {
            mEmailEt.setError(getString(R.string.error_invalid_email));
            focusView = mEmailEt;
            cancel = true;
        } else if (!ValidationUtils.isValidMobile(mMobile)) {
            mMobileEt.setError(getString(R.string.error_invalid_mobile));
            focusView = mMobileEt;
            cancel = true;
        } else {
            return false;
        }

        // focusView is set in every branch that sets cancel, so requestFocus always has a target.
        if (cancel) {
            // There was an error; focus the form field with the error.
            focusView.requestFocus();

        } else {
            return true;
        }
        return false;
    }

    /**
     * An empty address counts as valid, which makes email optional in isDataValid; a non-empty one
     * is checked by ValidationUtils.
     */
    public static boolean isValidEmail(String target) {
        if(target.equalsIgnoreCase(""))
        {
            return true;
        }
        else {
            return ValidationUtils.isValidEmail(target);
        }
    }

    @Override
    public void onResponse(int reqCode, int statusCode, String json) {

        switch (reqCode) {

            case 5:
                try {
                    // The request code 5 ties this reply to getfieldData. A parse failure is only
                    // logged, so the user stays on this screen with no message.
                    JSONArray jsonArray = new JSONArray(json);
                    if (jsonArray != null) {
                        // Exactly one record means a single match: it becomes the shared LabelDao
                        // instance and its mEID fills EID, and then this screen closes.
                        if (jsonArray != null && jsonArray.length() == 1) {
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            jsonObject.optString("Message");
                            LabelDao labelDao = new LabelDao(jsonObject);
                            LabelDao.setInstance(labelDao);
                            EID = labelDao.mEID;
                            Intent in = new Intent(mContext, ProfileWithSearchAdditionalActivity.class);
                            in.putExtra("value", "0");
                            startActivityWithAnim(in, BaseAnimation.EFFECT_TYPE.TAB_FADE);
                            finish();
                        } else {
                            // Zero or several records: the raw JSON text is stored in preferences
                            // for LabelsListActivity to read. This screen stays on the back stack,
                            // so the user can return to it.
                            new ComeBackPrefrences(mContext).setlabelsArray(json);
                            Intent in = new Intent(mContext, LabelsListActivity.class);
                            in.putExtra("value", "0");
                            startActivityWithAnim(in, BaseAnimation.EFFECT_TYPE.TAB_FADE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onCancel(boolean canceled) {

    }
    private int year, month, day;


    /**
     * Calendar.MONTH is zero-based, so in January month holds 0.
     */
    private void setCalendarOption() {
        final Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }


    /**
     * A feedback count above zero sends the entered email, name and mobile on to FeedbackActivity.
     * Otherwise, form ID 2 restarts at login in a fresh task, and any other form ID reopens this
     * screen with "value" "0" to serve the next customer.
     */
    private void CallDashBoardActivity() {

        if (mFeedBAckCount > 0) {
            Intent in = new Intent(this, FeedbackActivity.class);
            in.putExtra("value", "0");
            in.putExtra("mEmail", mEmail);
            in.putExtra("mName", mName);
            in.putExtra("mMobile", mMobile);
            startActivityWithAnim(in, BaseAnimation.EFFECT_TYPE.TAB_FADE);
            finish();
        } else {
            
            if(new ComeBackPrefrences(mContext).getFormId()==2){
                Intent i = new Intent(mContext, LoginActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivityWithAnim(i, BaseAnimation.EFFECT_TYPE.TAB_FADE);
                finish();
            }
            else{
            Intent in = new Intent(this, ProfileWithSearchActivity.class);
            in.putExtra("value", "0");
            startActivityWithAnim(in, BaseAnimation.EFFECT_TYPE.TAB_FADE);
            finish();}
        }
    }

    @Override
    public void onBackPressed() {

        // Under form ID 2, back goes to PriceActivity in a fresh task instead of to whatever
        // screen lies under this one. Any other form ID simply closes this screen.
        if(new ComeBackPrefrences(mContext).getFormId()==2)
        {
            Intent i = new Intent(mContext, PriceActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityWithAnim(i, BaseAnimation.EFFECT_TYPE.TAB_FADE);
            finish();
        }
        else
            {
                finish();
            }
    }
}
