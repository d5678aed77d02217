/*
 * Runs on the IntentService worker thread. It asks InstanceID for a token for the sender id in the
 * resources and keeps it in the static LoginActivity.mGCMRegId. It then saves a success flag in
 * the default shared preferences before broadcasting completion.
 */
package com.gardero.app.comebackapp.GCM;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import com.gardero.app.comebackapp.R;
import com.gardero.app.comebackapp.Screens.LoginActivity;
import com.gardero.app.comebackapp.Utils.Utility;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

/**
 * Gets the push token, records whether that worked and tells the app through a local broadcast.
 */
public class RegistrationIntentService extends IntentService {
    private static final String TAG = "RegIntentService";

    public RegistrationIntentService() {
        // The name passed here names the service's worker thread.
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        try {
            String token = InstanceID.getInstance(this).getToken(getString(R.string.gcm_defaultSenderId),
                    GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
            Utility.showLog("GCM Registration Token: " + token);
            LoginActivity.mGCMRegId = token;
            // True only when getToken returned without an exception; any exception stores false
            // instead.
            sharedPreferences.edit().putBoolean(QuickstartPreferences.SENT_TOKEN_TO_SERVER, true).apply();
        } catch (Exception e) {
            Utility.showLog("Failed to complete token refresh " + e);
            sharedPreferences.edit().putBoolean(QuickstartPreferences.SENT_TOKEN_TO_SERVER, false).apply();
        }
        // Sent in both outcomes, so a receiver reads SENT_TOKEN_TO_SERVER to learn which one
        // happened.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(QuickstartPreferences.REGISTRATION_COMPLETE));
    }
}
