/*
 * Drives the logout and alarm receivers directly through onReceive with the application context,
 * and runs the registration intent service once under Robolectric. Each test then checks what is
 * left behind: toasts, stored preferences, started activities and local broadcasts.
 */
package com.gardero.app.comebackapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import com.gardero.app.comebackapp.GCM.QuickstartPreferences;
import com.gardero.app.comebackapp.GCM.RegistrationIntentService;
import com.gardero.app.comebackapp.Receiver.AlarmReceiver;
import com.gardero.app.comebackapp.Receiver.LogoutBroadcastReceiver;
import com.gardero.app.comebackapp.Screens.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ReceiversAndPushTest extends AppTestBase {

    @Test
    public void logoutShowsTheReasonClearsThePreferencesAndOpensLogin() {
        signedIn("3", 1, 1);
        // The reason extra is quoted into the toast text. The login start must carry
        // FLAG_ACTIVITY_NEW_TASK because Android requires it when an activity is started from the
        // application context rather than from an activity.
        new LogoutBroadcastReceiver().onReceive(app, new Intent().putExtra("reason", "Session expired"));
        assertEquals("Logging you out, Reason \"Session expired\"", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().getIsLOGIN());
        // Logging out resets the stored location id to the string "0" rather than removing it.
        assertEquals("0", prefs().getLocationId());
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), className(login));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        // The first intent had no logout extra and opened login, while logout=false must start
        // nothing.
        new LogoutBroadcastReceiver().onReceive(app, new Intent().putExtra("logout", false));
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theAlarmSetsTheCheckInFlag() {
        new AlarmReceiver().onReceive(app, new Intent());
        assertTrue(prefs().getIsCheckIn());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Alarm Set: "));
    }

    @Test
    public void registrationGetsATokenSetsTheFlagAndBroadcasts() {
        boolean[] received = new boolean[1];
        // The local receiver is registered before the service runs, so the completion broadcast
        // has a listener to reach.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received[0] = true;
            }
        }, new IntentFilter(QuickstartPreferences.REGISTRATION_COMPLETE));
        // A three-character seed lets the last assertion show that the service replaced mGCMRegId
        // with a 32-character token.
        LoginActivity.mGCMRegId = "123";
        // handleIntent runs onHandleIntent on the test thread, so the preference and the broadcast
        // can be checked straight afterwards.
        Robolectric.buildIntentService(RegistrationIntentService.class, new Intent()).create().handleIntent();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app)
                .getBoolean(QuickstartPreferences.SENT_TOKEN_TO_SERVER, false));
        assertTrue(received[0]);
        assertEquals(32, LoginActivity.mGCMRegId.length());
    }
}
