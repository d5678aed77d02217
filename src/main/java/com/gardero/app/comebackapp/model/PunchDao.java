/*
 * Holds one punch record as public strings: time, user id, latitude, longitude, an spfid value, a
 * type and a temp id. Every field starts as an empty string, so fields a constructor does not set
 * stay empty rather than null. Only the seven-argument form sets mPunchTempId.
 */
package com.gardero.app.comebackapp.model;

public class PunchDao {

    public String mPunchDateTiem="";
    public String mPunchUserId="";
    public String mPunchLat="";
    public String mPunchLng="";
    public String mPunchSpFid="";
    public String mPunchType="";
    public String mPunchTempId="";

    public PunchDao() {

    }

    public PunchDao(String mPunchDateTiem, String mPunchUserId, String mPunchLat, String mPunchLng, String mPunchSpFid, String mPunchType) {
        this.mPunchDateTiem = mPunchDateTiem;
        this.mPunchUserId = mPunchUserId;
        this.mPunchLat = mPunchLat;
        this.mPunchLng = mPunchLng;
        this.mPunchSpFid = mPunchSpFid;
        this.mPunchType = mPunchType;
    }
    public PunchDao(String mPunchDateTiem, String mPunchUserId, String mPunchLat, String mPunchLng, String mPunchSpFid, String mPunchType,String smTempId) {
        this.mPunchDateTiem = mPunchDateTiem;
        this.mPunchUserId = mPunchUserId;
        this.mPunchLat = mPunchLat;
        this.mPunchLng = mPunchLng;
        this.mPunchSpFid = mPunchSpFid;
        this.mPunchType = mPunchType;
        this.mPunchTempId = smTempId;
    }
}
