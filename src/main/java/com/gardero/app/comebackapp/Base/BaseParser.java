/*
 * Reads a JSON reply string into a JSONObject, records its "status" flag and "message" text, and
 * then hands out the "response" member as an object or array for callers to read. parse must run
 * first, or setResponseObject must be called, because every getter that reads JSON works off
 * responseObject and returns null until it is set. The total-records, global-error and next-URI
 * fields are plain holders that callers set and read.
 */
package com.gardero.app.comebackapp.Base;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseParser {
    /**
     * Keeps this text when parse gets null or unparseable input; a parsed reply without a
     * "message" key sets it to the empty string instead.
     */
    private String mMessage = "Can not connect to server";
    private boolean mStatus = false;

    protected String mResponseCode = "unknown";
    protected JSONObject responseObject = null;
    private int mTotalrecords;
    private String GlobalError;
    private String mNextUri = "";

    /**
     * Returns true only when the reply parses and its "status" reads as true; for
     * {"status":false,"message":"x"} it returns false but still stores "x". A parse error is
     * caught and logged before anything is assigned, so responseObject, status and message keep
     * their earlier values.
     */
    public boolean parse(String response) {
        boolean result = false;
        try {
            if (response != null) {

                responseObject = new JSONObject(response);
                if (responseObject != null) {
                    mStatus = responseObject.optBoolean("status", false);
                    mMessage = responseObject.optString("message", "");
                    if (mStatus)
                        result = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;

    }
    public JSONObject getDataObject() {
        JSONObject data = null;
        if (responseObject != null) {
            try {
                data = responseObject.getJSONObject("response");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    public JSONArray getDataArray() {
        JSONArray data = null;
        if (responseObject != null) {
            try {
                data = responseObject.getJSONArray("response");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return data;
    }
    protected JSONArray getArray(String key) {
        JSONArray array = null;
        if (responseObject != null && !TextUtils.isEmpty(key)) {
            array = responseObject.optJSONArray(key);
        }
        return array;
    }


    public boolean getStaus() {
        return mStatus;
    }


    public String getResponseCode() {
        return mResponseCode;
    }


    public JSONObject getResponseObject() {
        return responseObject;
    }

    public void setResponseObject(JSONObject responseObject) {
        this.responseObject = responseObject;
    }


    public String getMessage() {
        return mMessage;
    }


    public int getmTotalrecords() {
        return mTotalrecords;
    }

    public void setmTotalrecords(int mTotalrecords) {
        this.mTotalrecords = mTotalrecords;
    }

    public String getGlobalError() {
        return GlobalError;
    }

    public void setGlobalError(String globalError) {
        GlobalError = globalError;
    }

    public String getmNextUri() {
        return mNextUri;
    }

    public void setmNextUri(String mNextUri) {
        this.mNextUri = mNextUri;
    }

}
