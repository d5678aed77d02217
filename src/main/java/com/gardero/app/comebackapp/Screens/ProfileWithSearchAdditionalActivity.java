/*
 * Shows a customer form with fixed name, email and mobile fields plus extra fields built from a
 * server JSON definition, and submits it online or stores it offline. When online, onCreate
 * fetches the definition with request code 5. onResponse caches that JSON in preferences and
 * renders it; when offline, the cached copy is rendered instead. Each rendered field's view is
 * kept in mFinalFieldList, whose first seven entries become Field1..Field7 on submit. A save goes
 * out as request code 2 when online, or is written to the local database when offline. After a
 * successful save, CallDashBoardActivity picks the next screen using mFeedBAckCount and the stored
 * form id.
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
import android.view.View.OnClickListener;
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
import com.gardero.app.comebackapp.model.LabelDao;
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
 * onResponse receives each finished HttpConnector call and branches on the request code passed to
 * executeAsyncTask.
 */
public class ProfileWithSearchAdditionalActivity extends BaseActivity  implements HttpConnector.HttpResponseListener  {
    /**
     * Shared database handler taken from TrackerApplication in onCreate; getfieldData clears the
     * country table through it before each field fetch.
     */
    private TrackerDbHandler dbHandler;
    // UI references.
    private EditText mNameEt,mEmailEt,mMobileEt;


    private Spinner mGenderSpnr,
            mAgeSpinner, mDaysSpnr, mMonthSpnr;

    private Context mContext;
    private ImageView mHappyIv, mSadIv, mVerySad, mAngryIv, mRefreshIv;
    private Button mRefreshBtn;
    private Button mEmailSignInButton;
    private ArrayList<CheckList> mGenderList, mAgeGroupList,
            mDaysList, mMonthList;
    private CheckListAdapter mGenderAdapter, mAgeAdapter,
            mDaysAdapter, mMonthAdapter;
    private AutoCompleteTextView mNationalityEt;
    private CountryArrayAdapter mCountryArrayAdapter;
    private Button mCheckInBtn, mCheckOutBtn;
    private String PUNCH_TYPE = "0";
    private boolean isFirstAttempt = false;
    private Thread myThread;
    private String mPunchId = "";
    private long mPunchDate = 0;
    private int REQUEST_CHECK_SETTINGS = 100;
    private String accurateLat = "0.0";
    private String accuratelng = "0.0";

    /**
     * Filled by isDataValid from the three fixed inputs. submitData and callFeedbackActivity read
     * these copies rather than the views, so isDataValid must run before either.
     */
    private String mEmail, mName, mMobile;
    private String mNationality;
    /**
     * Taken from the intent extra "value". "0" gives the plain Info toolbar; any other value is
     * shown as the invoice value, sent as Price and handed on to the feedback screen.
     */
    private String mPriceValue="";
    private String mField1Value, mField2Value, mField3Value, mField4Value, mField5Value,
            mField6Value, mField7Value;
    private LinearLayout mContainerLayooutLl;
    private ArrayList<FieldDao> mFieldList;
    /**
     * Rendered fields in layout order, each holding its view. Starting empty means a submit before
     * any fields load sends seven blank field values instead of failing.
     */
    private ArrayList<FieldDao> mFinalFieldList=new ArrayList<>();
    /**
     * The date text view the picker writes into; it is set by the tap handler just before the
     * dialog is shown.
     */
    private TextView mFinalEdittext;
    /**
     * Read from the field JSON; a value above zero sends the user to FeedbackActivity after a
     * successful save.
     */
    private int mFeedBAckCount=0;


    // Called only once, when the GUI is first created

    public void onCreate(Bundle savedInstanceState) {
        // Let GUI creation be dealt with by the parent class
        super.onCreate(savedInstanceState);

        // The layout must be set first, because every findViewById below and in init looks up
        // views in it.
        setContentView(R.layout.activity_new_profile);
        setViewTheme(findViewById(R.id.container_rl));
        mContext = this;
        dbHandler= TrackerApplication.getDatabaseHandler();
        // A missing extra leaves this null, which fails the check below and takes the invoice
        // branch.
        mPriceValue=getIntent().getStringExtra("value");
        if(mPriceValue!=null &&mPriceValue.equalsIgnoreCase("0")){
            // The first listener goes back through this activity's onBackPressed; the second opens
            // OfflineTransactionActivity.
            callToolbarRight("Info", false, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent in = new Intent(mContext, OfflineTransactionActivity.class);
                    startActivityWithAnim(in, BaseAnimation.EFFECT_TYPE.TAB_SLIDE_RIGHT);
                }
            }, R.mipmap.hosting, R.mipmap.icon_back);

        }
        else{
            callToolbarRight("Invoice Value: "+mPriceValue, false, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent in = new Intent(mContext, OfflineTransactionActivity.class);
                    startActivityWithAnim(in, BaseAnimation.EFFECT_TYPE.TAB_SLIDE_RIGHT);
                }
            }, R.mipmap.hosting, R.mipmap.icon_back);

        }

        // init must run before the fields load, because setDynamicLayout adds views to the
        // container that init looks up.
        init();
        // When offline, the last JSON cached by onResponse case 5 is reused; if nothing was ever
        // cached, only the three fixed inputs appear.
        if(!Utility.isOnline(mContext)){
            if (new ComeBackPrefrences(mContext).getdynamicField() != null) {
                getProceedToDynamicField(new ComeBackPrefrences(mContext).getdynamicField());
            }
        }
        else{
            getfieldData();
        }
        // Clicks here reach this activity's own onClick, whose refresh_iv case clears the location
        // and restarts location selection.
        mRefreshIv = (ImageView) findViewById(R.id.refresh_iv);
        mRefreshIv.setOnClickListener(this);
        setViewTheme(mRefreshIv);

    }

    /**
     * Reloads the field definitions from the server; it does nothing when offline, because
     * getfieldData checks connectivity itself.
     */
    private void RefreshData() {
        getfieldData();
    }

    /**
     * Requests the field definition for the stored company and location ids with request code 5,
     * so onResponse caches and renders the reply.
     */
    private void getfieldData() {
        if (Utility.isOnline(mContext)) {
            dbHandler.deleteCountry();
            HttpConnector httpConnector = new HttpConnector(ProfileWithSearchAdditionalActivity.this, null, DialogUtils.createProgressDialog(ProfileWithSearchAdditionalActivity.this, 0));
            httpConnector.setHttpResponseListener(this);
            httpConnector.executeAsyncTask("Loyalty/Adv_Save_Form.asmx/" + "Get_Dynamicfield?Companyid=" + new ComeBackPrefrences(mContext).getID() +
                    "&Locid=" + new ComeBackPrefrences(mContext).getLocationId(), 5, "get", false, null, null, HTTPRequest.URLTYPE_SERVICE, true);
        }
    }

    private void setAutoCompleteAdapter(ArrayList<CountryDao> mCountryList) {
        mCountryArrayAdapter = new CountryArrayAdapter(mContext, R.layout.simple_text_view, mCountryList);
        mNationalityEt.setAdapter(mCountryArrayAdapter);
    }


    /**
     * Sends the save as a GET query with request code 2. Every value is passed through Uri.encode,
     * so a name such as "A&B" arrives as "A%26B" and does not split the query. The Eid from
     * LabelDao and the current time in MM/dd/yyyy HH:mm:ss are added here.
     */
    private void PunchRequest(String userId, String Locid, String Emailid, String Name, String MobileNo,
                              String mField1Value, String mField2Value, String mField3Value, String mField4Value,
                              String mField5Value, String mField6Value, String mField7Value,String Price) {

        HttpConnector httpConnector = new HttpConnector(ProfileWithSearchAdditionalActivity.this, null, DialogUtils.createProgressDialog(mContext, 0));
        httpConnector.setHttpResponseListener(this);
        httpConnector.executeAsyncTask("Loyalty/Adv_Save_Form.asmx/" + "Save_My_Form?User_id=" + Uri.encode(userId) +
                "&Locid=" + Uri.encode(Locid) + "&Emailid=" + Uri.encode(Emailid) + "&Name=" + Uri.encode(Name) + "&MobileNo=" + Uri.encode(MobileNo) +
                "&Field1=" + Uri.encode(mField1Value) + "&Field2=" + Uri.encode(mField2Value) + "&Field3=" + Uri.encode(mField3Value) + "&Field4=" + Uri.encode(mField4Value) +
                "&Field5=" + Uri.encode(mField5Value) + "&Field6=" + Uri.encode(mField6Value) + "&Field7=" + Uri.encode(mField7Value) + "&Eid=" + Uri.encode(LabelDao.getInstance().mEID) +
                "&datetime=" + Uri.encode(DateTimeUtils.getStringFromLongDate(System.currentTimeMillis(), "MM/dd/yyyy HH:mm:ss"))+
                "&Price="+Uri.encode(Price), 2, "get", false,
                null, null, HTTPRequest.URLTYPE_SERVICE, true);
    }


    private void init() {


        mNameEt = (EditText) findViewById(R.id.name_et);
        mEmailEt = (EditText) findViewById(R.id.email_et);
        mMobileEt = (EditText) findViewById(R.id.mobile_et);

        // Prefills the fixed inputs from the shared LabelDao when one exists; otherwise they start
        // empty.
        if(LabelDao.getInstance()!=null){
            mNameEt.setText(LabelDao.getInstance().mName);
            mEmailEt.setText(LabelDao.getInstance().mEmail);
            mMobileEt.setText(LabelDao.getInstance().mPhone);
        }


        mContainerLayooutLl = (LinearLayout) findViewById(R.id.layout_view);


        mEmailSignInButton = (Button) findViewById(R.id.email_sign_in_button);
        setViewTheme(mEmailSignInButton);

        // The fixed contact check runs first and stores mName, mEmail and mMobile; only then are
        // the dynamic fields checked. The save carries an empty note and code 0.
        mEmailSignInButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isDataValid()) {
                    if (isFieldListFilled()) {
                        if(mFinalFieldList==null){
                            mFinalFieldList=new ArrayList<>();
                        }
                        submitData("",0);
                    }
                }
            }
        });

        mRefreshBtn = (Button) findViewById(R.id.refresh_btn);
        mRefreshBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                RefreshData();
            }
        });
        setViewTheme(mRefreshBtn);

        // Hands the typed text to BaseActivity.getEmail.
        findViewById(R.id.mail_iv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String email=mEmailEt.getText().toString();
                if(email!=null){
                    BaseActivity.getEmail(mContext,email);
                }
                else{
                    Utility.ShowToast("please enter proper Email",mContext);
                }
            }
        });
        // Hands the typed number to BaseActivity.getNumberDialog.
        findViewById(R.id.call_iv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String mobile=mMobileEt.getText().toString();
                if(mobile!=null){
                    BaseActivity.getNumberDialog(mContext,mobile);
                }
                else{
                    Utility.ShowToast("please enter proper number",mContext);
                }
            }
        });

    }

    /**
     * Checks fields in form order and stops at the first failure, showing an error there and
     * focusing it. Fixed fields are required: a dropdown must not be on its placeholder, and text
     * and date fields need a non-blank value. Type L needs a non-empty text of digits only.
     * Non-fixed fields are checked only when they are email fields with some text.
     */
    private boolean isFieldListFilled() {
        // Stays false, so every early return below reports failure; only a full pass over the list
        // reaches the final true.
        boolean isValid=false;
        for (int i = 0; i <mFinalFieldList.size(); i++) {
            FieldDao fieldDao=mFinalFieldList.get(i);
            if(fieldDao.mFieldFixed) {
                if (fieldDao.mFieldType.equalsIgnoreCase("D")) {
                    Spinner spinner = (Spinner) fieldDao.mFieldView;
                    int itemposition = spinner.getSelectedItemPosition();
                    if (itemposition == 0) {
                        Utility.ShowToast("Please select " + fieldDao.mFieldName, mContext);
                        return isValid;
                    }
                } else if (fieldDao.mFieldType.equalsIgnoreCase("T")) {
                    // Numeric (N) and other text subtypes are held to the same non-blank rule;
                    // they differ only in keyboard type.
                    if(fieldDao.mFieldTEXTType.equalsIgnoreCase("N")){
                        EditText editText = (EditText) fieldDao.mFieldView;
                        if (!ValidationUtils.isValidString(editText.getText().toString().trim(),1)) {
                            editText.setError("Please enter " + fieldDao.mFieldName);
                            editText.requestFocus();
                            return isValid;
                        }
                    }
                    else{
                        EditText editText = (EditText) fieldDao.mFieldView;
                        if (!ValidationUtils.isValidString(editText.getText().toString().trim(),1)) {
                            editText.setError("Please enter " + fieldDao.mFieldName);
                            editText.requestFocus();
                            return isValid;
                        }
                    }
                } else if (fieldDao.mFieldType.equalsIgnoreCase("L")) {
                    EditText editText = (EditText) fieldDao.mFieldView;
                    if (!ValidationUtils.isOnDigits(editText.getText().toString())) {
                        editText.setError("Please enter proper" + fieldDao.mFieldName);
                        editText.requestFocus();
                        return isValid;
                    }
                } else if (fieldDao.mFieldType.equalsIgnoreCase("E")) {
                    EditText editText = (EditText) fieldDao.mFieldView;
                    if (!ValidationUtils.isValidEmail(editText.getText().toString().trim())) {
                        editText.setError("Please enter proper " + fieldDao.mFieldName);
                        editText.requestFocus();
                        return isValid;
                    }
                } else if (fieldDao.mFieldType.equalsIgnoreCase("P")) {
                    // Date fields are plain TextViews, so the error is set on the TextView itself.
                    TextView editText = (TextView) fieldDao.mFieldView;
                    if (!ValidationUtils.isValidString(editText.getText().toString().trim(), 1)) {
                        editText.setError("Please enter " + fieldDao.mFieldName);
                        editText.requestFocus();
                        return isValid;
                    }
                }
            }
            else{

                // Optional email fields may be left empty, but any text typed must form a valid
                // address.
                if (fieldDao.mFieldType.equalsIgnoreCase("E")) {
                    EditText editText = (EditText) fieldDao.mFieldView;
                    String email=editText.getText().toString();
                    if(email!=null && email.length()>0) {
                        if (!ValidationUtils.isValidEmail(editText.getText().toString().trim())) {
                            editText.setError("Please enter proper " + fieldDao.mFieldName);
                            editText.requestFocus();
                            return isValid;
                        }
                    }
                }

            }
        }

        return true;
    }

    /**
     * Holds the EditText of the note dialog now open, so the confirm listener can read the remark.
     * All four smiley cases share it, and the dialog shown most recently sets it.
     */
    private EditText editText=null;

    /**
     * Each smiley checks only the fixed contact inputs, not the dynamic fields. It then asks for a
     * note and submits with its own code: 1 happy, 2 sad, 3 very sad, 4 angry.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.happy_iv:
                if (isDataValid()) {
                        editText= DialogUtils.shownoteDialog(mContext, "Happy", new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The clicked view's tag is cast to the Dialog so it can be dismissed
                            // before submitting.
                            Dialog dialog = (Dialog) v.getTag();
                            dialog.dismiss();
                            String remark = editText.getText().toString().trim() + "";
                            submitData(remark,1);

                        }
                    });
                }

                break;
            case R.id.sad_iv:


                if (isDataValid()) {
                        editText= DialogUtils.shownoteDialog(mContext, "Sad", new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Dialog dialog = (Dialog) v.getTag();
                            dialog.dismiss();
                            String remark = editText.getText().toString().trim() + "";
                            submitData(remark,2);
                        }
                    });
                }

                break;
            case R.id.sad_med_iv:
                if (isDataValid()) {
                        editText= DialogUtils.shownoteDialog(mContext, "Very Sad", new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Dialog dialog = (Dialog) v.getTag();
                            dialog.dismiss();
                            String remark = editText.getText().toString().trim() + "";
                            submitData(remark,3);
                        }

                    });

                }
                break;

            case R.id.very_sad_iv:
                if (isDataValid()) {
                        editText= DialogUtils.shownoteDialog(mContext, "Angry", new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Dialog dialog = (Dialog) v.getTag();
                            dialog.dismiss();
                            String remark = editText.getText().toString().trim() + "";
                            submitData(remark,4);
                        }
                    });
                }
                break;

            // Clears the stored location and restarts location selection in a fresh task, with
            // "notspecial" as the value extra. Finishing here keeps this form off the back stack.
            case R.id.refresh_iv:
                new ComeBackPrefrences(mContext).setLocationId(null);

                Intent i = new Intent(this, LocationSelectionActivity.class);
                i.putExtra("value", "notspecial");
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivityWithAnim(i, BaseAnimation.EFFECT_TYPE.TAB_FADE);
                finish();

                break;

            default:
                // Other ids go to BaseActivity's handler.
                super.onClick(view);
                break;
        }
    }

    /**
     * Only the first seven entries of mFinalFieldList are sent, and missing slots become "". With
     * three rendered fields, for example, Field4 to Field7 are empty strings. The ProfileDao is
     * built in both branches but is only stored on the offline path.
     */
    private void submitData(String note,int smile) {
        ProfileDao profileDao=new ProfileDao(new ComeBackPrefrences(mContext).getmUserId(), new ComeBackPrefrences(mContext).getLocationId(),
                mEmail, mName, mMobile,
                  mFinalFieldList.size()>0?getValue(mFinalFieldList.get(0)):"",
                mFinalFieldList.size()>1?getValue(mFinalFieldList.get(1)):"",
                mFinalFieldList.size()>2?getValue(mFinalFieldList.get(2)):"",
                mFinalFieldList.size()>3?getValue(mFinalFieldList.get(3)):"",
                mFinalFieldList.size()>4?getValue(mFinalFieldList.get(4)):"",
                mFinalFieldList.size()>5?getValue(mFinalFieldList.get(5)):"",
                mFinalFieldList.size()>6?getValue(mFinalFieldList.get(6)):"",
                mPriceValue,
                LabelDao.getInstance().mEID,
                DateTimeUtils.getStringFromLongDate(System.currentTimeMillis(),"MM/dd/yyyy HH:mm:ss"));
        // Online, the same values go to the server and onResponse case 2 decides the outcome;
        // offline, they are saved to the local database.
        if (Utility.isOnline(mContext)) {
            PunchRequest(new ComeBackPrefrences(mContext).getmUserId(), new ComeBackPrefrences(mContext).getLocationId(),
                    mEmail, mName, mMobile,
                    mFinalFieldList.size()>0?getValue(mFinalFieldList.get(0)):"",
                    mFinalFieldList.size()>1?getValue(mFinalFieldList.get(1)):"",
                    mFinalFieldList.size()>2?getValue(mFinalFieldList.get(2)):"",
                    mFinalFieldList.size()>3?getValue(mFinalFieldList.get(3)):"",
                    mFinalFieldList.size()>4?getValue(mFinalFieldList.get(4)):"",
                    mFinalFieldList.size()>5?getValue(mFinalFieldList.get(5)):"",
                    mFinalFieldList.size()>6?getValue(mFinalFieldList.get(6)):""
                    ,mPriceValue);
        } else {
            TrackerDbHandler dbHandler = TrackerApplication.getDatabaseHandler();

            // A positive result counts as saved and leads, after the dialog, to the next screen;
            // otherwise no message is shown and the form stays.
            if (dbHandler.AddPunchDetail(profileDao) > 0) {
                DialogUtils.showOkDialog(mContext, "Record Save", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Dialog dialog=(Dialog)v.getTag();
                        dialog.dismiss();
                        CallDashBoardActivity();
                    }
                });
            }
        }
    }

    /**
     * Reads a field's current value as text. A dropdown on its placeholder (drop id "0") yields
     * "". An EditText is tested before TextView because EditText is a TextView subclass and would
     * otherwise take the later branch.
     */
    private String getValue(FieldDao fieldDao) {
        String Value="";
        if (fieldDao.mFieldView instanceof Spinner) {
            Spinner spinner = (Spinner) fieldDao.mFieldView;
            // The item is never null for a rendered dropdown, because getProceedToDynamicField
            // always puts a placeholder first.
            DropListDao obj = (DropListDao) spinner.getSelectedItem();
            if (obj.mDropID.equalsIgnoreCase("0")) {
                Value = "";
            } else {
                Value = obj.mDropName;
            }
        } else {
            if (fieldDao.mFieldView instanceof EditText) {
                EditText editText = (EditText) fieldDao.mFieldView;
                Value = editText.getText().toString().trim();
            }
            else{
                if (fieldDao.mFieldView instanceof TextView) {
                    TextView editText = (TextView) fieldDao.mFieldView;
                    Value = editText.getText().toString().trim();
                    // An untouched date field showing the text "Date" is sent as empty.
                    if(fieldDao.mFieldTEXTType.equalsIgnoreCase("T") && fieldDao.mFieldType.equalsIgnoreCase("P")){
                        if(Value.equalsIgnoreCase("Date")){
                            Value="";
                        }
                    }
                }
            }
        }
        return Value;
    }

    private String getCheckGroup(CheckList mAgeGroup) {
        if (mAgeGroup == null || mAgeGroup.mCheckId.equalsIgnoreCase("-1")) {
            return "";
        } else {
            return mAgeGroup.mCheckId;
        }
    }

    /**
     * Returns true when either the mobile passes isOnDigits or the email passes isValidEmail.
     * Otherwise it marks the email input with an error, focuses it and returns false.
     */
    private boolean isDataValid() {
        boolean isFormValid = false;
        // Reset errors.
        mNameEt.setError(null);
        mEmailEt.setError(null);
        mMobileEt.setError(null);


        // These copies are what the save and the feedback screen use, so edits made after
        // validation are not sent.
        mName = mNameEt.getText().toString();
        mEmail = mEmailEt.getText().toString();
        mMobile = mMobileEt.getText().toString();

        // Either a valid mobile or a valid email is required.
        if (!ValidationUtils.isOnDigits(mMobile) && !ValidationUtils.isValidEmail(mEmail)) {
            if (!ValidationUtils.isValidEmail(mEmail)) {
                mEmailEt.setError(getString(R.string.error_invalid_email));
                mEmailEt.requestFocus();
            } else {
                if (!TextUtils.isDigitsOnly(mMobile)) {
                    mMobileEt.setError(getString(R.string.error_invalid_mobile));
                    mMobileEt.requestFocus();

                } else {
                    isFormValid = true;
                }
            }
        } else {
            isFormValid = true;
        }


        return isFormValid;
    }



    @Override
    public void onResponse(int reqCode, int statusCode, String json) {
        // Request code 2 is a save from PunchRequest; code 5 is the field definition from
        // getfieldData.
        switch (reqCode) {
            case 2:
                JSONArray js;
                try {
                    // The save reply is read as a JSON array whose first object carries Status and
                    // Message. A malformed reply is only logged and the user stays on the form.
                    js = new JSONArray(json);
                    JSONObject jsonObject = js.getJSONObject(0);
                    String mStatus = jsonObject.optString("Status");
                    String mErrorMsg = jsonObject.optString("Message");
                    // On SUCCESS the server's message is shown, and dismissing it moves on.
                    if (mStatus.equalsIgnoreCase("SUCCESS")) {
                        DialogUtils.showOkDialog(mContext, mErrorMsg, new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Dialog dialog = (Dialog) v.getTag();
                                dialog.dismiss();
                                CallDashBoardActivity();
                            }
                        });
                    } else {
                        // Otherwise, a Message of "AlreadyExist" or "SUCCESS" moves on without a
                        // dialog, while any other message is shown and the form stays open.
                        if (mErrorMsg.equalsIgnoreCase("AlreadyExist") || mErrorMsg.equalsIgnoreCase("SUCCESS")) {
                            CallDashBoardActivity();
                        } else {
                            DialogUtils.showOkDialog(mContext, mErrorMsg, new OnClickListener() {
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
            case 5:
                // The raw reply is cached before parsing, so a later offline start can rebuild the
                // same fields through onCreate.
                new ComeBackPrefrences(mContext).setdynamicField(json);
                getProceedToDynamicField(json);
                break;
            case 6:
                if (json != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(json);
                        if (jsonArray != null && jsonArray.length() > 0) {
                            JSONObject jsonObject = jsonArray.optJSONObject(0);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;

        }
    }

    /**
     * Parses the definition into FieldDao objects and renders them. Each dropdown gets a "Select
     * <name>" placeholder with id "0" at index 0, followed by the DropList entries whose PreA_id
     * equals the field's PreA_id. If either array is missing, getJSONArray throws before any state
     * is reset; the exception is only printed and the current layout stays.
     */
    private void getProceedToDynamicField(String json) {
        if (json != null) {
            try {
                // Strips CRLF pairs and turns a comma followed by two spaces into a bare comma
                // before parsing.
                String s = json.replace("\r\n", "").replace(",  ", ",");
                JSONObject jsonObject = new JSONObject(s);
                JSONArray jsonArray = jsonObject.getJSONArray("All Fields");
                JSONArray dropjsonArray = jsonObject.getJSONArray("DropList");
                JSONObject mJsonFinaceObj;
                mFeedBAckCount=0;
                mFieldList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    mJsonFinaceObj = jsonArray.optJSONObject(i);
                    FieldDao mTempObject = new FieldDao(mJsonFinaceObj.optString("Display_Name", "")
                            , mJsonFinaceObj.optString("Type", ""), mJsonFinaceObj.optString("PreA_id", ""),
                            mJsonFinaceObj.optString("Field_Type",""),
                            mJsonFinaceObj.optBoolean("Fixed",false));
                     // Overwritten for every field, so the last field's FeedbackCount wins; optInt
                     // gives 0 when the key is absent.
                     mFeedBAckCount=mJsonFinaceObj.optInt("FeedbackCount");
                    if (mTempObject.mFieldType.equalsIgnoreCase("D")) {
                        ArrayList<DropListDao> dropListDaos = new ArrayList<>();
                        dropListDaos.add(0, new DropListDao("Select " + mTempObject.mFieldName, "0", "0"));

                        for (int j = 0; j < dropjsonArray.length(); j++) {
                            JSONObject object = dropjsonArray.optJSONObject(j);
                            if (object.optString("PreA_id").equalsIgnoreCase(mTempObject.mFieldID)) {
                                DropListDao dropListDao = new DropListDao(object.optString("Drop_Text", "")
                                        , object.optString("PreA_id", ""), object.optString("PreAd_id", ""));
                                dropListDaos.add(dropListDao);
                            }
                        }
                        mTempObject.dropListDaos = dropListDaos;
                    }
                    mFieldList.add(mTempObject);
                }

                // An empty "All Fields" array leaves the previous layout in place instead of
                // clearing it.
                if (mFieldList != null && mFieldList.size() > 0) {
                    setDynamicLayout(mFieldList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds the container from scratch and refills mFinalFieldList in the same order. Each
     * field is prefilled from LabelDao's label at the same index. A type other than D, T, L, E or
     * P gets no view and is left out, so the fields after it move into lower Field slots on
     * submit.
     */
    private void setDynamicLayout(ArrayList<FieldDao> mFieldList) {

        mFinalFieldList=new ArrayList<>();
        mContainerLayooutLl.removeAllViews();
        LabelDao labelDao=new LabelDao();
        if(LabelDao.getInstance()!=null){
            labelDao=LabelDao.getInstance();
        }
        for (int i = 0; i < mFieldList.size(); i++) {
            final FieldDao fieldDao = mFieldList.get(i);
            String labelvalue=labelDao.mLabels.get(i);

            if (fieldDao.mFieldType.equalsIgnoreCase("D")) {
                View mhorizontalView = getLayoutInflater().inflate(R.layout.spinner_view, mContainerLayooutLl, false);
                Spinner mDropSpinner = (Spinner) mhorizontalView.findViewById(R.id.spinner_spnr);
                DroplistAdapter droplistAdapter = new DroplistAdapter(mContext, fieldDao.dropListDaos);
                // Selects the option whose name matches the stored label, or the placeholder at 0
                // when none does.
                int index=getDropDownIndex(fieldDao.dropListDaos,labelvalue);
                mDropSpinner.setAdapter(droplistAdapter);
                mDropSpinner.setSelection(index);
                mContainerLayooutLl.addView(mhorizontalView);
                fieldDao.mFieldView = mDropSpinner;
                mFinalFieldList.add(fieldDao);
            } else if (fieldDao.mFieldType.equalsIgnoreCase("T")) {
                if(fieldDao.mFieldTEXTType.equalsIgnoreCase("N")) {
                    View mhorizontalView = getLayoutInflater().inflate(R.layout.edittext_view, mContainerLayooutLl, false);
                    EditText mEditttext = (EditText) mhorizontalView.findViewById(R.id.edittext_et);
                    // N text fields get a numeric keyboard; other text fields keep the layout's
                    // default input type.
                    mEditttext.setInputType(InputType.TYPE_CLASS_NUMBER);
                    mEditttext.setHint(fieldDao.mFieldName);
                    mEditttext.setText(labelvalue);
                    mContainerLayooutLl.addView(mhorizontalView);
                    fieldDao.mFieldView = mEditttext;
                    mFinalFieldList.add(fieldDao);
                }
                else{
                    View mhorizontalView = getLayoutInflater().inflate(R.layout.edittext_view, mContainerLayooutLl, false);
                    EditText mEditttext = (EditText) mhorizontalView.findViewById(R.id.edittext_et);
                    mEditttext.setHint(fieldDao.mFieldName);
                    mEditttext.setText(labelvalue);
                    mContainerLayooutLl.addView(mhorizontalView);
                    fieldDao.mFieldView = mEditttext;
                    mFinalFieldList.add(fieldDao);
                }
            }
            else if (fieldDao.mFieldType.equalsIgnoreCase("L")) {

                // Phone fields get a numeric keyboard and a call icon that opens the number dialog
                // with the typed text.
                View mhorizontalView = getLayoutInflater().inflate(R.layout.edittext_view, mContainerLayooutLl, false);
                final EditText mEditttext = (EditText) mhorizontalView.findViewById(R.id.edittext_et);
                ImageView imageView = (ImageView) mhorizontalView.findViewById(R.id.mail_iv);
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageDrawable(getResources().getDrawable(R.mipmap.call));
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String mobile=mEditttext.getText().toString();
                        if(mobile!=null){
                            BaseActivity.getNumberDialog(mContext,mobile);
                        }
                        else{
                            Utility.ShowToast("please enter proper number",mContext);
                        }
                    }
                });
                mEditttext.setInputType(InputType.TYPE_CLASS_NUMBER);
                mEditttext.setHint(fieldDao.mFieldName);
                mEditttext.setText(labelvalue);
                mContainerLayooutLl.addView(mhorizontalView);
                fieldDao.mFieldView = mEditttext;
                mFinalFieldList.add(fieldDao);

            }
            else if (fieldDao.mFieldType.equalsIgnoreCase("E")) {

                // Email fields get an email keyboard and a mail icon that passes the typed text to
                // BaseActivity.getEmail.
                View mhorizontalView = getLayoutInflater().inflate(R.layout.edittext_view, mContainerLayooutLl, false);
                final EditText mEditttext = (EditText) mhorizontalView.findViewById(R.id.edittext_et);
                ImageView imageView = (ImageView) mhorizontalView.findViewById(R.id.mail_iv);
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageDrawable(getResources().getDrawable(R.mipmap.mail));
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String email=mEditttext.getText().toString();
                        if(email!=null){
                            BaseActivity.getEmail(mContext,email);
                        }
                        else{
                            Utility.ShowToast("please enter proper Email",mContext);
                        }
                    }
                });
                mEditttext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                mEditttext.setHint(fieldDao.mFieldName);
                mEditttext.setText(labelvalue);
                mContainerLayooutLl.addView(mhorizontalView);
                fieldDao.mFieldView = mEditttext;
                mFinalFieldList.add(fieldDao);
            }
            else if (fieldDao.mFieldType.equalsIgnoreCase("P")) {

                    // Date fields are non-editable TextViews. A tap records the target in
                    // mFinalEdittext, resets the picker values to today and opens dialog 101.
                    View mhorizontalView = getLayoutInflater().inflate(R.layout.text_view, mContainerLayooutLl, false);
                    final TextView mEditttext = (TextView) mhorizontalView.findViewById(R.id.edittext_et);
                    mEditttext.setHint(fieldDao.mFieldName);
                    mEditttext.setText(labelvalue);

                    mEditttext.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mFinalEdittext=mEditttext;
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
     * Starting values for the date picker; month is zero-based as in Calendar.
     */
    private int year, month, day;




    /**
     * Builds a date picker for any dialog id. Activity.showDialog calls this only the first time
     * an id is shown and reuses that dialog afterwards.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        return new DatePickerDialog(this, R.style.MyDatePickerDialogTheme, myDateListener, year, month, day);
    }

    /**
     * Stores the chosen date and passes the month on plus one, since the picker counts months from
     * 0; a monthOfYear of 0 becomes month 1 in the text.
     */
    private DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year_new, int monthOfYear, int dayOfMonth) {

            year = year_new;
            month = monthOfYear;
            day = dayOfMonth;

            showDate(year_new, monthOfYear + 1, dayOfMonth);
        }
    };

    /**
     * Builds an unpadded M/d/yyyy string, parses it as MM/dd/yyyy and writes it as dd MMM yyyy to
     * the tapped date field, which getValue later sends as is.
     */
    private void showDate(int year, int MonthofYear, int dayOfMonth) {
        String finalDate = "";
        finalDate = DateTimeUtils.getStringintoAnyFormat(MonthofYear + "/" + dayOfMonth + "/" + year, "MM/dd/yyyy", "dd MMM yyyy");
        mFinalEdittext.setText(finalDate);

    }

    /**
     * Returns the index of the first option whose name equals the label, ignoring case; with no
     * match, or a null label, it returns 0, the placeholder.
     */
    private int getDropDownIndex(ArrayList<DropListDao> dropListDaos, String labelvalue) {
        int count=0;
        for(int i=0;i<dropListDaos.size();i++){
            if(dropListDaos.get(i).mDropName.equalsIgnoreCase(labelvalue)){
                return i;
            }
            else{
                count=0;
            }
        }
        return count;
    }

    /**
     * Cancellation needs no handling here, so the form stays as it was.
     */
    @Override
    public void onCancel(boolean b) {

    }

    /**
     * Sets the picker's start values to the current date from the device calendar.
     */
    private void setCalendarOption() {
        final Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Passes the price and the validated contact values to the feedback screen and finishes this
     * one.
     */
    private void callFeedbackActivity() {
        Intent in = new Intent(this, FeedbackActivity.class);
        in.putExtra("value",mPriceValue);
        in.putExtra("mEmail", mEmail);
        in.putExtra("mName", mName);
        in.putExtra("mMobile", mMobile);
        startActivityWithAnim(in, BaseAnimation.EFFECT_TYPE.TAB_FADE);
        finish();
    }
    /**
     * When feedback is due and the device is offline, FeedbackActivity opens only if feedback data
     * is cached in preferences. Otherwise the count is zeroed and the method calls itself once;
     * that call ends because the count is now 0. With no feedback, form id 2 returns to login in a
     * cleared task, and other ids reopen a blank copy of this form with the Info toolbar.
     */
    private void CallDashBoardActivity() {

        if(mFeedBAckCount>0){
            if(!Utility.isOnline(mContext)){
                if(new ComeBackPrefrences(mContext).getfeedback()!=null) {
                    callFeedbackActivity();
                }
                else{
                    mFeedBAckCount=0;
                    CallDashBoardActivity();
                }
            }
            else{
                callFeedbackActivity();
            }

        }
        else {

            if (new ComeBackPrefrences(mContext).getFormId() == 2) {


                Intent i = new Intent(mContext, LoginActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivityWithAnim(i, BaseAnimation.EFFECT_TYPE.TAB_FADE);
                finish();
            } else {
                Intent in = new Intent(this, ProfileWithSearchAdditionalActivity.class);
                in.putExtra("value", "0");
                startActivityWithAnim(in, BaseAnimation.EFFECT_TYPE.TAB_FADE);
                finish();
            }
        }
    }
    /**
     * Replaces the default back behaviour and does not call super. Form id 1 returns to the search
     * profile screen when search-from is 2, or to the plain profile screen otherwise; any other
     * form id goes to PriceActivity. Each target starts in a cleared task and this activity
     * finishes.
     */
    @Override
    public void onBackPressed() {

      if(new ComeBackPrefrences(mContext).getFormId()==1) {
          Intent in;
          if(new ComeBackPrefrences(mContext).getSearchFrom()==2){
             in = new Intent(mContext, ProfileWithSearchActivity.class);
          }
          else{
              in = new Intent(mContext, ProfileActivity.class);
          }
                in.putExtra("value", "0");
              in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
              in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
              in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              startActivityWithAnim(in, BaseAnimation.EFFECT_TYPE.TAB_FADE);
              finish();
          }
          else {
              Intent in = new Intent(mContext, PriceActivity.class);
              in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
              in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
              in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              in.putExtra("value", "notspecial");
              startActivityWithAnim(in, BaseAnimation.EFFECT_TYPE.TAB_FADE);
              finish();
        }
    }
}
