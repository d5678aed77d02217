package com.gardero.app.comebackapp.Base;

import android.app.Application;
import android.content.Intent;

import com.gardero.app.comebackapp.db.TrackerDbHandler;
import com.gardero.app.comebackapp.service.UpdatePunchService;

/**
 * Holds the one database handler of the app and starts the upload of stored records at each start.
 */
public class TrackerApplication extends Application {
    private static TrackerDbHandler mDbHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        mDbHandler = new TrackerDbHandler(this);
        startService(new Intent(this, UpdatePunchService.class));
    }

    public static TrackerDbHandler getDatabaseHandler() {
        return mDbHandler;
    }
}
