/*
 * Stand-in for the Splunk Mint event reporting client, which no registry here serves: it logs each
 * event on the device instead of sending it to the reporting service.
 */
package com.splunk.mint;

import android.util.Log;

public class Mint {
    private static final String TAG = "Mint";

    public static void logEvent(String event, MintLogLevel level) {
        Log.println(level.priority, TAG, event);
    }
}
