/*
 * Holds shared settings for requests to a remote service: base addresses, fixed device and user
 * type codes, URL-type and request-code integers, and a static login session key. It also builds
 * the string maps sent with login and location requests. Every member is static, so all callers
 * share one session key, which stays null until setLoginSessionKey runs.
 */
package com.server;

import java.util.HashMap;

public class HTTPRequest {
    public static final boolean ADD_HEADER = true, REMOVE_HEADER = true;
    public static final String SERVICE_URL = "https://www.fieldapp.example/App_API/APP/";
    public static final String SERVICE_HUTAIB_URL = "https://staff.returnpoint.example/App_API/APP/";
    public static final String UPLOAD_URL = "https://www.fieldapp.example/App_API/APP/";
    public static final String OTHER_SERVICE_URL = "https://returnpoint.example/App_API/APP/";
    public static final String IMAGE_URL = "https://www.fieldapp.example/App_API/APP/img/";
    public static final String IMAGE_PROFILEURL = "https://www.fieldapp.example/App_API/APP/upload/logo/";


    /**
     * Unlike the other addresses, this one is protected and not final, so same-package or subclass
     * code can reassign it at runtime.
     */
    protected static String UPLOAD_SERVER_URI = "https://www.fieldapp.example/App_API/APP/upload_image/do_upload";

    public static final String DEVICE_TYPE = "2";
    public static final String USER_TYPE_ID = "3";
    public static final String DAEFAULT_FILTER_ORDER = "season_scheduled_date";

    public static final int URLTYPE_SERVICE = 1;
    public static final int URLTYPE_UPLOAD = 2;
    public static final int URLTYPE_IMAGE = 3;
    public static final int URLTYPE_EXTERNAL = 4;
    public static final int URLTYPE_NEW_SERVICE = 5;
    public static final int URLTYPE_EMR_SERVICE = 5;
    public static final int URLTYPE_OLD_SERVICE = 6;

    /**
     * This is unsynchronized global state, and the last value set is seen by every reader.
     */
    public static String LoginSessionKey;
    public static void setLoginSessionKey(String s){
        LoginSessionKey = s;
    }
    /**
     * Codes 0 through 6 are distinct, so a response handler can tell them apart.
     */
    public static final int REQ_CODE_SIGNUP = 0;
    public static final int REQ_CODE_LOGIN = 1;
    public static final int REQ_CODE_CHECKIN = 2;
    public static final int REQ_CODE_LeaveApply = 3;
    public static final int REQ_CODE_CHECK_LIST = 4;
    public static final int REQ_CODE_COUNTRY_LIST = 5;
    public static final int REQ_CODE_SMILEY_LIST = 6;

    /**
     * Prefixing with an empty string turns a null mobile into the text "null" instead of a null
     * value. Each call returns a new map that the caller owns.
     */
    public static HashMap<String, String> getHeaderForLogin(String mobile) {
        HashMap<String, String> header = new HashMap<>();
        header.put("mobile", "" + mobile);
        return header;
    }

    /**
     * The same null-to-"null" conversion applies to lat, lng and id. The lng value goes under the
     * key "long", and attend is always "login".
     */
    public static HashMap<String, String> getCurrentLocation(String lat, String lng, String id) {
        HashMap<String, String> header = new HashMap<>();
        header.put("lat", "" + lat);
        header.put("long", "" + lng);
        header.put("attend", "login");
        header.put("id", "" + id);
        return header;
    }

}
