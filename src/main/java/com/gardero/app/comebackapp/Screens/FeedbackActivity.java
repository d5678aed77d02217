/*
 * Runs a step-by-step feedback questionnaire: the question list comes from the server (request
 * code 5) or, when offline, from the JSON cached by the last fetch. Each question is shown with up
 * to five answer cards. STEP (index into feedBackDaos) and CURRENT_SELECTION (1-based card number,
 * 0 for none) are shared by the click handlers, the submit path and onResponse. Next with a
 * selection goes to ProcessFeedBack, which sends request code 2 when online and advances in
 * onResponse, or stores the answer in the local database when offline and advances at once. After
 * the last question a dialog leads to CallDashBoardActivity, which picks the next screen from
 * preferences.
 */
package com.gardero.app.comebackapp.Screens;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardero.app.comebackapp.Base.BaseActivity;
import com.gardero.app.comebackapp.Base.BaseAnimation;
import com.gardero.app.comebackapp.Base.ComeBackPrefrences;
import com.gardero.app.comebackapp.Base.TrackerApplication;
import com.gardero.app.comebackapp.R;
import com.gardero.app.comebackapp.Utils.Utility;
import com.gardero.app.comebackapp.db.TrackerDbHandler;
import com.gardero.app.comebackapp.model.FeedBackDao;
import com.gardero.app.comebackapp.model.LabelDao;
import com.gardero.app.comebackapp.model.ProfileDao;
import com.gardero.app.utility.DateTimeUtils;
import com.gardero.app.utility.DialogUtils;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.server.HTTPRequest;
import com.server.HttpConnector;
import com.server.fileutil.CustomVolleyRequestQueue;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives both network replies through onResponse, told apart by request code, and handles card
 * taps through onClick.
 */
public class FeedbackActivity extends BaseActivity implements HttpConnector.HttpResponseListener {

    private Button mNextBtn;
    private TextView mQuestionTv;
    private Button mSkipBtn;
    /**
     * Taken from the "value" intent extra and sent as the Price parameter with every answer,
     * online or offline.
     */
    private String mPriceValue;
    private Context mContext;
    private String mName, mEmail, mMobile, mNationality;
    /**
     * Questions in server order; each entry holds its own nested feedBackDaos list with the answer
     * options for that question.
     */
    private ArrayList<FeedBackDao> feedBackDaos = new ArrayList<>();
    /**
     * STEP is the index of the question on screen; CURRENT_SELECTION is 1 to 5 for the tapped
     * card, and 0 means nothing is chosen yet.
     */
    private int STEP = 0, CURRENT_SELECTION = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        setViewTheme(findViewById(R.id.container_rl));
        mContext = this;
        mPriceValue = getIntent().getStringExtra("value");
        mName = getIntent().getStringExtra("mName");
        mEmail = getIntent().getStringExtra("mEmail");
        mMobile = getIntent().getStringExtra("mMobile");
        callToolbar("Feedback");
        // init must run before any question is loaded, because setDynamicLayout writes into the
        // views that init looks up.
        init();
        // Offline, the screen uses the JSON saved by onResponse case 5 on an earlier online visit;
        // with no cached copy nothing is loaded and every card stays hidden.
        if (!Utility.isOnline(mContext)) {
            if (new ComeBackPrefrences(mContext).getfeedback() != null) {
                getProceedToFeedback(new ComeBackPrefrences(mContext).getfeedback());
            }
        } else {
            // Online, the list is always fetched fresh, and the reply replaces the cache before it
            // is shown.
            getfieldData();
        }
    }

    /**
     * Parses the question array and shows the question at STEP, or leaves the screen at once when
     * the array is empty.
     */
    private void getProceedToFeedback(String json) {
        if (json != null) {
            try {
                // Malformed JSON throws here and is only printed in the catch below, so the screen
                // stays with its cards hidden.
                JSONArray jsonArray = new JSONArray(json);
                if (jsonArray != null && jsonArray.length() > 0) {
                    // Replaces the list rather than appending, so a second load cannot duplicate
                    // questions.
                    feedBackDaos = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        feedBackDaos.add(new FeedBackDao(jsonArray.optJSONObject(i)));
                    }
                    if (feedBackDaos != null && feedBackDaos.size() > 0) {
                        setDynamicLayout(feedBackDaos.get(STEP));
                        setLayoutStep(STEP);
                    }
                } else {
                    // An empty array means there is nothing to ask, so the user goes straight on
                    // to the next screen.
                    CallDashBoardActivity();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            DialogUtils.showOkDialog(mContext, "No Data Found", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The OK button's tag holds its dialog, which is how each listener in this
                    // class closes the dialog it belongs to.
                    Dialog dialog = (Dialog) v.getTag();
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Chooses where to go after feedback ends or is skipped: form id 2 leads to login; otherwise
     * search-from 2 leads to the profile-with-search screen, and any other value leads to the
     * plain profile screen.
     */
    private void CallDashBoardActivity() {
        // EID is reset to "0" before leaving, so the next session does not reuse it.
        BaseActivity.EID = "0";
        if (new ComeBackPrefrences(mContext).getFormId() == 2) {
            Intent i = new Intent(mContext, LoginActivity.class);
            // These three flags start a new task with the chosen screen as its only activity, so
            // Back cannot return to this questionnaire.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityWithAnim(i, BaseAnimation.EFFECT_TYPE.TAB_FADE);
            finish();
        } else {
            if (new ComeBackPrefrences(mContext).getSearchFrom() == 2) {
                Intent in = new Intent(mContext, ProfileWithSearchActivity.class);
                in.putExtra("value", "0");
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivityWithAnim(in, BaseAnimation.EFFECT_TYPE.TAB_FADE);
                finish();
            } else {
                Intent in = new Intent(this, ProfileActivity.class);
                in.putExtra("value", "0");
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivityWithAnim(in, BaseAnimation.EFFECT_TYPE.TAB_FADE);
                finish();
            }
        }
    }

    /**
     * Sends one answer as a GET with request code 2; onResponse handles the reply and moves on to
     * the next question.
     */
    private void feedbackSubmit(String userId, String Emailid, String Name, String MobileNo, String mQuestion,
                                String mAnswer, String mAnswerPic, String mQues_No, String mAnswerNo) {
        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtils.createProgressDialog(mContext, 0));
        httpConnector.setHttpResponseListener(this);
        // Each value is passed through Uri.encode so spaces or '&' in a question or answer cannot
        // break the query string; Eid is read here from LabelDao's instance, while the offline
        // path uses BaseActivity.EID.
        httpConnector.executeAsyncTask("Loyalty/Adv_Save_Form.asmx/Save_Feedback?User_id=" + Uri.encode(userId) + "&Emailid=" + Uri.encode(Emailid) + "&Name=" + Uri.encode(Name) +
                "&MobileNo=" + Uri.encode(MobileNo) + "&Question=" + Uri.encode(mQuestion) + "&Answer=" + Uri.encode(mAnswer) + "&Answer_pic=" +
                Uri.encode(mAnswerPic) + "&Q_no=" + Uri.encode(mQues_No) + "&Answer_no=" + Uri.encode(mAnswerNo) + "&Price=" + Uri.encode(mPriceValue) + "&Locid=" + Uri.encode(new ComeBackPrefrences(mContext).getLocationId()) + "&Eid=" + Uri.encode(LabelDao.getInstance().mEID) +
                "&datetime=" + Uri.encode(DateTimeUtils.getStringFromLongDate(System.currentTimeMillis(), "MM/dd/yyyy HH:mm:ss")), 2, "get", false, null, null, HTTPRequest.URLTYPE_SERVICE, true);
    }

    /**
     * Looks up the buttons, the question text and the five answer cards, and wires their click
     * handlers.
     */
    private void init() {
        mSkipBtn = (Button) findViewById(R.id.skip_btn);
        setViewTheme(mSkipBtn);
        mSkipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Choosing Yes leaves the questionnaire through CallDashBoardActivity, whatever
                // question is on screen.
                DialogUtils.showOkCancelDialog(mContext, "Confirmation", "Feedback submited successfully\nAre you sure you want to skip", "Yes", "No", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Dialog dialog = (Dialog) v.getTag();
                        dialog.dismiss();
                        CallDashBoardActivity();
                    }
                });
            }
        });
        mNextBtn = (Button) findViewById(R.id.next_btn);
        setViewTheme(mNextBtn);
        mNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a card chosen, the answer is submitted; with none, Next skips the question
                // without sending anything.
                if (CURRENT_SELECTION != 0) {
                    ProcessFeedBack();
                } else {
                    // Advances only while another question exists; for example, with 3 questions
                    // and STEP 2, 3 < 3 fails and the completion dialog is shown instead.
                    if (STEP + 1 < feedBackDaos.size()) {
                        STEP++;
                        // The selection is cleared before the next question is drawn, so the
                        // previous highlight does not carry over.
                        CURRENT_SELECTION = 0;
                        setSelectedValue();
                        setDynamicLayout(feedBackDaos.get(STEP));
                    }
                    else
                    {
                        DialogUtils.showOkDialog(mContext, "Feedback submited successfully" ,new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Dialog dialog = (Dialog) v.getTag();
                                dialog.dismiss();
                                CallDashBoardActivity();
                            }
                        });                    }
                }
            }
        });
        mQuestionTv = (TextView) findViewById(R.id.question_tv);

        setViewTheme(findViewById(R.id.checkableRelativeLayout));
        setViewTheme(findViewById(R.id.checkableRelativeLayouttwo));
        setViewTheme(findViewById(R.id.checkableRelativeLayoutthree));
        setViewTheme(findViewById(R.id.checkableRelativeLayoutFour));
        setViewTheme(findViewById(R.id.checkableRelativeLayoutfive));

        // Every card starts hidden; setFeedback makes a card visible only when its answer has
        // text.
        checkableRelativeLayout = (CardView) findViewById(R.id.checkableRelativeLayoutcard);
        checkableRelativeLayout.setVisibility(View.GONE);
        // The activity itself is the listener, and onClick maps each card id to its selection
        // number.
        checkableRelativeLayout.setOnClickListener(this);
        mSingleCheckBox1 = (ImageView) findViewById(R.id.singleitemCheckBoxOne);
        // Each card's check image uses the drawable returned by getDrawableImageViewCOlor for this
        // context.
        mSingleCheckBox1.setImageDrawable(mContext.getResources().getDrawable(getDrawableImageViewCOlor(mContext)));
        singleText1Tv = (TextView) findViewById(R.id.singleitemIdone_tv);
        mImage1Iv = (NetworkImageView) findViewById(R.id.imageviewone_iv);

        checkableRelativeLayouttwo = (CardView) findViewById(R.id.checkableRelativeLayouttwocard);
        checkableRelativeLayouttwo.setVisibility(View.GONE);
        checkableRelativeLayouttwo.setOnClickListener(this);
        mSingleCheckBox2 = (ImageView) findViewById(R.id.singleitemCheckBoxTwo);
        mSingleCheckBox2.setImageDrawable(mContext.getResources().getDrawable(getDrawableImageViewCOlor(mContext)));
        singleText2Tv = (TextView) findViewById(R.id.singleitemIdTwo_tv);
        mImage2Iv = (NetworkImageView) findViewById(R.id.imageviewtwo_iv);

        checkableRelativeLayoutthree = (CardView) findViewById(R.id.checkableRelativeLayoutthreecard);
        checkableRelativeLayoutthree.setVisibility(View.GONE);
        checkableRelativeLayoutthree.setOnClickListener(this);
        mSingleCheckBox3 = (ImageView) findViewById(R.id.singleitemCheckBoxThree);
        mSingleCheckBox3.setImageDrawable(mContext.getResources().getDrawable(getDrawableImageViewCOlor(mContext)));
        singleText3Tv = (TextView) findViewById(R.id.singleitemIdTwothree_tv);
        mImage3Iv = (NetworkImageView) findViewById(R.id.imageviewthree_iv);

        checkableRelativeLayoutFour = (CardView) findViewById(R.id.checkableRelativeLayoutFourcard);
        checkableRelativeLayoutFour.setVisibility(View.GONE);
        checkableRelativeLayoutFour.setOnClickListener(this);
        mSingleCheckBox4 = (ImageView) findViewById(R.id.singleitemCheckBoxFour);
        mSingleCheckBox4.setImageDrawable(mContext.getResources().getDrawable(getDrawableImageViewCOlor(mContext)));
        singleText4Tv = (TextView) findViewById(R.id.singleitemIdFour_tv);
        mImage4Iv = (NetworkImageView) findViewById(R.id.imageviewfour_iv);

        checkableRelativeLayoutfive = (CardView) findViewById(R.id.checkableRelativeLayoutfivecard);
        checkableRelativeLayoutfive.setVisibility(View.GONE);
        checkableRelativeLayoutfive.setOnClickListener(this);
        mSingleCheckBox5 = (ImageView) findViewById(R.id.singleitemCheckBoxFive);
        mSingleCheckBox5.setImageDrawable(mContext.getResources().getDrawable(getDrawableImageViewCOlor(mContext)));
        singleText5Tv = (TextView) findViewById(R.id.singleitemIdFive_tv);
        mImage5Iv = (NetworkImageView) findViewById(R.id.imageviewfive_iv);
    }

    /**
     * Saves the chosen answer to the questions at STEP, either through the service or in the local
     * database.
     */
    private void ProcessFeedBack() {
        // CURRENT_SELECTION is 1-based while the answer list is 0-based, so card 3 reads answer
        // index 2; the same number is sent as text, "3", for the answer number.
        ProfileDao profileDao = new ProfileDao(mName, mEmail, mMobile,
                new ComeBackPrefrences(mContext).getmUserId(), feedBackDaos.get(STEP).mFeedBackQuestion,
                feedBackDaos.get(STEP).feedBackDaos.get(CURRENT_SELECTION - 1).mFeedBackAnswer1,
                feedBackDaos.get(STEP).feedBackDaos.get(CURRENT_SELECTION - 1).mFeedBackAnswer1pic,
                feedBackDaos.get(STEP).mFeedBackQNo, CURRENT_SELECTION + "", "1", DateTimeUtils.getStringFromLongDate(System.currentTimeMillis(), "MM/dd/yyyy HH:mm:ss"),
                mPriceValue, BaseActivity.EID, new ComeBackPrefrences(mContext).getLocationId(), true);
        // Online, nothing advances here; the next question is shown only when onResponse confirms
        // the save.
        if (Utility.isOnline(mContext)) {
            feedbackSubmit(new ComeBackPrefrences(mContext).getmUserId(), mEmail, mName, mMobile, feedBackDaos.get(STEP).mFeedBackQuestion,
                    feedBackDaos.get(STEP).feedBackDaos.get(CURRENT_SELECTION - 1).mFeedBackAnswer1,
                    feedBackDaos.get(STEP).feedBackDaos.get(CURRENT_SELECTION - 1).mFeedBackAnswer1pic,
                    feedBackDaos.get(STEP).mFeedBackQNo, CURRENT_SELECTION + "");
        } else {
            // Offline: store the answer locally and move on
            TrackerDbHandler dbHandler = TrackerApplication.getDatabaseHandler();
            // Offline, the answer goes to the local database, and the screen advances only when
            // the insert returns a positive row id; otherwise it stays on the same question.
            long inserted = dbHandler.AddPunchDetail(profileDao);
            if (inserted > 0) {
                if (STEP + 1 < feedBackDaos.size()) {
                    STEP++;
                    CURRENT_SELECTION = 0;
                    setSelectedValue();
                    setDynamicLayout(feedBackDaos.get(STEP));
                } else {
                    DialogUtils.showOkDialog(mContext, "Feedback submited successfully",new View.OnClickListener() {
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
    }

    @Override
    public void onClick(View v) {
        // Maps the five card ids to selections 1 to 5 and refreshes the highlight; any other view
        // id is passed to BaseActivity.
        switch (v.getId()) {
            case R.id.checkableRelativeLayoutcard:
                CURRENT_SELECTION = 1;
                setSelectedValue();
                break;
            case R.id.checkableRelativeLayouttwocard:
                CURRENT_SELECTION = 2;
                setSelectedValue();
                break;
            case R.id.checkableRelativeLayoutthreecard:
                CURRENT_SELECTION = 3;
                setSelectedValue();
                break;
            case R.id.checkableRelativeLayoutFourcard:
                CURRENT_SELECTION = 4;
                setSelectedValue();
                break;
            case R.id.checkableRelativeLayoutfivecard:
                CURRENT_SELECTION = 5;
                setSelectedValue();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    private CardView checkableRelativeLayout, checkableRelativeLayoutthree, checkableRelativeLayouttwo, checkableRelativeLayoutFour, checkableRelativeLayoutfive;

    /**
     * Clears the selected state on every card and image, then sets it on the card matching
     * CURRENT_SELECTION, so at most one card is selected and 0 leaves all of them clear.
     */
    private void setSelectedValue() {
        checkableRelativeLayout.setSelected(false);
        checkableRelativeLayouttwo.setSelected(false);
        checkableRelativeLayoutthree.setSelected(false);
        checkableRelativeLayoutFour.setSelected(false);
        checkableRelativeLayoutfive.setSelected(false);
        mImage1Iv.setSelected(false);
        mImage2Iv.setSelected(false);
        mImage3Iv.setSelected(false);
        mImage4Iv.setSelected(false);
        mImage5Iv.setSelected(false);
        switch (CURRENT_SELECTION) {
            case 1:
                checkableRelativeLayout.setSelected(true);
                mImage1Iv.setSelected(true);
                break;
            case 2:
                checkableRelativeLayouttwo.setSelected(true);
                mImage2Iv.setSelected(true);
                break;
            case 3:
                checkableRelativeLayoutthree.setSelected(true);
                mImage3Iv.setSelected(true);
                break;
            case 4:
                checkableRelativeLayoutFour.setSelected(true);
                mImage4Iv.setSelected(true);
                break;
            case 5:
                checkableRelativeLayoutfive.setSelected(true);
                mImage5Iv.setSelected(true);
                break;
        }
    }

    /**
     * Requests the question list for the company and location stored in preferences, with request
     * code 5.
     */
    private void getfieldData() {
        // Also called only when online from onCreate, but the guard keeps it from starting a
        // request without a connection.
        if (!Utility.isOnline(mContext))
            return;
        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtils.createProgressDialog(this, 0));
        httpConnector.setHttpResponseListener(this);
        // Companyid and Locid are appended as read from preferences, without Uri.encode.
        httpConnector.executeAsyncTask("Loyalty/Adv_Save_Form.asmx/Get_Feedbacklist?Companyid=" + new ComeBackPrefrences(mContext).getID() +
                "&Locid=" + new ComeBackPrefrences(mContext).getLocationId(), 5, "get", false, null, null, HTTPRequest.URLTYPE_SERVICE, true);
    }

    @Override
    public void onResponse(int reqCode, int statusCode, String json) {
        switch (reqCode) {
            // The save reply is an array whose first object carries the result; an empty array
            // makes getJSONObject(0) throw, which is caught and only printed.
            case 2:
                try {
                    JSONArray jsonArray = new JSONArray(json);
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    String mStatus = jsonObject.optString("Status");
                    String mErrorMsg = jsonObject.optString("Message");
                    // "AlreadyExist" counts as success as well, so an answer the server already
                    // holds still moves the user forward; the comparison ignores case.
                    if (mErrorMsg.equalsIgnoreCase("AlreadyExist") || mErrorMsg.equalsIgnoreCase("SUCCESS")) {
                        if (STEP + 1 < feedBackDaos.size()) {
                            STEP++;
                            CURRENT_SELECTION = 0;
                            setSelectedValue();
                            setDynamicLayout(feedBackDaos.get(STEP));
                        } else {
                            DialogUtils.showOkDialog(mContext, "Feedback submited successfully",new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Dialog dialog = (Dialog) v.getTag();
                                    dialog.dismiss();
                                    CallDashBoardActivity();
                                }
                            });
                        }
                    } else {
                        // Any other message is shown as is, and STEP and the selection stay
                        // unchanged so the user can press Next again to retry.
                        DialogUtils.showOkDialog(mContext, mErrorMsg, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Dialog dialog = (Dialog) v.getTag();
                                dialog.dismiss();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                // The raw reply is cached before parsing, so later offline visits can show the
                // same questions.
                new ComeBackPrefrences(mContext).setfeedback(json);
                getProceedToFeedback(json);
                break;
        }
    }

    private TextView singleText1Tv, singleText2Tv, singleText3Tv, singleText4Tv, singleText5Tv;
    private NetworkImageView mImage1Iv, mImage2Iv, mImage3Iv, mImage4Iv, mImage5Iv;
    private ImageView mSingleCheckBox1, mSingleCheckBox2, mSingleCheckBox3, mSingleCheckBox4, mSingleCheckBox5;

    private void setLayoutStep(int step) {
    }

    @Override
    public void onCancel(boolean canceled) {

    }

    /**
     * Writes the question text and fills one card per answer, with answer index i going to card i
     * + 1.
     */
    private void setDynamicLayout(FeedBackDao feedBackDao) {
        // The number shown is STEP + 1; for example, STEP 0 shows "1. " before the question text.
        mQuestionTv.setText((STEP + 1) + ". " + feedBackDao.mFeedBackQuestion);
        setLayoutStep(feedBackDao.feedBackDaos.size());
        // The switch has cases only for indices 0 to 4, so any answers beyond the fifth are never
        // shown.
        for (int i = 0; i < feedBackDao.feedBackDaos.size(); i++) {
            switch (i) {
                case 0:
                    setFeedback(feedBackDao.feedBackDaos.get(i), checkableRelativeLayout, singleText1Tv, mImage1Iv);
                    break;
                case 1:
                    setFeedback(feedBackDao.feedBackDaos.get(i), checkableRelativeLayouttwo, singleText2Tv, mImage2Iv);
                    break;
                case 2:
                    setFeedback(feedBackDao.feedBackDaos.get(i), checkableRelativeLayoutthree, singleText3Tv, mImage3Iv);
                    break;
                case 3:
                    setFeedback(feedBackDao.feedBackDaos.get(i), checkableRelativeLayoutFour, singleText4Tv, mImage4Iv);
                    break;
                case 4:
                    setFeedback(feedBackDao.feedBackDaos.get(i), checkableRelativeLayoutfive, singleText5Tv, mImage5Iv);
                    break;
            }
        }
    }

    /**
     * Shows or hides one card from an answer: the text controls whether the card shows at all, and
     * the picture URL controls whether its image shows.
     */
    private void setFeedback(FeedBackDao feedBackDao, CardView checkableRelativeLayout, TextView singleText1Tv, NetworkImageView mNetworkImageView) {
        // Both a real null and the literal string "null" count as no answer, and the card is
        // hidden.
        if (feedBackDao.mFeedBackAnswer1 != null && !feedBackDao.mFeedBackAnswer1.equalsIgnoreCase("null")) {
            checkableRelativeLayout.setVisibility(View.VISIBLE);
            if ((feedBackDao.mFeedBackAnswer1 != null && !feedBackDao.mFeedBackAnswer1.equalsIgnoreCase("null"))) {
                singleText1Tv.setVisibility(View.VISIBLE);
                singleText1Tv.setText(feedBackDao.mFeedBackAnswer1);
            } else {
                singleText1Tv.setVisibility(View.GONE);
            }
            // The image is shown only for a non-empty URL that is not the string "null"; otherwise
            // the image view is hidden, while the card and its text stay visible.
            if (feedBackDao.mFeedBackAnswer1pic != null && !feedBackDao.mFeedBackAnswer1pic.equalsIgnoreCase("null") && (feedBackDao.mFeedBackAnswer1pic.length() > 0)) {
                mNetworkImageView.setVisibility(View.VISIBLE);
                ImageLoader mImageLoader = CustomVolleyRequestQueue.getInstance(getApplicationContext()).getImageLoader();
                String url = feedBackDao.mFeedBackAnswer1pic;
                // Plain http URLs are rewritten to https before loading; URLs that are already
                // https are left as they are.
                url = url.replace("http://", "https://");
                // The launcher icon shows while the image loads, and the alert icon shows if
                // loading fails. The view cancels its earlier request when given a new URL.
                mNetworkImageView.setDefaultImageResId(R.mipmap.ic_launcher);
                mNetworkImageView.setErrorImageResId(android.R.drawable.ic_dialog_alert);
                mNetworkImageView.setImageUrl(url, mImageLoader);
            } else
                mNetworkImageView.setVisibility(View.GONE);
        } else
            checkableRelativeLayout.setVisibility(View.GONE);
    }
}
