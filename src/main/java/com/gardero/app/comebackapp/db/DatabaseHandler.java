/*
 * SQLiteOpenHelper for ComeBack.db at version 1. onCreate runs the two creation statements from
 * DbQueries on first open, and onUpgrade drops both tables and rebuilds them.
 */
package com.gardero.app.comebackapp.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's database and creates the form and country tables.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "ComeBack.db";
    private static final int DATABASE_VERSION = 1;

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DbQueries.getCreateCategoryTable());
        db.execSQL(DbQueries.getCreateCOUNTRYTable());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Raising DATABASE_VERSION therefore discards every stored row in both tables.
        db.execSQL("DROP TABLE IF EXISTS " + DbCons.TABLE_FORM);
        db.execSQL("DROP TABLE IF EXISTS " + DbCons.TABLE_COUNTRY);
        onCreate(db);
    }

    protected void databaseClose(SQLiteDatabase db) {
        // Skips a null or already closed database, so calling it twice is harmless.
        if (db != null && db.isOpen()) {
            db.close();
        }
    }
}
