/*
 * Represents one leave request. When built from a JSON array, it instead acts as a container whose
 * mLeaveList holds one LeaveDao per array element, while the container's own fields keep their
 * empty defaults. FirstFragment builds it from the server reply and passes getmLeaveList() to its
 * adapter.
 */
package com.gardero.app.comebackapp.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LeaveDao {

    public String days = "";
    public String USERIDS = "";
    public String startDate = "";
    public String endDate = "";

    public String mLeaveId = "";
    public String SNCNRemark = "";
    public String Remarks = "";
    public String APPLDate = "";
    public String FormNo = "";
    public String name = "";

    /**
     * Sets only the four basic fields; the rest stay empty strings.
     */
    public LeaveDao(String Days, String userId, String startDate, String endDate) {
        days = Days;
        USERIDS = userId;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    /**
     * The Status argument is stored in SNCNRemark.
     */
    public LeaveDao(String Days, String userId, String startDate, String endDate, String LeaveId,
                    String Status, String remarks, String ApplDate, String FormNumber, String Name) {
        days = Days;
        USERIDS = userId;
        this.startDate = startDate;
        this.endDate = endDate;
        mLeaveId = LeaveId;
        SNCNRemark = Status;
        Remarks = remarks;
        APPLDate = ApplDate;
        FormNo = FormNumber;
        name = Name;
    }

    /**
     * A null array leaves mLeaveList null, so getmLeaveList() returns null; an empty array gives
     * an empty list. Every element is expected to be a JSON object.
     */
    public LeaveDao(JSONArray jsonArray) {
        if (jsonArray != null) {
            mLeaveList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject mJsonFinaceObj = jsonArray.optJSONObject(i);
                // APPLDays, UserID, FromDate and ToDate fill days, USERIDS, startDate and endDate,
                // absent keys become empty strings, and the leave id is always set empty. For
                // {"APPLDays":"2","UserID":"10"} the row has days "2", USERIDS "10" and every
                // other field empty.
                LeaveDao mTempObject = new LeaveDao(mJsonFinaceObj.optString("APPLDays", ""),
                        mJsonFinaceObj.optString("UserID", ""),
                        mJsonFinaceObj.optString("FromDate", ""),
                        mJsonFinaceObj.optString("ToDate", ""),
                        "",
                        mJsonFinaceObj.optString("SNCNRemark", ""),
                        mJsonFinaceObj.optString("Remarks", ""),
                        mJsonFinaceObj.optString("APPLDate", ""),
                        mJsonFinaceObj.optString("FormNo", ""),
                        mJsonFinaceObj.optString("name", ""));
                mLeaveList.add(mTempObject);
            }
        }
    }


    public ArrayList<LeaveDao> mLeaveList;

    public ArrayList<LeaveDao> getmLeaveList() {
        return mLeaveList;
    }

    public void setmLeaveList(ArrayList<LeaveDao> mLeaveList) {
        this.mLeaveList = mLeaveList;
    }

    public ArrayList<TransactionDao> setTransactionHistroy(JSONArray jsonArray) {
        return null;
    }

}
