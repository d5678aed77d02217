/*
 * Runs a customer capture form with fixed name, email and mobile inputs plus extra inputs built
 * from a field-definition JSON. The JSON is fetched from the server when online (request code 5,
 * also cached in ComeBackPrefrences) or read from that cache when offline.
 * getProceedToDynamicField parses it into FieldDao objects, and setDynamicLayout inflates one view
 * per known field type, attaches it to its FieldDao and collects those in mFinalFieldList, whose
 * order becomes Field1 to Field7. Submitting runs isDataValid, which also snapshots mName, mEmail
 * and mMobile, then isFieldListFilled, then submitData, which sends the form with PunchRequest
 * (request code 2) when online or saves a ProfileDao to the local database otherwise. After a
 * save, CallDashBoardActivity goes to the feedback screen, the login screen or a fresh copy of
 * this form.
 */
package com.gardero.app.comebackapp.Screens;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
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
import com.gardero.app.comebackapp.adapter.DroplistAdapter;
import com.gardero.app.comebackapp.db.TrackerDbHandler;
import com.gardero.app.comebackapp.model.CheckList;
import com.gardero.app.comebackapp.model.CountryDao;
import com.gardero.app.comebackapp.model.DropListDao;
import com.gardero.app.comebackapp.model.FieldDao;
import com.gardero.app.comebackapp.model.ProfileDao;
import com.gardero.app.comebackapp.validation.ValidationUtils;
import com.gardero.app.utility.DateTimeUtils;
import com.gardero.app.utility.DialogUtils;
import com.server.HTTPRequest;
import com.server.HttpConnector;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both network calls report back to this activity through onResponse, which tells them apart by
 * the request code given to executeAsyncTask: 5 for the field definition and 2 for the form
 * submission.
 */
public class ProfileActivity extends BaseActivity implements HttpConnector.HttpResponseListener {

    private String PUNCH_TYPE = "0";
    /**
     * Set only by isDataValid, so submitData and callFeedbackActivity read the text as it was at
     * the last validation, not the live EditText contents.
     */
    private String mEmail;
    private Thread myThread;
    private boolean isFirstAttempt = false;
    private String mPunchId = "";
    private long mPunchDate = 0;
    private int REQUEST_CHECK_SETTINGS = 100;
    private String accurateLat = "0.0";
    private String accuratelng = "0.0";
    /**
     * Taken from the "value" intent extra and sent unchanged as the Price parameter; "0" switches
     * the toolbar title to "Info" instead of the invoice value.
     */
    private String mPriceValue = "";
    private String mName;
    private String mMobile;
    private EditText mNameEt, mEmailEt, mMobileEt;
    private Button mEmailSignInButton;
    private Context mContext;
    private TrackerDbHandler dbHandler;
    private Button mRefreshBtn;
    private AutoCompleteTextView mNationalityEt;
    private CheckListAdapter mGenderAdapter, mMonthAdapter, mDaysAdapter, mAgeAdapter;
    private Spinner mGenderSpnr, mMonthSpnr, mDaysSpnr, mAgeSpinner;
    private ArrayList<CheckList> mMonthList, mGenderList, mDaysList, mAgeGroupList;
    private CheckList MonthGroup, GenderGroup, DayGroup, mAgeGroup;
    /**
     * Parent for all dynamic field views; setDynamicLayout empties it before rebuilding, so
     * reloading the definition never duplicates fields.
     */
    private LinearLayout mContainerLayooutLl;
    /**
     * Every field parsed from the definition JSON, including types setDynamicLayout does not
     * render.
     */
    private ArrayList<FieldDao> mFieldList;
    private ImageView mHappyIv, mVerySad;
    private ImageView mRefreshIv, mAngryIv, mSadIv;
    private CountryArrayAdapter mCountryArrayAdapter;
    private String mField1Value, mField2Value, mField3Value, mField4Value, mField5Value, mField6Value, mField7Value;
    private Button mCheckInBtn, mCheckOutBtn;

    /**
     * Only the fields that received a view, in display order; index 0 is sent as Field1, index 6
     * as Field7, and anything past index 6 is not sent. Starts empty so validation and submission
     * work before any definition has loaded.
     */
    private ArrayList<FieldDao> mFinalFieldList = new ArrayList<FieldDao>();
    /**
     * Taken from the definition JSON; a positive value makes CallDashBoardActivity open the
     * feedback screen after a save.
     */
    private int mFeedBAckCount = 0;
    /**
     * Holds the remark input of the note dialog that is open now, so the dialog's confirm callback
     * can read the typed text.
     */
    private EditText editText = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view lookups in init and the theming need the layout, so it must be set before
        // either runs.
        setContentView(R.layout.activity_new_profile);
        setViewTheme(findViewById(R.id.container_rl));
        mContext = this;
        dbHandler = TrackerApplication.getDatabaseHandler();

        mPriceValue = getIntent().getStringExtra("value");
        // A price of "0" means no invoice, so the title becomes "Info"; any other value is shown
        // as the invoice amount. Both toolbars send the left button to onBackPressed and the right
        // one to the offline transaction list.
        if (mPriceValue != null && mPriceValue.equalsIgnoreCase("0")) {
            callToolbarRight("Info", false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(mContext, OfflineTransactionActivity.class);
                    startActivityWithAnim(in, BaseAnimation.EFFECT_TYPE.TAB_SLIDE_RIGHT);
                }
            }, R.mipmap.hosting, R.mipmap.icon_back);
        } else {
            callToolbarRight("Invoice Value: " + mPriceValue, false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(mContext, OfflineTransactionActivity.class);
                    startActivityWithAnim(in, BaseAnimation.EFFECT_TYPE.TAB_SLIDE_RIGHT);
                }
            }, R.mipmap.hosting, R.mipmap.icon_back);
        }

        // init must run before the field definition loads, because setDynamicLayout adds views to
        // mContainerLayooutLl, which init looks up.
        init();
        // Offline, the form is rebuilt from the last cached definition; if nothing is cached, only
        // the fixed name, email and mobile inputs are shown.
        if (Utility.isOnline(mContext) == false) {
            if (new ComeBackPrefrences(mContext).getdynamicField() != null) {
                getProceedToDynamicField(new ComeBackPrefrences(mContext).getdynamicField());
            }
        } else {
            getfieldData();
        }

        mRefreshIv = (ImageView) findViewById(R.id.refresh_iv);
        // The activity itself is the listener, so a tap is handled by the refresh_iv case of
        // onClick below.
        mRefreshIv.setOnClickListener(this);
    }

    /**
     * Clears only the three fixed inputs; the dynamic fields are replaced when the refetched
     * definition arrives and setDynamicLayout rebuilds them. Offline, getfieldData does nothing,
     * so the dynamic fields stay as they are.
     */
    private void RefreshData() {
        mNameEt.setText("");
        mEmailEt.setText("");
        mMobileEt.setText("");
        getfieldData();
    }

    private void getfieldData() {
        if (Utility.isOnline(mContext) == true) {
            // Runs the database handler's deleteCountry step before every definition request.
            dbHandler.deleteCountry();
            HttpConnector httpConnector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
            httpConnector.setHttpResponseListener(this);
            // The request is scoped by the stored company id and location id; request code 5 sends
            // the reply to the caching and form-building branch of onResponse.
            httpConnector.executeAsyncTask("Loyalty/Adv_Save_Form.asmx/Get_Dynamicfield?Companyid="
                            + new ComeBackPrefrences(mContext).getID() + "&Locid="
                            + new ComeBackPrefrences(mContext).getLocationId(),
                    5, "get", false, null, null, HTTPRequest.URLTYPE_SERVICE, true);
        }

    }

    /**
     * Supplies country suggestions to the nationality AutoCompleteTextView through a
     * CountryArrayAdapter.
     */
    private void setAutoCompleteAdapter(ArrayList<CountryDao> countryDaos) {
        mCountryArrayAdapter = new CountryArrayAdapter(mContext, R.layout.simple_text_view, countryDaos);
        mNationalityEt.setAdapter(mCountryArrayAdapter);
    }

    /**
     * Each argument is appended to the query string URL-encoded. Field1..Field7 follow the order of
     * mFinalFieldList. Request code 2 routes the server reply to the submit branch of onResponse.
     */
    private void PunchRequest(String userId, String Locid, String Emailid, String Name, String MobileNo,
                              String mField1Value, String mField2Value, String mField3Value, String mField4Value, String mField5Value,
                              String mField6Value, String mField7Value, String Price) {

        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtils.createProgressDialog(mContext, 0));
        httpConnector.setHttpResponseListener(this);
        // The timestamp is taken at send time in "MM/dd/yyyy HH:mm:ss" form, and Eid comes from
        // the shared BaseActivity.EID value.
        httpConnector.executeAsyncTask("Loyalty/Adv_Save_Form.asmx/Save_My_Form?User_id="
                        + Uri.encode(userId) + "&Emailid=" + Uri.encode(Emailid) + "&Name=" + Uri.encode(Name) + "&MobileNo=" + Uri.encode(MobileNo) +
                        "&Locid=" + Uri.encode(Locid) + "&Eid=" + Uri.encode(BaseActivity.EID) + "&Field1=" + Uri.encode(mField1Value) + "&Field2=" + Uri.encode(mField2Value) + "&Field3=" + Uri.encode(mField3Value) +
                        "&Field4=" + Uri.encode(mField4Value) + "&Field5=" + Uri.encode(mField5Value) + "&Field6=" + Uri.encode(mField6Value) + "&Field7=" + Uri.encode(mField7Value) + "&datetime=" + Uri.encode(DateTimeUtils.getStringFromLongDate(System.currentTimeMillis(), "MM/dd/yyyy HH:mm:ss")) +
                        "&Price=" + Uri.encode(Price),
                2, "get", false, null, null, HTTPRequest.URLTYPE_SERVICE, true);

    }

    /**
     * Wires the fixed inputs, the submit and refresh buttons, and the mail and call icons next to
     * the fixed email and mobile fields.
     */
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

                // Fixed fields are validated first, which also fills mName, mEmail and mMobile.
                // The dynamic fields are checked only if that passes, so submitData always sees a
                // fresh snapshot.
                if (isDataValid() && isFieldListFilled()) {
                    if (mFinalFieldList == null) {
                        mFinalFieldList = new ArrayList<>();
                    }
                    // A plain submit carries no remark and smiley type 0; the smiley handlers in
                    // onClick pass 1 to 4.
                    submitData("", 0);
                }

            }
        });
        mRefreshBtn = (Button) findViewById(R.id.refresh_btn);
        mRefreshBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                RefreshData();
            }
        });
        setViewTheme(mRefreshBtn);
        // Hands whatever is typed in the email field to getEmail.
        findViewById(R.id.mail_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String email = mEmailEt.getText().toString();
                if (email != null) {
                    getEmail(mContext, email);
                } else {
                    Utility.ShowToast("please enter proper Email", mContext);
                }

            }
        });
        // Hands whatever is typed in the mobile field to getNumberDialog.
        findViewById(R.id.call_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mobile = mMobileEt.getText().toString();
                if (mobile != null) {
                    getNumberDialog(mContext, mobile);
                } else {
                    Utility.ShowToast("please enter proper number", mContext);
                }

            }
        });

    }

    /**
     * Walks mFinalFieldList in display order and stops at the first failure, showing a toast or
     * setting an error and moving focus to that input. Fields flagged mFieldFixed are required,
     * while optional fields are checked only when they are email fields with text in them. Returns
     * true only when every field passes; an empty list passes.
     */
    private boolean isFieldListFilled() {
        boolean proceed = false;
        for (int i = 0; i < mFinalFieldList.size(); i++) {
            FieldDao fieldDao = mFinalFieldList.get(i);
            if (fieldDao.mFieldFixed) {
                if (fieldDao.mFieldType.equalsIgnoreCase("D")) {
                    Spinner spinner = (Spinner) fieldDao.mFieldView;
                    int itemposition = spinner.getSelectedItemPosition();
                    // Position 0 is the "Select ..." placeholder that getProceedToDynamicField
                    // puts first in every dropdown, so leaving it there counts as no choice. For a
                    // required field named Gender the toast reads "Please select Gender".
                    if (itemposition == 0) {
                        Utility.ShowToast("Please select " + fieldDao.mFieldName, mContext);
                        return proceed;
                    }
                } else if (fieldDao.mFieldType.equalsIgnoreCase("T")) {
                    // Numeric and plain text fields get the same check on trimmed text; the
                    // subtype only changes the keyboard set in setDynamicLayout.
                    if (fieldDao.mFieldTEXTType.equalsIgnoreCase("N")) {
                        EditText editText = (EditText) fieldDao.mFieldView;
                        if (!ValidationUtils.isValidString(editText.getText().toString().trim(), 1)) {
                            editText.setError("Please enter " + fieldDao.mFieldName);
                            editText.requestFocus();
                            return proceed;
                        }
                    } else {
                        EditText editText = (EditText) fieldDao.mFieldView;
                        if (!ValidationUtils.isValidString(editText.getText().toString().trim(), 1)) {
                            editText.setError("Please enter " + fieldDao.mFieldName);
                            editText.requestFocus();
                            return proceed;
                        }
                    }

                } else if (fieldDao.mFieldType.equalsIgnoreCase("L")) {
                    EditText editText = (EditText) fieldDao.mFieldView;
                    // Phone-type fields go through isOnDigits on the untrimmed text, so a leading
                    // or trailing space is judged as typed.
                    if (!ValidationUtils.isOnDigits(editText.getText().toString())) {
                        editText.setError("Please enter proper" + fieldDao.mFieldName);
                        editText.requestFocus();
                        return proceed;
                    }

                } else if (fieldDao.mFieldType.equalsIgnoreCase("E")) {
                    EditText editText = (EditText) fieldDao.mFieldView;
                    if (!ValidationUtils.isValidEmail(editText.getText().toString().trim())) {
                        editText.setError("Please enter proper " + fieldDao.mFieldName);
                        editText.requestFocus();
                        return proceed;
                    }

                } else if (fieldDao.mFieldType.equalsIgnoreCase("P")) {
                    // Date fields are TextViews, not EditTexts. Their text starts as the field
                    // name, which counts as no date picked.
                    TextView editText = (TextView) fieldDao.mFieldView;
                    if (!ValidationUtils.isValidString(editText.getText().toString().trim(), 1)
                            || editText.getText().toString().equals(fieldDao.mFieldName)) {
                        editText.setError("Please enter " + fieldDao.mFieldName);
                        editText.requestFocus();
                        return proceed;
                    }

                }

            } else {

                // An optional email field may stay empty, but any text in it must pass
                // isValidEmail, so " " or "abc" blocks the submit.
                if (fieldDao.mFieldType.equalsIgnoreCase("E")) {
                    EditText editText = (EditText) fieldDao.mFieldView;
                    String email = editText.getText().toString();
                    if (email != null && email.length() > 0) {
                        if (!ValidationUtils.isValidEmail(editText.getText().toString().trim())) {
                            editText.setError("Please enter proper " + fieldDao.mFieldName);
                            editText.requestFocus();
                            return proceed;
                        }

                    }

                }

            }

        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // The four smiley cases differ only in dialog title and smiley type: Happy 1, Sad 2, Very
        // Sad 3, Angry 4. Each asks for a remark only after the fixed fields pass isDataValid.
        switch (v.getId()) {
            case R.id.happy_iv:
                if (isDataValid()) {
                    editText = DialogUtils.shownoteDialog(mContext, "Happy", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is reached through the clicked view's tag and dismissed
                            // before submitting, so the remark is read from the shared editText
                            // field.
                            Dialog dialog = (Dialog) v.getTag();
                            dialog.dismiss();
                            String remark = "" + editText.getText().toString().trim();
                            submitData(remark, 1);
                        }
                    });
                }
                break;
            case R.id.sad_iv:
                if (isDataValid()) {
                    editText = DialogUtils.shownoteDialog(mContext, "Sad", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Dialog dialog = (Dialog) v.getTag();
                            dialog.dismiss();
                            String remark = "" + editText.getText().toString().trim();
                            submitData(remark, 2);
                        }
                    });
                }
                break;
            case R.id.sad_med_iv:
                if (isDataValid()) {
                    editText = DialogUtils.shownoteDialog(mContext, "Very Sad", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Dialog dialog = (Dialog) v.getTag();
                            dialog.dismiss();
                            String remark = "" + editText.getText().toString().trim();
                            submitData(remark, 3);
                        }
                    });
                }
                break;
            case R.id.very_sad_iv:
                if (isDataValid()) {
                    editText = DialogUtils.shownoteDialog(mContext, "Angry", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Dialog dialog = (Dialog) v.getTag();
                            dialog.dismiss();
                            String remark = "" + editText.getText().toString().trim();
                            submitData(remark, 4);
                        }
                    });
                }
                break;
            case R.id.refresh_iv:
                // Clears the saved location and restarts at location selection. The three flags
                // clear the task, so the user cannot go back to this form.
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
                // Any other id goes to BaseActivity's click handling.
                super.onClick(v);
                break;
        }
    }

    /**
     * Builds a ProfileDao before deciding the route, though only the offline path uses it. Both
     * paths fill Field1 to Field7 from mFinalFieldList by position and pad the rest with "". For
     * example, with three dynamic fields, Field4 to Field7 are empty. mName, mEmail and mMobile
     * must already be set by isDataValid, which every caller runs first.
     */
    private void submitData(String remark, int smileyType) {
        final ProfileDao profileDao = new ProfileDao(new ComeBackPrefrences(mContext).getmUserId(), new ComeBackPrefrences(mContext).getLocationId()
                , mEmail, mName,
                mMobile,
                (mFinalFieldList.size() > 0 ? getValue(mFinalFieldList.get(0)) : "")
                , (mFinalFieldList.size() > 1 ? getValue(mFinalFieldList.get(1)) : "")
                , (mFinalFieldList.size() > 2 ? getValue(mFinalFieldList.get(2)) : "")
                , (mFinalFieldList.size() > 3 ? getValue(mFinalFieldList.get(3)) : "")
                , (mFinalFieldList.size() > 4 ? getValue(mFinalFieldList.get(4)) : "")
                , (mFinalFieldList.size() > 5 ? getValue(mFinalFieldList.get(5)) : "")
                , (mFinalFieldList.size() > 6 ? getValue(mFinalFieldList.get(6)) : ""),
                mPriceValue, EID,
                DateTimeUtils.getStringFromLongDate(System.currentTimeMillis(), "MM/dd/yyyy HH:mm:ss"));
        // Online, the form goes straight to the server and the reply is handled in onResponse case
        // 2; nothing is written locally on that path.
        if (Utility.isOnline(mContext) == true) {
            PunchRequest(new ComeBackPrefrences(mContext).getmUserId(), new ComeBackPrefrences(mContext).getLocationId()
                    , mEmail, mName,
                    mMobile,
                    (mFinalFieldList.size() > 0 ? getValue(mFinalFieldList.get(0)) : "")
                    , (mFinalFieldList.size() > 1 ? getValue(mFinalFieldList.get(1)) : "")
                    , (mFinalFieldList.size() > 2 ? getValue(mFinalFieldList.get(2)) : "")
                    , (mFinalFieldList.size() > 3 ? getValue(mFinalFieldList.get(3)) : "")
                    , (mFinalFieldList.size() > 4 ? getValue(mFinalFieldList.get(4)) : "")
                    , (mFinalFieldList.size() > 5 ? getValue(mFinalFieldList.get(5)) : "")
                    , (mFinalFieldList.size() > 6 ? getValue(mFinalFieldList.get(6)) : ""),
                    mPriceValue);
        } else {
            TrackerDbHandler dbHandler = TrackerApplication.getDatabaseHandler();
            // Offline, the record is stored in the local database, and the confirmation dialog and
            // the move on appear only when AddPunchDetail returns a positive value.
            if (dbHandler.AddPunchDetail(profileDao) > 0) {
                DialogUtils.showOkDialog(mContext, "Record Save", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Dialog dialog = (Dialog) v.getTag();
                        dialog.dismiss();
                        CallDashBoardActivity();
                    }
                });
            }
        }
    }

    /**
     * Reads a field's current answer as sent to the server. Dropdowns give the chosen item's text,
     * and inputs give trimmed text. EditText is tested before TextView because an EditText is also
     * a TextView, and the date-field rule must not touch typed text.
     */
    private String getValue(FieldDao fieldDao) {
        String Value = "";
        if (fieldDao.mFieldView instanceof Spinner) {

            Spinner spinner = (Spinner) fieldDao.mFieldView;
            DropListDao obj = (DropListDao) spinner.getSelectedItem();
            // The "Select ..." placeholder is built with "0" ids, so a dropdown left on it sends
            // an empty value.
            if (obj.mDropID.equalsIgnoreCase("0")) {
                Value = "";
            } else {
                Value = obj.mDropName;
            }
        } else if (fieldDao.mFieldView instanceof EditText) {
            EditText editText = (EditText) fieldDao.mFieldView;
            Value = editText.getText().toString().trim();
        } else if (fieldDao.mFieldView instanceof TextView) {
            TextView editText = (TextView) fieldDao.mFieldView;
            Value = editText.getText().toString().trim();
            // A date field whose text is still its field name (no date picked) is sent as empty.
            if (fieldDao.mFieldTEXTType.equalsIgnoreCase("T") && fieldDao.mFieldType.equalsIgnoreCase("P") && Value.equalsIgnoreCase(fieldDao.mFieldName)) {
                Value = "";
            }
        }
        return Value;
    }

    /**
     * Yields the item's mCheckId, or "" when no item is given or its id is "-1".
     */
    private String getCheckGroup(CheckList mAgeGroup) {
        return (mAgeGroup != null && !mAgeGroup.mCheckId.equalsIgnoreCase("-1")) ? mAgeGroup.mCheckId : "";
    }

    /**
     * Passes when the mobile text passes isOnDigits or the email passes isValidEmail, so one
     * usable contact is enough. When neither holds, the email input gets the invalid-email error
     * and focus. Old errors are cleared first so a corrected field does not keep its message.
     */
    private boolean isDataValid() {
        boolean isValid = false;
        mNameEt.setError(null);
        mEmailEt.setError(null);
        mMobileEt.setError(null);
        mName = mNameEt.getText().toString();
        mEmail = mEmailEt.getText().toString();
        mMobile = mMobileEt.getText().toString();
        if (ValidationUtils.isOnDigits(mMobile) == false
                && ValidationUtils.isValidEmail(mEmail) == false) {
            if (ValidationUtils.isValidEmail(mEmail) == false) {
                mEmailEt.setError(getString(R.string.error_invalid_email));
                mEmailEt.requestFocus();
            } else if (!TextUtils.isDigitsOnly(mMobile)) {
                mMobileEt.setError(getString(R.string.error_invalid_mobile));
                mMobileEt.requestFocus();
            } else {
                isValid = true;
            }
        } else {
            isValid = true;
        }
        return isValid;
    }

    @Override
    public void onCancel(boolean canceled) {

    }

    @Override
    public void onResponse(int reqCode, int statusCode, String json) {
        switch (reqCode) {
            case 2: {
                try {
                    JSONArray array = new JSONArray(json);
                    // The submit reply is read as a JSON array whose first object has Status and
                    // Message. A reply that does not parse is only logged, and the user stays on
                    // the form.
                    JSONObject jsonObject = array.getJSONObject(0);
                    final String mStatus = jsonObject.optString("Status");
                    final String mErrorMsg = jsonObject.optString("Message");
                    // On SUCCESS the server's Message is shown and the flow moves on once the user
                    // taps OK. A Message of "AlreadyExist" or "SUCCESS" under another status moves
                    // on without a dialog. Any other message is shown and the form stays open for
                    // a retry.
                    if (mStatus.equalsIgnoreCase("SUCCESS")) {
                        DialogUtils.showOkDialog(mContext, mErrorMsg, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Dialog dialog = (Dialog) v.getTag();
                                dialog.dismiss();
                                CallDashBoardActivity();
                            }
                        });
                    } else {
                        if (mErrorMsg.equalsIgnoreCase("AlreadyExist")) {
                            CallDashBoardActivity();
                        } else if (mErrorMsg.equalsIgnoreCase("SUCCESS")) {
                            CallDashBoardActivity();
                        } else {
                            DialogUtils.showOkDialog(mContext, mErrorMsg, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Dialog dialog = (Dialog) v.getTag();
                                    dialog.dismiss();
                                }
                            });
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 5: {
                // The raw reply is cached before parsing, so the offline branch in onCreate can
                // rebuild the same form later.
                new ComeBackPrefrences(mContext).setdynamicField(json);
                getProceedToDynamicField(json);
                break;
            }
            case 6: {
                if (json != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(json);
                        if (jsonArray != null && jsonArray.length() > 0) {
                            JSONObject mObject = jsonArray.optJSONObject(0);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
        }

    }

    /**
     * Expects an object holding an "All Fields" array of field definitions and a "DropList" array
     * of dropdown options. CRLF pairs are removed and ", " followed by an extra space becomes ","
     * before parsing. Any exception is only logged, and the layout is rebuilt only when at least
     * one field was read, so a bad reply leaves the current views in place.
     */
    private void getProceedToDynamicField(final String json) {
        if (json != null) {
            try {
                String temp = json.replace("\r\n", "");
                temp = temp.replace(",  ", ",");
                JSONObject jsonObject = new JSONObject(temp);
                JSONArray jsonArray = jsonObject.getJSONArray("All Fields");
                JSONArray dropjsonArray = jsonObject.getJSONArray("DropList");
                JSONObject mJsonFinaceObj = null;
                FieldDao mTempObject = null;
                // Reset before the loop, where each field overwrites it, so the last field's
                // FeedbackCount wins and a field without one sets it to 0.
                mFeedBAckCount = 0;
                mFieldList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {

                    mJsonFinaceObj = jsonArray.optJSONObject(i);
                    mTempObject = new FieldDao(mJsonFinaceObj.optString("Display_Name", ""),
                            mJsonFinaceObj.optString("Type", ""),
                            mJsonFinaceObj.optString("PreA_id", ""),
                            mJsonFinaceObj.optString("Field_Type", ""), mJsonFinaceObj.optBoolean("Fixed", false));
                    mFeedBAckCount = mJsonFinaceObj.optInt("FeedbackCount");
                    if (mTempObject.mFieldType.equalsIgnoreCase("D")) {
                        ArrayList<DropListDao> dropListDaos = new ArrayList<DropListDao>();
                        DropListDao dropListDao = null;
                        // The placeholder always goes at index 0, which isFieldListFilled and
                        // getValue rely on to spot no selection.
                        dropListDaos.add(0, new DropListDao("Select " + mTempObject.mFieldName, "0", "0"));
                        for (int j = 0; j < dropjsonArray.length(); j++) {
                            JSONObject object = dropjsonArray.optJSONObject(j);
                            // Options are linked to a dropdown field by PreA_id; a field with no
                            // matching rows gets only the placeholder.
                            if (object.optString("PreA_id").equalsIgnoreCase(mTempObject.mFieldID)) {
                                dropListDao = new DropListDao(object.optString("Drop_Text", ""),
                                        object.optString("PreA_id", ""),
                                        object.optString("PreAd_id", ""));
                                dropListDaos.add(dropListDao);
                            }

                        }
                        mTempObject.dropListDaos = dropListDaos;
                    }
                    mFieldList.add(mTempObject);
                }
                if (mFieldList != null && mFieldList.size() > 0) {
                    setDynamicLayout(mFieldList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces the current dynamic views with one view per field, stores each view on its FieldDao
     * and rebuilds mFinalFieldList in the same order. A field type other than D, T, L, E or P gets
     * no view and is left out of mFinalFieldList, so the later fields move up one Field number
     * when sent.
     */
    private void setDynamicLayout(ArrayList<FieldDao> mFieldList) {
        mFinalFieldList = new ArrayList<FieldDao>();
        mContainerLayooutLl.removeAllViews();
        for (int i = 0; i < mFieldList.size(); i++) {

            final FieldDao fieldDao = mFieldList.get(i);
            if (fieldDao.mFieldType.equalsIgnoreCase("D")) {
                View mhorizontalView = getLayoutInflater().inflate(R.layout.spinner_view, mContainerLayooutLl, false);
                Spinner mDropSpinner = (Spinner) mhorizontalView.findViewById(R.id.spinner_spnr);
                DroplistAdapter droplistAdapter = new DroplistAdapter(mContext, fieldDao.dropListDaos);
                mDropSpinner.setAdapter(droplistAdapter);
                mContainerLayooutLl.addView(mhorizontalView);
                fieldDao.mFieldView = mDropSpinner;
                mFinalFieldList.add(fieldDao);

            } else if (fieldDao.mFieldType.equalsIgnoreCase("T")) {
                // Subtype "N" gets a numeric keyboard; every other text subtype gets a default
                // input with the field name as hint.
                if (fieldDao.mFieldTEXTType.equalsIgnoreCase("N")) {

                    View mhorizontalView = getLayoutInflater().inflate(R.layout.edittext_view, mContainerLayooutLl, false);
                    EditText mEditttext = (EditText) mhorizontalView.findViewById(R.id.edittext_et);
                    mEditttext.setInputType(InputType.TYPE_CLASS_NUMBER);
                    mEditttext.setHint(fieldDao.mFieldName);
                    mContainerLayooutLl.addView(mhorizontalView);
                    fieldDao.mFieldView = mEditttext;
                    mFinalFieldList.add(fieldDao);
                } else {
                    View mhorizontalView = getLayoutInflater().inflate(R.layout.edittext_view, mContainerLayooutLl, false);
                    EditText mEditttext = (EditText) mhorizontalView.findViewById(R.id.edittext_et);
                    mEditttext.setHint(fieldDao.mFieldName);
                    mContainerLayooutLl.addView(mhorizontalView);
                    fieldDao.mFieldView = mEditttext;
                    mFinalFieldList.add(fieldDao);
                }

            } else if (fieldDao.mFieldType.equalsIgnoreCase("L")) {
                View mhorizontalView = getLayoutInflater().inflate(R.layout.edittext_view, mContainerLayooutLl, false);
                final EditText mEditttext = (EditText) mhorizontalView.findViewById(R.id.edittext_et);
                // Phone fields reuse the edittext layout's mail_iv icon with the call image, and
                // tapping it passes the typed number to getNumberDialog.
                ImageView imageView = (ImageView) mhorizontalView.findViewById(R.id.mail_iv);
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageDrawable(getResources().getDrawable(R.mipmap.call));
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String mobile = mEditttext.getText().toString();
                        if (mobile != null) {
                            getNumberDialog(mContext, mobile);

                        } else {
                            Utility.ShowToast("please enter proper number", mContext);
                        }
                    }
                });
                mEditttext.setInputType(InputType.TYPE_CLASS_NUMBER);
                mEditttext.setHint(fieldDao.mFieldName);
                mContainerLayooutLl.addView(mhorizontalView);
                fieldDao.mFieldView = mEditttext;
                mFinalFieldList.add(fieldDao);
            } else if (fieldDao.mFieldType.equalsIgnoreCase("E")) {
                View mhorizontalView = getLayoutInflater().inflate(R.layout.edittext_view, mContainerLayooutLl, false);
                final EditText mEditttext = (EditText) mhorizontalView.findViewById(R.id.edittext_et);
                ImageView imageView = (ImageView) mhorizontalView.findViewById(R.id.mail_iv);
                imageView.setVisibility(View.VISIBLE);
                // Email fields show the same icon with the mail image, and tapping it passes the
                // typed address to getEmail.
                imageView.setImageDrawable(getResources().getDrawable(R.mipmap.mail));
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String email = mEditttext.getText().toString();
                        if (email != null) {
                            getEmail(mContext, email);
                        } else {
                            Utility.ShowToast("please enter proper Email", mContext);
                        }

                    }
                });
                mEditttext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                mEditttext.setHint(fieldDao.mFieldName);
                mContainerLayooutLl.addView(mhorizontalView);
                fieldDao.mFieldView = mEditttext;
                mFinalFieldList.add(fieldDao);
            } else if (fieldDao.mFieldType.equalsIgnoreCase("P")) {
                View mhorizontalView = getLayoutInflater().inflate(R.layout.text_view, mContainerLayooutLl, false);
                final TextView mEditttext = (TextView) mhorizontalView.findViewById(R.id.edittext_et);
                // Date fields start with their own name as text, which isFieldListFilled and
                // getValue treat as no date picked.
                mEditttext.setText(fieldDao.mFieldName);
                mEditttext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The date picker callback writes to mFinalEdittext, so the tapped view is
                        // stored there before the dialog opens.
                        mFinalEdittext = mEditttext;
                        setCalendarOption();
                        showDialog(101);
                    }
                });
                mContainerLayooutLl.addView(mhorizontalView);
                fieldDao.mFieldView = mEditttext;
                mFinalFieldList.add(fieldDao);
            }
        }
    }

    /**
     * The date field that showDate writes to, set by the last tapped date field.
     */
    private TextView mFinalEdittext;

    /**
     * Date used to create the picker dialog and updated by each pick; month is zero-based, as in
     * Calendar.MONTH.
     */
    private int year;
    private int month;
    private int day;

    /**
     * Loads today's date into year, month and day for onCreateDialog to read.
     */
    private void setCalendarOption() {
        final Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Opens the feedback screen with the contact details captured at validation time and "0" as
     * its value extra, and closes this form.
     */
    private void callFeedbackActivity() {
        Intent in = new Intent(this, FeedbackActivity.class);
        in.putExtra("value", "0");
        in.putExtra("mEmail", mEmail);
        in.putExtra("mName", mName);
        in.putExtra("mMobile", mMobile);
        startActivityWithAnim(in, BaseAnimation.EFFECT_TYPE.TAB_FADE);
        finish();
    }

    /**
     * With a positive feedback count, the feedback screen opens when online or when cached
     * feedback exists offline. Offline without that cache, the count is set to 0 and the method
     * calls itself once, which falls through to the other branch. With no feedback, form id 2
     * returns to login with the task cleared, and any other id reopens this form with value "0" so
     * the toolbar shows "Info".
     */
    private void CallDashBoardActivity() {
        if (mFeedBAckCount > 0) {
            if (Utility.isOnline(mContext) == false) {
                if (new ComeBackPrefrences(mContext).getfeedback() != null) {
                    callFeedbackActivity();
                } else {
                    mFeedBAckCount = 0;
                    CallDashBoardActivity();
                }
            } else {
                callFeedbackActivity();
            }
        } else {
            if (new ComeBackPrefrences(mContext).getFormId() == 2) {
                Intent i = new Intent(mContext, LoginActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivityWithAnim(i, BaseAnimation.EFFECT_TYPE.TAB_FADE);
                finish();
            } else {
                Intent in = new Intent(this, ProfileActivity.class);
                in.putExtra("value", "0");
                startActivityWithAnim(in, BaseAnimation.EFFECT_TYPE.TAB_FADE);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Form id 2 goes back to the price screen with the task cleared; otherwise this form just
        // closes.
        if (new ComeBackPrefrences(mContext).getFormId() == 2) {
            Intent i = new Intent(mContext, PriceActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityWithAnim(i, BaseAnimation.EFFECT_TYPE.TAB_FADE);
            finish();
        } else {
            finish();
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Called through showDialog(101). Android's managed dialogs create a dialog once per id,
        // so year, month and day are read here only on the first showDialog(101).
        return new DatePickerDialog(this, R.style.MyDatePickerDialogTheme, myDateListener, year,
                month, day);
    }

    private DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            // Keeps the pick in the fields and passes the month plus one, since DatePicker months
            // are zero-based. For example, selectedMonth 2 with selectedDay 5 in year Y becomes
            // "3/5/Y".
            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;
            showDate(selectedYear, selectedMonth + 1, selectedDay);

        }
    };

    /**
     * The unpadded month/day/year string is reformatted to "dd MMM yyyy", so "3/5/Y" is shown as
     * "05 Mar Y" on the date field last tapped.
     */
    private void showDate(int year, int monthOfYear, int dayOfMonth) {
        String finalDate = DateTimeUtils.getStringintoAnyFormat(monthOfYear + "/" + dayOfMonth + "/" + year, "MM/dd/yyyy", "dd MMM yyyy");
        mFinalEdittext.setText(finalDate);
    }


}
