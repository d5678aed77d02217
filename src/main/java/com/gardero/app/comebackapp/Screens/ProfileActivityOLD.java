/*
 * Collects a feedback form (name, e-mail, mobile, nationality, age group, gender, day and month of
 * birth) together with a smiley rating and a remark, then sends it to a web service or stores it
 * on the device. onCreate sets the toolbar from the "value" extra, binds the views, builds the
 * spinner lists and adapters, and fills the nationality suggestions from the local database or,
 * when that is empty and the device is online, from a service whose reply (request code 5) is
 * written back to the database. Tapping one of four smiley images validates the form and opens a
 * note dialog. Its button calls submitData, which either sends the record through PunchRequest
 * (reply under request code 2) or saves a ProfileDao offline. Spinner choices live in fields set
 * by listeners, and after a save CallDashBoardActivity uses the stored form id to pick the next
 * screen.
 */
package com.gardero.app.comebackapp.Screens;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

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
import com.gardero.app.comebackapp.model.ProfileDao;
import com.gardero.app.comebackapp.validation.ValidationUtils;
import com.gardero.app.utility.DateTimeUtils;
import com.gardero.app.utility.DialogUtils;
import com.androidquery.AQuery;
import com.server.HTTPRequest;
import com.server.HttpConnector;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is the HttpResponseListener for both the nationality fetch and the form submit, so
 * every reply lands in onResponse and is told apart only by the request code given to
 * executeAsyncTask.
 */
public class ProfileActivityOLD extends BaseActivity implements HttpConnector.HttpResponseListener {

    private CheckListAdapter mGenderAdapter;
    private CheckListAdapter mDaysAdapter;
    private CheckListAdapter mMonthAdapter;
    private CheckListAdapter mAgeAdapter;
    /**
     * Choice lists for the four spinners; index 0 of each is a placeholder whose id is "-1", which
     * getCheckGroup turns into an empty string.
     */
    private ArrayList<CheckList> mMonthList, mDaysList, mAgeGroupList, mGenderList;
    private EditText mNameEt;
    private EditText mEmailEt;
    private EditText mMobileEt;
    private AutoCompleteTextView mNationalityEt;
    private Spinner mDaysSpnr;
    private Spinner mMonthSpnr;
    private Spinner mAgeSpinner;
    private Spinner mGenderSpnr;
    private Button mCheckInBtn;
    private Button mCheckOutBtn;
    private Context mContext;
    private String PUNCH_TYPE = "0";
    private boolean isFirstAttempt = false;
    private ImageView mHappyIv;
    private ImageView mSadIv;
    private ImageView mVerySad;
    private ImageView mAngryIv;

    /**
     * Copies of the text fields taken by isDataValid; submitData reads these fields rather than
     * the views, so isDataValid must run before each submit.
     */
    private String mName, mEmail, mMobile, mNationality;
    private String mPunchId = "";
    private long mPunchDate = 0;
    private int REQUEST_CHECK_SETTINGS = 100;
    private String accurateLat = "0.0";
    private String accuratelng = "0.0";
    private Thread myThread;
    /**
     * Latest spinner selections, set by the listeners in setAdapter; each stays null until its
     * spinner first reports a selection, and getCheckGroup maps null to "".
     */
    private CheckList mAgeGroup;
    private CheckList GenderGroup;
    private CheckList DayGroup;
    private CheckList MonthGroup;
    /**
     * Taken from the launching intent's "value" extra and sent as Price with every record; "0"
     * selects the Feedback toolbar title, and it is null when the extra is absent.
     */
    private String mPriceValue = "";
    private TrackerDbHandler dbHandler;
    private CountryArrayAdapter mCountryArrayAdapter;
    /**
     * Shared by getCountryList, the code 5 branch of onResponse and the background thread that
     * writes the list to the database.
     */
    private ArrayList<CountryDao> countryDaos;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        mContext = this;

        dbHandler = TrackerApplication.getDatabaseHandler();
        mPriceValue = getIntent().getStringExtra("value");

        // A null extra falls into the else branch, where string concatenation makes the title
        // "Invoice Value: null".
        if (mPriceValue != null && mPriceValue.equalsIgnoreCase("0")) {


            // Both branches differ only in the title; in each, one listener goes back through
            // onBackPressed and the other opens OfflineTransactionActivity.
            callToolbarRight("Feedback",
                    false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onBackPressed();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent in = new Intent(mContext, OfflineTransactionActivity.class);
                            startActivityWithAnim(in,
                                    BaseAnimation.EFFECT_TYPE.TAB_SLIDE_RIGHT);
                        }
                    }, R.mipmap.hosting, R.mipmap.icon_back);
        } else {

            callToolbarRight("Invoice Value: " + mPriceValue,
                    false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onBackPressed();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent in = new Intent(mContext, OfflineTransactionActivity.class);
                            startActivityWithAnim(in,
                                    BaseAnimation.EFFECT_TYPE.TAB_SLIDE_RIGHT);
                        }
                    }, R.mipmap.hosting, R.mipmap.icon_back);
        }
        // Order matters: init binds the views that setAdapter and getCountryList use, and
        // setCheckList builds the lists that setAdapter wraps.
        init();
        setCheckList();
        setAdapter();
        getSmileyList();
        getCountryList();
    }

    /**
     * Each call passes an empty URL together with the drawable resource for one of the four smiley
     * images.
     */
    private void getSmileyList() {
        AQuery mAqAquery = new AQuery(mContext);
        Utility.setImageUrlView("", mHappyIv, mContext, R.mipmap.happy);
        Utility.setImageUrlView("", mSadIv, mContext, R.mipmap.sad);
        Utility.setImageUrlView("", mVerySad, mContext, R.mipmap.sad_med);
        Utility.setImageUrlView("", mAngryIv, mContext, R.mipmap.very_sad);
    }

    /**
     * A non-empty cached list is used directly; otherwise, only when online, the country table is
     * cleared and the list is requested with code 5. Offline with an empty cache, the nationality
     * field gets no suggestions.
     */
    private void getCountryList() {
        countryDaos = dbHandler.getAllCountryList();
        if (countryDaos != null && countryDaos.size() > 0) {
            setAutoCompleteAdapter(countryDaos);
        } else {
            if (Utility.isOnline(mContext)) {
                dbHandler.deleteCountry();
                HttpConnector httpConnector = new HttpConnector(
                        this, null,
                        DialogUtils.createProgressDialog(this, 0));
                httpConnector
                        .setHttpResponseListener(this);
                // Request code 5 routes the reply to the nationality branch of onResponse.
                httpConnector.executeAsyncTask(
                        "/Loyalty/Get_Nationality.asmx/mFieldname3",
                        5, "get", false,
                        null, null, HTTPRequest.URLTYPE_SERVICE, true);
            }
        }
    }


    /**
     * Builds a new adapter over the given list on every call and replaces the one on the
     * nationality field.
     */
    private void setAutoCompleteAdapter(ArrayList<CountryDao> countryDaos) {
        mCountryArrayAdapter = new CountryArrayAdapter(mContext, R.layout.simple_text_view, countryDaos);
        mNationalityEt.setAdapter(mCountryArrayAdapter);
    }

    /**
     * Each list starts with a "-1" placeholder so that an untouched spinner shows a prompt and
     * submits an empty value.
     */
    private void setCheckList() {

        mAgeGroupList = new ArrayList<CheckList>();
        mAgeGroupList.add(new CheckList("-1", "Age Group"));
        mAgeGroupList.add(new CheckList("less than 20", "Less than 20"));
        mAgeGroupList.add(new CheckList("21-30", "21-30"));
        mAgeGroupList.add(new CheckList("31-40", "31-40"));
        mAgeGroupList.add(new CheckList("41-50", "41-50"));
        mAgeGroupList.add(new CheckList("51-60", "51-60"));
        mAgeGroupList.add(new CheckList("Above 60", "Above 60"));

        mGenderList = new ArrayList<CheckList>();
        mGenderList.add(new CheckList("-1", "mFieldname2"));
        mGenderList.add(new CheckList("Male", "Male"));
        mGenderList.add(new CheckList("Female", "Female"));

        //day-of-month choices for the date of birth
        mDaysList = new ArrayList<CheckList>();
        mDaysList.add((new CheckList("-1", "DOB Date")));
        // Id and label are zero-padded, so 7 becomes "07" and the day sent is always two digits.
        for (int i = 1; i <= 31; i++) {
            String days = String.format("%02d", i);
            mDaysList.add(new CheckList(days + "", days + ""));
        }

        mMonthList = new ArrayList<CheckList>();
        mMonthList.add(new CheckList("-1", "DOB Month"));
        for (int i = 1; i <= 12; i++) {
            String days = String.format("%02d", i);
            // The label is the two-digit month reformatted from pattern "MM" to "MMM", while the
            // id stays the two-digit number, e.g. "03".
            String month = DateTimeUtils.getStringintoAnyFormat(days, "MM", "MMM");
            mMonthList.add(new CheckList(days + "", month));
        }
    }

    /**
     * Each spinner gets an adapter over its own list, so the position a listener receives indexes
     * that same list.
     */
    private void setAdapter() {
        isFirstAttempt = false;

        mAgeAdapter = new CheckListAdapter(mContext, mAgeGroupList);
        mGenderAdapter = new CheckListAdapter(mContext, mGenderList);
        mMonthAdapter = new CheckListAdapter(mContext, mMonthList);
        mDaysAdapter = new CheckListAdapter(mContext, mDaysList);


        mAgeSpinner.setAdapter(mAgeAdapter);
        mAgeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the CheckList object, not the position; getCheckGroup later extracts its
                // id.
                mAgeGroup = mAgeGroupList.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        mGenderSpnr.setAdapter(mGenderAdapter);
        mGenderSpnr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                GenderGroup = mGenderList.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        mDaysSpnr.setAdapter(mDaysAdapter);
        mDaysSpnr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                DayGroup = mDaysList.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        mMonthSpnr.setAdapter(mMonthAdapter);
        mMonthSpnr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                MonthGroup = mMonthList.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    /**
     * Every value is URL-encoded before it is put into the query. The datetime is the device's
     * current time in "MM/dd/yyyy HH:mm:ss" form. Request code 2 routes the reply to the save
     * branch of onResponse.
     */
    private void PunchRequest(String userId, String Locid, String Emailid, String Name, String MobileNo, String AgeGroup, String Gender, String Nationality, String DobDate, String DobMonth, String Smiley, String Remark, String Price) {

        // Arguments are taken by position, so callers must pass them in the declared order, with
        // age group, gender, day and month already converted by getCheckGroup.
        HttpConnector httpConnector = new HttpConnector(this, null,
                DialogUtils.createProgressDialog(mContext, 0));
        httpConnector
                .setHttpResponseListener(this);
        httpConnector
                .executeAsyncTask("Loyalty/Save_Form.asmx/Save_My_Form?User_id=" + encodeParam(userId) + "&Locid=" + encodeParam(Locid) + "&Emailid=" + encodeParam(Emailid) + "&Name=" + encodeParam(Name) + "&MobileNo=" + encodeParam(MobileNo) + "&mFieldname1=" + encodeParam(AgeGroup) + "&mFieldname2=" + encodeParam(Gender) + "&mFieldname3=" + encodeParam(Nationality) + "&mFieldname4=" + encodeParam(DobDate) + "&mFieldname5=" + encodeParam(DobMonth) + "&mFieldname6=" + encodeParam(Smiley) + "&mFieldname7=" + encodeParam(Remark) + "&datetime=" + encodeParam(DateTimeUtils.getStringFromLongDate(System.currentTimeMillis(), "MM/dd/yyyy HH:mm:ss")) + "&Price=" + encodeParam(Price),
                        2, "get", false,
                        null, null, HTTPRequest.URLTYPE_SERVICE, true);
    }

    /**
     * String.valueOf turns a null argument into the text "null" before encoding, so null is sent
     * as "null". As an example, "a b&c" becomes "a+b%26c". UTF-8 is always supported on the
     * platform, so the rethrow exists only to satisfy the checked exception.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Binds the views; the nationality field starts suggesting after two typed characters.
     */
    private void init() {

        mDaysSpnr = (Spinner) findViewById(R.id.date_spnr);
        mMonthSpnr = (Spinner) findViewById(R.id.month_spnr);
        mGenderSpnr = (Spinner) findViewById(R.id.gender_spnr);
        mAgeSpinner = (Spinner) findViewById(R.id.age_group_spnr);
        mNameEt = (EditText) findViewById(R.id.name_et);
        mEmailEt = (EditText) findViewById(R.id.email_et);
        mMobileEt = (EditText) findViewById(R.id.mobile_et);
        mNationalityEt = (AutoCompleteTextView) findViewById(R.id.nationality_et);
        mNationalityEt.setThreshold(2);
        mHappyIv = (ImageView) findViewById(R.id.happy_iv);
        mSadIv = (ImageView) findViewById(R.id.sad_iv);
        mVerySad = (ImageView) findViewById(R.id.sad_med_iv);
        mAngryIv = (ImageView) findViewById(R.id.very_sad_iv);
        // The activity handles these clicks itself, and onClick dispatches on the view id.
        mHappyIv.setOnClickListener(this);
        mSadIv.setOnClickListener(this);
        mVerySad.setOnClickListener(this);
        mAngryIv.setOnClickListener(this);

    }

    /**
     * The note field of the most recently opened note dialog. Because all four smiley cases share
     * it, a dialog button reads whichever field was assigned last.
     */
    private EditText editText = null;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.happy_iv:

                if (isDataValid()) {
                    editText = DialogUtils.shownoteDialog(mContext, "Happy", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The cast requires the dialog button's tag to hold its Dialog.
                            Dialog dialog = (Dialog) v.getTag();
                            dialog.dismiss();
                            // The remark is trimmed and may be empty, in which case an empty
                            // remark is submitted.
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
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * The ProfileDao is built on every submit but used only on the offline path. Online, the same
     * values go to PunchRequest and the reply is handled under code 2. Offline, the record is
     * saved locally, and only a positive result from AddPunchDetail shows the "Record Save" dialog
     * that leads on to CallDashBoardActivity.
     */
    private void submitData(String remark, int smileyType) {

        ProfileDao profileDao = new ProfileDao(new ComeBackPrefrences(mContext).getmUserId(),
                new ComeBackPrefrences(mContext).getLocationId(),
                mEmail, mName, mMobile, getCheckGroup(mAgeGroup),
                getCheckGroup(GenderGroup), mNationality,
                getCheckGroup(DayGroup), getCheckGroup(MonthGroup), "" + smileyType, remark, mPriceValue, getCheckGroup(mAgeGroup),
                getCheckGroup(GenderGroup), getCheckGroup(DayGroup), getCheckGroup(MonthGroup), DateTimeUtils.getStringFromLongDate(System.currentTimeMillis(), "MM/dd/yyyy HH:mm:ss")
        );

        // Connectivity is checked at submit time, so the same form can go either path.
        if (Utility.isOnline(mContext)) {
            PunchRequest(
                    new ComeBackPrefrences(mContext).getmUserId(),
                    new ComeBackPrefrences(mContext).getLocationId(),
                    mEmail, mName, mMobile, getCheckGroup(mAgeGroup),
                    getCheckGroup(GenderGroup), mNationality,
                    getCheckGroup(DayGroup), getCheckGroup(MonthGroup), "" + smileyType, remark, mPriceValue
            );

        } else {
            TrackerDbHandler dbHandler = TrackerApplication.getDatabaseHandler();
            // A result of zero or less shows nothing and leaves the form as it is.
            if (dbHandler.AddPunchDetail(profileDao) > 0) {
                DialogUtils.showOkDialog(mContext,
                        "Record Save", new View.OnClickListener() {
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
     * Returns the selected id, or "" for null or the "-1" placeholder. For example, an untouched
     * age spinner gives "" and choosing "21-30" gives "21-30".
     */
    private String getCheckGroup(CheckList mAgeGroup) {
        return mAgeGroup != null && !mAgeGroup.mCheckId.equalsIgnoreCase("-1") ? mAgeGroup.mCheckId : "";
    }

    /**
     * Passes when either the mobile number or the e-mail is valid; only these two fields decide
     * the result, and the nationality text and spinners are not checked here.
     */
    private boolean isDataValid() {

        // Clears errors from an earlier attempt before checking again.
        mNameEt.setError(null);
        mEmailEt.setError(null);
        mMobileEt.setError(null);
        mNationalityEt.setError(null);
        mName = mNameEt.getText().toString();
        mEmail = mEmailEt.getText().toString();
        mMobile = mMobileEt.getText().toString();
        mNationality = mNationalityEt.getText().toString();

        // either a valid mobile number or a valid e-mail is enough
        boolean flag = false;
        if (ValidationUtils.isValidMobile(mMobile) || ValidationUtils.isValidEmail(mEmail)) {
            flag = true;
        } else {
            // Reached only when both checks have failed, so the e-mail field receives the error
            // and the focus. For example, an empty e-mail with mobile "123" marks the e-mail
            // field.
            if (!ValidationUtils.isValidEmail(mEmail)) {
                mEmailEt.setError(getString(R.string.error_invalid_email));
                mEmailEt.requestFocus();
            } else if (!ValidationUtils.isValidMobile(mMobile)) {
                mMobileEt.setError(getString(R.string.error_invalid_mobile));
                mMobileEt.requestFocus();
            } else {
                flag = true;
            }
        }
        return flag;
    }


    @Override
    public void onResponse(int reqCode, int statusCode, String json) {

        switch (reqCode) {
            case 5:

                if (json != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(json);
                        if (jsonArray != null && jsonArray.length() > 0) {

                            // A first element that carries a "Status" key is treated as a status
                            // reply rather than a country list, and the branch then does nothing.
                            if (jsonArray.optJSONObject(0) != null && !jsonArray.optJSONObject(0).has("Status")) {
                                if (jsonArray != null) {
                                    countryDaos = new ArrayList<CountryDao>();
                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        JSONObject mJsonFinaceObj = jsonArray.optJSONObject(i);
                                        // Missing "TCountry" or "Message" keys become empty
                                        // strings.
                                        CountryDao mTempObject = new CountryDao(
                                                mJsonFinaceObj.optString("TCountry", ""),
                                                mJsonFinaceObj.optString("Message", ""));
                                        countryDaos.add(mTempObject);

                                        setAutoCompleteAdapter(countryDaos);
                                    }

                                    // The database write runs off the UI thread and reads the
                                    // countryDaos field, which now holds the freshly parsed list.
                                    Thread mThread = new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dbHandler.AddCountry(countryDaos);
                                        }
                                    });
                                    mThread.start();
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;

            // Reads Status and Message from the first element. Status is compared with "SUCCESS"
            // ignoring case, and a missing Status reads as "" and counts as failure.
            case 2:
                try {

                    JSONArray jsonArray = new JSONArray(json);
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    String mStatus = jsonObject.optString("Status");
                    final String mErrorMsg = jsonObject.optString("Message");
                    if (!mStatus.equalsIgnoreCase("SUCCESS")) {
                        // On failure the server message is shown and the form stays open so it can
                        // be resubmitted.
                        DialogUtils.showOkDialog(mContext,
                                mErrorMsg, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Dialog dialog = (Dialog) v.getTag();
                                        dialog.dismiss();
                                    }
                                });
                    } else {
                        // On success, confirming the message moves on through
                        // CallDashBoardActivity.
                        DialogUtils.showOkDialog(mContext,
                                mErrorMsg, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Dialog dialog = (Dialog) v.getTag();
                                        dialog.dismiss();
                                        CallDashBoardActivity();
                                    }
                                });
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 6:
                if (json != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(json);
                        if (jsonArray != null && jsonArray.length() > 0 && jsonArray.optJSONObject(0) != null) {
                            jsonArray.optJSONObject(0);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Cancelling a request does nothing here, so the form stays as it was.
     */
    @Override
    public void onCancel(boolean canceled) {

    }

    /**
     * With form id 2, LoginActivity starts in a fresh task with the back stack cleared. Otherwise
     * a new instance of this screen starts with value "0", which shows the Feedback title and
     * empty fields. In both cases the current instance finishes.
     */
    private void CallDashBoardActivity() {
        if (new ComeBackPrefrences(mContext).getFormId() == 2) {
            Intent i = new Intent(mContext, LoginActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityWithAnim(i, BaseAnimation.EFFECT_TYPE.TAB_FADE);
            finish();
        } else {
            Intent in = new Intent(this, ProfileActivityOLD.class);
            in.putExtra("value", "0");
            startActivityWithAnim(in, BaseAnimation.EFFECT_TYPE.TAB_FADE);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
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

}
