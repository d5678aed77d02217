/*
 * Turns a JSON array of transaction rows into a list of TransactionDao records, one per array
 * element, each with twelve string fields read by key. The same class serves as both row and
 * container. setTransactionHistroy stores the built list in mTransactionModel on the object it is
 * called on and also returns it. A lazily created static instance, replaceable through
 * setInstance, gives callers one shared container for that list.
 */
package com.gardero.app.comebackapp.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TransactionDao {
    private JSONObject mJsonFinaceObj;
    public String LocName;
    public String USERIDS;
    private JSONArray mFinaceArray;
    public ArrayList<TransactionDao> mTransactionModel;
    public String gpslatitude = "";
    public String IOTypeS = "";
    public String EdatetimeS = "";
    public String IndexNoS = "";
    public String spfid = "";
    public String gpslatitude1 = "";
    public String gpslongitude = "";
    public String Status = "";
    public String time = "";
    public String spfid1 = "";
    /**
     * getInstance creates this on its first call unless setInstance has already stored one.
     * Calling setInstance(null) makes the next getInstance build a fresh, empty container.
     */
    public static TransactionDao instance;
    public ArrayList<TransactionDao> getmTransactionModel() {
        return mTransactionModel;
    }

    public void setmTransactionModel(ArrayList<TransactionDao> mKiwModel) {
        mTransactionModel = mKiwModel;
    }

    /**
     * The parameter indTypeS is stored in IOTypeS. The argument order matches the key order that
     * setTransactionHistroy reads.
     */
    public TransactionDao(String gpslatitude, String USERIDS,String indTypeS, String edatetimeS, String indexNoS, String spfid, String locName, String gpslatitude1, String gpslongitude, String status, String time, String spfid1) {
        this.gpslatitude = gpslatitude;
        this.USERIDS = USERIDS;
        this.IOTypeS = indTypeS;
        this.EdatetimeS = edatetimeS;
        this.IndexNoS = indexNoS;
        this.spfid = spfid;
        this.LocName = locName;
        this.gpslatitude1 = gpslatitude1;
        this.gpslongitude = gpslongitude;
        this.Status = status;
        this.time = time;
        this.spfid1 = spfid1;
    }

    public TransactionDao() {
    }

    public static TransactionDao getInstance() {
        if (instance == null) {
            instance = new TransactionDao();
        }
        return instance;
    }

    public static void setInstance(TransactionDao instance) {
        TransactionDao.instance = instance;
    }



    /**
     * A null array leaves mTransactionModel unchanged and returns it, which may be null or an
     * earlier list. A non-null array replaces it with a fresh list, so an empty array yields an
     * empty list.
     */
    public ArrayList<TransactionDao> setTransactionHistroy(JSONArray jsonArray) {
        if (jsonArray != null) {
            mTransactionModel = new ArrayList<>();

            for (int i = 0; i < jsonArray.length(); i++) {
                // Each element must be a JSON object: optJSONObject yields null otherwise, and the
                // optString calls below would then throw NullPointerException. Missing keys become
                // empty strings, so a row holding only {"Status":"1"} gives Status "1" and every
                // other field "".
                mJsonFinaceObj = jsonArray.optJSONObject(i);
                TransactionDao mTempObject = new TransactionDao(
                        mJsonFinaceObj.optString("gpslatitude",""),
                        mJsonFinaceObj.optString("USERIDS",""),
                        mJsonFinaceObj.optString("IOTypeS",""),
                        mJsonFinaceObj.optString("EdatetimeS",""),
                        mJsonFinaceObj.optString("IndexNoS",""),
                        mJsonFinaceObj.optString("spfid",""),
                        mJsonFinaceObj.optString("LocName",""),
                        mJsonFinaceObj.optString("gpslatitude1",""),
                        mJsonFinaceObj.optString("gpslongitude",""),
                        mJsonFinaceObj.optString("Status",""),
                        mJsonFinaceObj.optString("time",""),
                        mJsonFinaceObj.optString("spfid1","")
                        );
                mTransactionModel.add(mTempObject);

            }
        }
        return mTransactionModel;
    }
}
