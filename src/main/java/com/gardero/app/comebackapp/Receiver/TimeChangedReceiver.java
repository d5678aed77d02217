/*
 * Accepts broadcasts but does nothing with them: onReceive is empty and no state is kept.
 */
package com.gardero.app.comebackapp.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TimeChangedReceiver extends BroadcastReceiver {

    public TimeChangedReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
