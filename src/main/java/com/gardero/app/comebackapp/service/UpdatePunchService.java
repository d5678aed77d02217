/*
 * Uploads punch rows saved in the local database to the server, then deletes each row once the
 * server accepts it. onCreate reads the row count and stops the service at once when it is zero;
 * otherwise getListProcess loads all rows and sends each one as its own GET request, to the form
 * or feedback endpoint according to its mType. Each request carries the row's mTempId, parsed to
 * an int, as its request code. onResponse gets that code back and passes it to deletePunch, which
 * ties every server reply to the row it came from.
 */
package com.gardero.app.comebackapp.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.gardero.app.comebackapp.Base.TrackerApplication;
import com.gardero.app.comebackapp.db.TrackerDbHandler;
import com.gardero.app.comebackapp.model.ProfileDao;
import com.gardero.app.utility.DialogUtils;
import com.server.HTTPRequest;
import com.server.HttpConnector;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePunchService extends Service implements HttpConnector.HttpResponseListener {
    /**
     * Taken from the application in onCreate and shared by every database step in this service.
     */
    private TrackerDbHandler dbHandler;
    private Context context;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can only be started, never bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The service itself is the Context used to build the progress dialog for each request.
        context = this;
        dbHandler = TrackerApplication.getDatabaseHandler();
        // The count is checked before any row is loaded; with zero rows no request is made and the
        // service ends here.
        int pSize = getPunchList();
        if (pSize > 0) {
            getListProcess();
        } else {
            stopSelf();
        }
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }


    private void getListProcess() {
        ArrayList<ProfileDao> pList = dbHandler.getAllPunchList();
        // Rows whose mType is "0" are forms; any other value is a feedback answer.
        for (ProfileDao pd : pList) {
            if (pd.mType.equalsIgnoreCase("0")) {
                // Integer.parseInt(pd.mTempId) becomes the request code, so a non-numeric mTempId
                // throws and ends the loop. The concatenation with "" turns mFieldname6 into a
                // String whatever its declared type.
                PunchRequest(pd.userId, pd.Locid, pd.Emailid,
                        pd.Name, pd.MobileNo, pd.mFieldname1, pd.mFieldname2,
                        pd.mFieldname3, pd.mFieldname4, pd.mFieldname5, "" + pd.mFieldname6,
                        pd.mFieldname7, pd.Price, pd.DATETime, Integer.parseInt(pd.mTempId), pd.mEID);

            } else {
                feedbackSubmit(pd.userId, pd.Emailid, pd.Name, pd.MobileNo, pd.mQuestion, pd.mAnswer,
                        pd.mAnswerPic, pd.mQuesNo, pd.mAnswerNo, Integer.parseInt(pd.mTempId), pd.mEID,
                        pd.Price, pd.Locid, pd.DATETime);
            }

        }


    }

    private void feedbackSubmit(String user_id, String emailid, String name, String mobile, String question,
                                String answer, String ansPic, String qno, String ansno, int token, String eid,
                                String price, String locid, String datetime) {

        // Each request gets its own HttpConnector and progress dialog, with this service as the
        // listener for its reply.
        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtils.createProgressDialog(context, 0));
        httpConnector.setHttpResponseListener(this);
        // The datetime sent here is the stored row's own DATETime, the time the answer was given.
        String getUrl = "Loyalty/Adv_Save_Form.asmx/Save_Feedback?User_id=" + Uri.encode(user_id) + "&Emailid=" +
                Uri.encode(emailid) + "&Name=" + Uri.encode(name) + "&Locid=" + Uri.encode(locid) + "&MobileNo=" + Uri.encode(mobile) + "&Question=" + Uri.encode(question) +
                "&Eid=" + Uri.encode(eid) + "&Answer=" + Uri.encode(answer) + "&Answer_pic=" + Uri.encode(ansPic) + "&Q_no=" + Uri.encode(qno) +
                "&Answer_no=" + Uri.encode(ansno) + "&Price=" + Uri.encode(price)+
                "&datetime="+Uri.encode(datetime);

        // The token goes out with the request and comes back as reqCode in onResponse, where it
        // names the row to delete.
        httpConnector.executeAsyncTask(getUrl, token, "get", false, null, null, HTTPRequest.URLTYPE_SERVICE, true);

    }

    private void PunchRequest(String user_id, String locid, String emailid, String name, String mobile, String age_group, String sex,
                              String nationality, String dob_date, String dob_month,
                              String smillyno, String remarks, String price, String datetime, int token, String eid) {

        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtils.createProgressDialog(context, 0));
        httpConnector.setHttpResponseListener(this);
        // Every value goes through Uri.encode, so spaces, ampersands and other reserved characters
        // in user input cannot split or corrupt the query string. Field1 to Field7 take
        // mFieldname1 to mFieldname7 in the order getListProcess passes them.
        String getUrl = "Loyalty/Adv_Save_Form.asmx/Save_My_Form?User_id=" + Uri.encode(user_id) + "&Locid=" + Uri.encode(locid) + "&Eid=" + Uri.encode(eid) +
                "&Emailid=" + Uri.encode(emailid) + "&Name=" + Uri.encode(name) + "&MobileNo=" + Uri.encode(mobile) +
                "&Field1=" + Uri.encode(age_group) + "&Field2=" + Uri.encode(sex) + "&Field3=" + Uri.encode(nationality) + "&Field4=" + Uri.encode(dob_date) +
                "&Field5=" + Uri.encode(dob_month) + "&Field6=" + Uri.encode(smillyno) + "&Field7=" + Uri.encode(remarks) +
                "&datetime=" + Uri.encode(datetime) + "&Price=" + Uri.encode(price);
        httpConnector.executeAsyncTask(getUrl, token, "get", true, null, null, HTTPRequest.URLTYPE_SERVICE, true);


    }


    private int getPunchList() {
        return dbHandler.getPunchCount();
    }


    @Override
    public void onResponse(int reqCode, int statusCode, String result) {

        try {
            // The reply must be a JSON array whose first element holds a Message. A reply that is
            // not an array, or is an empty array, throws JSONException and leaves the row stored.
            JSONArray jsonArray = new JSONArray(result);

            JSONObject jsonObject = jsonArray.getJSONObject(0);

            String Status = jsonObject.optString("Status");
            String mErrorMsg = jsonObject.optString("Message");
            // Both "SUCCESS" and "AlreadyExist", in any case, count as delivered. Any other
            // message keeps the row, so it is sent again the next time the service starts.
            if (mErrorMsg.equalsIgnoreCase("AlreadyExist") || mErrorMsg.equalsIgnoreCase("SUCCESS")) {
                deletePunch(reqCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    private void DoProcess(int reqCode, int statusCode, String result) {
        try {
            Log.d("Service", reqCode + ":" + statusCode);
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject != null) {
                JSONArray jsonArray = jsonObject.optJSONArray("API");
                if (jsonArray != null) {
                    JSONObject jsonObjectResult = jsonArray.optJSONObject(0);
                    String mStatus = jsonObjectResult.optString("Status");
                    if (mStatus != null && mStatus.equalsIgnoreCase("SUCCESS")) {
                        deletePunch(reqCode);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void deletePunch(int reqCode) {
        // The row id is the request code turned back into a string; the count the handler returns
        // is only logged.
        int s = dbHandler.deletePunch("" + reqCode);
        Log.d("Delete Punch ", reqCode + ":" + s);
    }

    @Override
    public void onCancel(boolean canceled) {

    }
}
