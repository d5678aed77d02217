package com.gardero.app.comebackapp.db;

import android.content.Context;

/**
 * Database handler giving access to both the form and the country tables.
 */
public class TrackerDbHandler extends CountryHandler {

    /**
     * Inherits the methods for both tables.
     */
    public TrackerDbHandler(Context context) {
        super(context);
    }


}
