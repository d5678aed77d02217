/*
 * Holds one remark option's id, name and message. The JSON-array constructor instead builds a
 * container whose mLeaveList holds one LocationDao per element, read from Rmk_id, Remark_Name and
 * Message, with absent keys as empty strings.
 */
package com.gardero.app.comebackapp.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocationDao {

    public String mRmkid = "";
    public String Remark_Name = "";
    public String Message = "";


    public LocationDao(String Rmk_id, String remarkName, String msg) {
        mRmkid = Rmk_id;
        Remark_Name = remarkName;
        Message = msg;
    }

    /**
     * A null array leaves mLeaveList null, and otherwise each element must be a JSON object; the
     * container's own fields stay empty.
     */
    public LocationDao(JSONArray jsonArray) {
        if (jsonArray != null) {
          mLeaveList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject mJsonFinaceObj = jsonArray.optJSONObject(i);
                LocationDao mTempObject = new LocationDao(mJsonFinaceObj.optString("Rmk_id", ""),
                        mJsonFinaceObj.optString("Remark_Name", ""),
                        mJsonFinaceObj.optString("Message", ""));
                mLeaveList.add(mTempObject);
            }
        }
    }


    public ArrayList<LocationDao> mLeaveList;

    public ArrayList<LocationDao> getmLeaveList() {
        return mLeaveList;
    }

    public void setmLeaveList(ArrayList<LocationDao> mLeaveList) {
        this.mLeaveList = mLeaveList;
    }

}
