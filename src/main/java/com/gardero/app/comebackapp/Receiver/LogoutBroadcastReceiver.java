/*
 * Ends the user session when a logout broadcast arrives. onReceive shows a toast with the reason,
 * then calls clearDataAndInitLogin. That method runs cleanData to wipe the stored preferences
 * before it launches LoginActivity in a new task, so the login screen never starts with the old
 * session's data still stored.
 */
package com.gardero.app.comebackapp.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.gardero.app.comebackapp.Base.ComeBackPrefrences;
import com.gardero.app.comebackapp.Screens.LoginActivity;

public class LogoutBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing "logout" extra defaults to true, so only an explicit false skips the logout.
        if (intent.getBooleanExtra("logout", true)) {
            String reason = intent.getStringExtra("reason");
            // A null reason becomes "Unknown". An empty reason skips the null check and falls to
            // the message without a reason.
            if (reason == null)
                reason = "Unknown";

            if (reason.length() > 0) {
                Toast.makeText(context, "Logging you out, Reason \"" + reason + "\"", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, "Logging you out", Toast.LENGTH_LONG).show();
            }
            clearDataAndInitLogin(context);
        }
    }

    private void clearDataAndInitLogin(Context context) {
        cleanData(context);
        Intent loginIntent = new Intent(context.getApplicationContext(), LoginActivity.class);
        // using 3 flags to stop other instances of the activity from running.
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // NEW_TASK is needed to start an activity from a non-activity context such as a
        // receiver's. Combined with CLEAR_TASK, it removes the task's existing activities before
        // the login screen starts.
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(loginIntent);
    }

    private void cleanData(Context context) {
        // clear the stored preferences so the next login starts a new user session

        new ComeBackPrefrences(context).setClearPrefrence();

    }
}
