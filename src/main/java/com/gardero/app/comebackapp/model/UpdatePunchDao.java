/*
 * Parses a JSON array of punch-update requests into a list of UpdatePunchDao records, kept in
 * mLeaveList on the object built by the array constructor. Each record takes its application id,
 * date, user, status, name and first two punch pairs straight from its element. It also gets a
 * list of twelve IndivisualPunchDao entries, one for each PunchN_Prev and PunchN key pair from 1
 * to 12. Callers build the container with the array constructor and then read the parsed records
 * through getmLeaveList.
 */
package com.gardero.app.comebackapp.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpdatePunchDao {



    public String AppId = "";
    public String AppDate = "";
    public String UserID = "";
    public String Punch1_Prev = "";
    public String Punch1 = "";
    public String Punch2_Prev = "";
    public String Punch2 = "";
    public String AppStatus = "";
    public String name = "";
    /**
     * Holds twelve previous/current punch pairs for each parsed record. On the container object
     * this field ends up pointing at the list made for the last array element. It stays an empty
     * list when the array is null or empty.
     */
    public ArrayList<IndivisualPunchDao> indivisualPunchDaos = new ArrayList<>();

    public ArrayList<UpdatePunchDao> getmLeaveList() {
        return mLeaveList;
    }

    public void setmLeaveList(ArrayList<UpdatePunchDao> mLeaveList) {
        this.mLeaveList = mLeaveList;
    }

    /**
     * Stays null when the array constructor receives null, and on any record built with the
     * nine-argument constructor.
     */
    public ArrayList<UpdatePunchDao> mLeaveList;

    /**
     * Fills only the top-level fields. indivisualPunchDaos stays the empty list from its
     * initializer until the parser replaces it.
     */
    public UpdatePunchDao(String appId, String appDate, String userID, String punch1_Prev, String punch1, String punch2_Prev, String punch2, String appStatus, String name
    ) {
        AppId = appId;
        AppDate = appDate;
        UserID = userID;
        Punch1_Prev = punch1_Prev;
        Punch1 = punch1;
        Punch2_Prev = punch2_Prev;
        Punch2 = punch2;
        AppStatus = appStatus;
        this.name = name;
    }

    /**
     * A null array leaves mLeaveList null, while an empty array gives an empty list. The
     * container's own scalar fields keep their empty-string defaults.
     */
    public UpdatePunchDao(JSONArray jsonArray) {
        if (jsonArray != null) {
            mLeaveList = new ArrayList<>();

            for (int i = 0; i < jsonArray.length(); i++) {
                // Each element must be a JSON object, because the optString calls below
                // dereference the result of optJSONObject.
                JSONObject mJsonFinaceObj = jsonArray.optJSONObject(i);
                UpdatePunchDao mTempObject = new UpdatePunchDao(
                        mJsonFinaceObj.optString("AppId", ""),
                        mJsonFinaceObj.optString("AppDate", ""),
                        mJsonFinaceObj.optString("UserID", ""),
                        mJsonFinaceObj.optString("Punch1_Prev", ""),
                        mJsonFinaceObj.optString("Punch1", ""),
                        mJsonFinaceObj.optString("Punch2_Prev", ""),
                        mJsonFinaceObj.optString("Punch2", ""),
                        mJsonFinaceObj.optString("AppStatus", ""),
                        mJsonFinaceObj.optString("name", ""));

                // Each iteration reassigns the container's own field here. Every record still gets
                // a separate list, because a new one is created on each pass.
                indivisualPunchDaos = new ArrayList<>();
                // Pairs are added in punch order: index 0 holds Punch1 and index 11 holds Punch12.
                // A missing key gives an empty string, so an element with only Punch1 still yields
                // twelve entries, eleven of them with empty values.
                indivisualPunchDaos.add(new IndivisualPunchDao(mJsonFinaceObj.optString("Punch1_Prev", ""), mJsonFinaceObj.optString("Punch1", "")));
                indivisualPunchDaos.add(new IndivisualPunchDao(mJsonFinaceObj.optString("Punch2_Prev", ""), mJsonFinaceObj.optString("Punch2", "")));
                indivisualPunchDaos.add(new IndivisualPunchDao(mJsonFinaceObj.optString("Punch3_Prev", ""), mJsonFinaceObj.optString("Punch3", "")));
                indivisualPunchDaos.add(new IndivisualPunchDao(mJsonFinaceObj.optString("Punch4_Prev", ""), mJsonFinaceObj.optString("Punch4", "")));
                indivisualPunchDaos.add(new IndivisualPunchDao(mJsonFinaceObj.optString("Punch5_Prev", ""), mJsonFinaceObj.optString("Punch5", "")));
                indivisualPunchDaos.add(new IndivisualPunchDao(mJsonFinaceObj.optString("Punch6_Prev", ""), mJsonFinaceObj.optString("Punch6", "")));
                indivisualPunchDaos.add(new IndivisualPunchDao(mJsonFinaceObj.optString("Punch7_Prev", ""), mJsonFinaceObj.optString("Punch7", "")));
                indivisualPunchDaos.add(new IndivisualPunchDao(mJsonFinaceObj.optString("Punch8_Prev", ""), mJsonFinaceObj.optString("Punch8", "")));
                indivisualPunchDaos.add(new IndivisualPunchDao(mJsonFinaceObj.optString("Punch9_Prev", ""), mJsonFinaceObj.optString("Punch9", "")));
                indivisualPunchDaos.add(new IndivisualPunchDao(mJsonFinaceObj.optString("Punch10_Prev", ""), mJsonFinaceObj.optString("Punch10", "")));
                indivisualPunchDaos.add(new IndivisualPunchDao(mJsonFinaceObj.optString("Punch11_Prev", ""), mJsonFinaceObj.optString("Punch11", "")));
                indivisualPunchDaos.add(new IndivisualPunchDao(mJsonFinaceObj.optString("Punch12_Prev", ""), mJsonFinaceObj.optString("Punch12", "")));
                mTempObject.indivisualPunchDaos = indivisualPunchDaos;
                mLeaveList.add(mTempObject);

            }
        }
    }
}
