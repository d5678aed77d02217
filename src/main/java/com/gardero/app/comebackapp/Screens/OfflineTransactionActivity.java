/*
 * Lists the form and feedback records saved on the device while offline, and uploads them when the
 * user asks. On creation, getTransactionHistory loads every stored row into punchDaos and passes
 * that list to the adapter. The push button then sends each row as its own asynchronous GET, to
 * the form or the feedback endpoint depending on mType. A row's mTempId also serves as its request
 * code. When a reply counts as done, deletePunch removes the row from the database and resetList
 * removes it from punchDaos before the list redraws. Rows whose reply fails or cannot be parsed
 * stay in both places for the next push.
 */
package com.gardero.app.comebackapp.Screens;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.gardero.app.comebackapp.Base.BaseActivity;
import com.gardero.app.comebackapp.Base.TrackerApplication;
import com.gardero.app.comebackapp.R;
import com.gardero.app.comebackapp.Utils.Utility;
import com.gardero.app.comebackapp.adapter.OfflineTransactionAdapter;
import com.gardero.app.comebackapp.db.TrackerDbHandler;
import com.gardero.app.comebackapp.model.ProfileDao;
import com.gardero.app.comebackapp.model.TransactionDao;
import com.gardero.app.utility.DialogUtils;
import com.server.HTTPRequest;
import com.server.HttpConnector;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfflineTransactionActivity extends BaseActivity implements View.OnClickListener, HttpConnector.HttpResponseListener {
    private ListView mHistortTransLv;
    private OfflineTransactionAdapter mTransactionAdapter;
    private List<TransactionDao> mTransactionList;
    private TransactionDao transactionModel;
    private Context mContext;
    private ArrayList<ProfileDao> punchDaos;
    /**
     * Set to the number of rows loaded in getTransactionHistory; resetList leaves it unchanged.
     */
    private int listcount = 0 ;
    /**
     * After a non-empty load this refers to the same list object as punchDaos.
     */
    private ArrayList<ProfileDao> mTransactionModel;
    /**
     * Fetched again from TrackerApplication before each use.
     */
    private TrackerDbHandler dbHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_history_transaction_activity);
        mContext = this;
        callToolbar("Offline Form",false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        init();
        // This must come after init, because the load hands its rows to mTransactionAdapter, which
        // init creates.
        getTransactionHistory(false);
    }

    private void init() {
        mHistortTransLv = (ListView) findViewById(R.id.listview);
        Button pushButton = (Button) findViewById(R.id.leave_app_btn);
        pushButton.setText("Push To Server");
        pushButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Utility.isOnline(mContext)){
                    // This is null only if no load has assigned it yet.
                    if(punchDaos != null) {
                        // The loop sends every request without waiting. Each callback carries its
                        // own request code, the row's mTempId.
                        for (int i = 0; i < punchDaos.size(); i++) {
                            ProfileDao punchDao = punchDaos.get(i);
                            // mType "0" marks a form record; any other value is sent as feedback.
                            if (punchDao.mType.equalsIgnoreCase("0")) {
                                // mTempId must hold integer text, or parseInt throws and the loop
                                // stops at that row. The value sent is the row's own id, so the
                                // reply can find the same row again.
                                PunchRequest(punchDao.userId, punchDao.Locid,
                                        punchDao.Emailid, punchDao.Name, punchDao.MobileNo,
                                        punchDao.mFieldname1, punchDao.mFieldname2,
                                        punchDao.mFieldname3, punchDao.mFieldname4,
                                        punchDao.mFieldname5, "" + punchDao.mFieldname6,
                                        punchDao.mFieldname7, punchDao.Price, punchDao.DATETime, Integer.parseInt(punchDao.mTempId),
                                        punchDao.mEID);
                            } else {
                                feedbackSubmit(punchDao.userId, punchDao.Emailid, punchDao.Name,
                                        punchDao.MobileNo, punchDao.mQuestion,
                                        punchDao.mAnswer, punchDao.mAnswerPic, punchDao.mQuesNo,
                                        punchDao.mAnswerNo, Integer.parseInt(punchDao.mTempId),
                                        punchDao.mEID, punchDao.Price, punchDao.Locid,
                                        punchDao.DATETime);

                            }
                        }
                    }
                }else{
                    DialogUtils.showOkDialog(mContext, R.string.Network_erro, R.string.No_internet_connection, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The dialog is read back from the clicked view's tag so the listener
                            // can dismiss it.
                            final Dialog dialog = (Dialog) view.getTag();
                            dialog.dismiss();
                        }
                    });
                }
            }
        });
        setViewTheme(pushButton);
        // The adapter starts empty until getTransactionHistory gives it rows.
        mTransactionAdapter = new OfflineTransactionAdapter(mContext);
        mHistortTransLv.setAdapter(mTransactionAdapter);

    }

    /**
     * Uploads one feedback record with a fresh HttpConnector and progress dialog per call, and
     * sets an inline listener that handles only this request's reply.
     */
    private void feedbackSubmit(String userid, String emailid, String name, String mobileNo,
                                String question, String answer, String answerUrl,
                                String QuesNo, String AnswerNo,
                                int reqCode, String eId, String price, String LocId, String DateTiem) {
        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtils.createProgressDialog(mContext, 0));
        httpConnector.setHttpResponseListener(new HttpConnector.HttpResponseListener() {
            @Override
            public void onResponse(int requestCode, int statusCode, String result) {
                Log.d("setHttpResponseListener", ":-" + requestCode + " : " + result);
                try {
                    // The reply is expected to be a JSON array whose first object holds "Message";
                    // a parse failure is only logged, and the row stays stored.
                    JSONObject jsonObject = (new JSONArray(result)).getJSONObject(0);
                    jsonObject.optString("Status");
                    String mErrorMsg = jsonObject.optString("Message");
                    Log.d("setHttpResponseListener", ":-" + requestCode + " : " + result);
                    // Both "SUCCESS" and "AlreadyExist", in any letter case, count as done, so a
                    // record sent again after a lost reply is still cleared. Any other message
                    // keeps the row.
                    if(mErrorMsg.equalsIgnoreCase("AlreadyExist") || mErrorMsg.equalsIgnoreCase("SUCCESS")){
                        // The database row goes first because it is what the next load reads;
                        // resetList only updates what is on screen.
                        deletePunch(requestCode);
                        resetList(requestCode);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(boolean canceled) {

            }
        });
        // The datetime sent here is the record's stored DATETime, the time the answer was given.
        httpConnector.executeAsyncTask("Loyalty/Adv_Save_Form.asmx/Save_Feedback?User_id=" + Uri.encode(userid)
                + "&Emailid=" + Uri.encode(emailid) + "&Locid=" + Uri.encode(LocId)
                + "&Name=" + Uri.encode(name) + "&MobileNo=" + Uri.encode(mobileNo)
                + "&Question=" + Uri.encode(question)
                + "&Eid=" + Uri.encode(eId)
                + "&Answer=" + Uri.encode(answer) + "&Answer_pic=" + Uri.encode(answerUrl)
                + "&Q_no=" + Uri.encode(QuesNo) + "&Answer_no=" + Uri.encode(AnswerNo)
                + "&Price=" + Uri.encode(price)
                + "&datetime=" + Uri.encode(DateTiem), reqCode, "get", false,
                null, null, HTTPRequest.URLTYPE_SERVICE, true);
    }

    /**
     * Removes the row whose mTempId is the reply's request code from punchDaos, then refreshes the
     * adapter.
     */
    private void resetList(int requestCode) {
        for (int i = 0; i < punchDaos.size(); i++) {
            // The match compares text: request code 12 becomes "12" and is checked against each
            // mTempId.
            if (punchDaos.get(i).mTempId.equals("" + requestCode)) {
                punchDaos.remove(i);
                // Only the first matching row is removed for each reply.
                break;
            }
        }

        mTransactionAdapter.notifyDataSetChanged();
    }

    /**
     * Uploads one form record. Like feedback, it sends the stored DATETime rather than the
     * current time. Success is judged on "Message" the same way.
     */
    private void PunchRequest(String userid, String locId, String emailid, String name,
                              String mob, String Age, String Gender, String Nationality, String Dob,
                              String DobMonth, String Smiley, String Remark,
                              String Price, String DateTiem, int reqCode, String eId) {
        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtils.createProgressDialog(mContext, 0));
        httpConnector.setHttpResponseListener(new HttpConnector.HttpResponseListener() {
            @Override
            public void onResponse(int requestCode, int statusCode, String result) {
                Log.d("setHttpResponseListener", ":-" + requestCode + " : " + result);
                try {
                    JSONObject jsonObject = (new JSONArray(result)).getJSONObject(0);
                    jsonObject.optString("Status");
                    String mErrorMsg = jsonObject.optString("Message");
                    if(mErrorMsg.equalsIgnoreCase("AlreadyExist") || mErrorMsg.equalsIgnoreCase("SUCCESS")){
                        deletePunch(requestCode);
                        resetList(requestCode);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(boolean canceled) {

            }
        });
        // The push loop passes mFieldname1 to mFieldname7 in order into these parameters, which go
        // out as Field1 to Field7; the parameter names do not change that mapping.
        httpConnector.executeAsyncTask("Loyalty/Adv_Save_Form.asmx/Save_My_Form?User_id=" + Uri.encode(userid)
                + "&Locid=" + Uri.encode(locId) + "&Eid=" + Uri.encode(eId)
                + "&Emailid=" + Uri.encode(emailid) + "&Name=" + Uri.encode(name) + "&MobileNo=" + Uri.encode(mob)
                + "&Field1=" + Uri.encode(Age)
                + "&Field2=" + Uri.encode(Gender)
                + "&Field3=" + Uri.encode(Nationality)
                + "&Field4=" + Uri.encode(Dob)
                + "&Field5=" + Uri.encode(DobMonth)
                + "&Field6=" + Uri.encode(Smiley)
                + "&Field7=" + Uri.encode(Remark)
                + "&datetime=" + Uri.encode(DateTiem)
                + "&Price=" + Uri.encode(Price), reqCode, "get", true,
                null, null, HTTPRequest.URLTYPE_SERVICE, true);

    }

    /**
     * Replaces punchDaos with every row from the database. If there are none, it shows "No Data
     * Found" and leaves the adapter as it was.
     */
    private void getTransactionHistory(boolean isRunBck) {
        dbHandler = TrackerApplication.getDatabaseHandler();
        punchDaos = dbHandler.getAllPunchList();
        listcount = punchDaos.size();
        if (punchDaos != null && punchDaos.size() > 0) {
            mTransactionModel = punchDaos;
            mTransactionAdapter.setViewAllContentList(mTransactionModel);
        } else {
            DialogUtils.showOkDialog(mContext, "No Data Found", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Dialog dialog = (Dialog) view.getTag();
                    dialog.dismiss();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * This is the activity's own reply handler. Unlike the inline listeners, it judges by
     * "Status", only deletes the database row, and leaves punchDaos and the list untouched.
     */
    @Override
    public void onResponse(int requestCode, int statusCode, String result) {
        Log.d("onResponse", ":-" + requestCode + " : " + result);

        try {
            JSONObject jsonObject = (new JSONArray(result)).getJSONObject(0);
            String mStatus = jsonObject.optString("Status");
            jsonObject.optString("Message");
            if (mStatus.equalsIgnoreCase("SUCCESS")) {
               deletePunch(requestCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects a JSON object whose "API" array holds the status in its first element. A "SUCCESS"
     * status there deletes the database row for the request code.
     */
    private void DoProcess(int requestCode, int statusCode, String result) {
        try {
            Log.d("Service", requestCode + ":" + statusCode);
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject != null) {
                JSONArray jsonArray = jsonObject.optJSONArray("API");
                if(jsonArray != null){
                    String mStatus = jsonArray.optJSONObject(0).optString("Status");
                    if (mStatus != null && mStatus.equalsIgnoreCase("SUCCESS")) {
                        deletePunch(requestCode);
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void deletePunch(int requestCode) {
        dbHandler = TrackerApplication.getDatabaseHandler();
        // The handler takes the id as text; its result is only logged.
        int res = dbHandler.deletePunch("" + requestCode);
        Log.d("Delete Punch ", requestCode + ":" + res);
    }

    @Override
    public void onCancel(boolean canceled) {

    }
}
