/*
 * Handles an alarm broadcast by marking the user as checked in. It first formats the current time
 * as a "yyyy-MM-dd HH:mm:ss" string. It then sets the check-in flag in ComeBackPrefrences and
 * reads it back. Finally it reports the time through a log line, a Mint info event and a short
 * toast.
 */
package com.gardero.app.comebackapp.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.gardero.app.comebackapp.Base.ComeBackPrefrences;
import com.gardero.app.comebackapp.Utils.Utility;
import com.gardero.app.utility.DateTimeUtils;
import com.splunk.mint.Mint;
import com.splunk.mint.MintLogLevel;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String Datetime = DateTimeUtils.getStringFromLongDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        Utility.ShowLog("isCheckInBroadcastReceiver" + Datetime, context);
        new ComeBackPrefrences(context).setIsCheckIn(true);
        // Reads the flag back through a separate preferences instance only so the value can be
        // logged below.
        boolean isCheckIn = new ComeBackPrefrences(context).getIsCheckIn();
        Mint.logEvent(Datetime, MintLogLevel.Info);
        Utility.ShowLog("isCheckIn" + isCheckIn, context);
        Toast.makeText(context, "Alarm Set: " + Datetime, Toast.LENGTH_SHORT).show();
    }
}
