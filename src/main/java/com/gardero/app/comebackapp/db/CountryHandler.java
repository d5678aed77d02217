package com.gardero.app.comebackapp.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.gardero.app.comebackapp.Utils.Utility;
import com.gardero.app.comebackapp.model.CountryDao;

import java.util.ArrayList;

/**
 * Adds country-table access on top of the form methods.
 */
public class CountryHandler extends PunchHandler {
    private Context mContext;

    public CountryHandler(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * A null where clause removes every country row. Returns the number removed, or -1 if the
     * delete threw.
     */
    public int deleteCountry() {
        Log.d("CountryHandler", "delete");
        SQLiteDatabase db = getWritableDatabase();
        int REs = -1;
        try {
            REs = db.delete(DbCons.TABLE_COUNTRY, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            databaseClose(db);
        }
        Log.d("DELETE", "REs " + REs);
        return REs;
    }

    /**
     * Adds the given countries to the country table.
     *
     * @param countryDaos countries to insert
     */
    public long AddCountry(final ArrayList<CountryDao> countryDaos) {
        // Inserts all countries in one transaction and returns the result of the last insert only:
        // its row id, -1 if that insert failed, or 0 for an empty list.
        Log.d("CountryHandler", "AddCountry");

        SQLiteDatabase db = getWritableDatabase();
        long rowsEffected = 0;
        ContentValues values = new ContentValues();
        if (null != db) {
            try {
                if (!db.isOpen()) {
                    getWritableDatabase();
                }

                // it has to be called before setting transaction success.
                db.beginTransaction();

                // loop through and insert
                for (CountryDao countryDao : countryDaos) {
                    values = getCountryValue(countryDao);
                    rowsEffected = db.insert(DbCons.TABLE_COUNTRY, "", values);
                    values.clear();
                }

                // below call is a success flag
                db.setTransactionSuccessful();

            } catch (Throwable e) {
                // this has to be called after setting transaction success.
                if (db != null && db.inTransaction()) {
                    // Ending without the success flag rolls back every insert of this call before
                    // the error is rethrown.
                    db.endTransaction();
                }
                databaseClose(db);
                throw e;
            }
        }

        if (db != null && db.inTransaction()) {
            db.endTransaction();
        }
        databaseClose(db);
        return rowsEffected;
    }

    /**
     * @return ArrayList<CountryDao> from the country table
     */
    public ArrayList<CountryDao> getAllCountryList() {

        Log.d("CountryHandler", "getAllCountryList");

        ArrayList<CountryDao> mCountryList = new ArrayList<CountryDao>();

        CountryDao countryDao = null;
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = null;

        try {

            // Grouping by name returns one row per distinct COUNTRY_NAME, so duplicate names
            // collapse to a single entry.
            String selectQuery = "SELECT * FROM " + DbCons.TABLE_COUNTRY + " Group By COUNTRY_NAME";
            cursor = db.rawQuery(selectQuery, null);

            Utility.showLog(db.toString());

            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    // Indexes follow the created column order: 0 is COUNTRY_ID, 1 is COUNTRY_NAME,
                    // 2 is COUNTRY_MSG.
                    countryDao = new CountryDao(cursor.getString(1), cursor.getString(2), cursor.getString(0));

                    if (null != countryDao) {
                        mCountryList.add(countryDao);
                    }
                }
            }

        } catch (Exception e) {
            // Errors are only logged, and the rows read before the failure are still returned.
            Utility.showLog("Exception in getAllCategories" + e.getStackTrace());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            databaseClose(db);
        }
        Log.d("CountryHandler", "getAllCountryList " + mCountryList.size());
        return mCountryList;
    }

    /**
     * parses the dao class and converts the retrieved values from dao to insertable content values object.
     *
     * @param countryDao
     * @return returns the contentValue after adding values from the country dao
     */
    private ContentValues getCountryValue(CountryDao countryDao) {
        // COUNTRY_ID is left out so that SQLite assigns it through AUTOINCREMENT.
        ContentValues values = new ContentValues();

        values.put(DbCons.FORM_COUNTRY_NAME, countryDao.mCountyName);
        values.put(DbCons.FORM_COUNTRY_MESSAGE, countryDao.mCountyMsg);

        return values;
    }


    /**
     * @return number of rows in the country table
     */
    public int getCountryCount() {
        SQLiteDatabase db = getWritableDatabase();
        int cnt = 0;
        try {
            String selectQuery = "SELECT COUNT (*) FROM " + DbCons.TABLE_COUNTRY;
            Cursor cursor = db.rawQuery(selectQuery, null);
            // the single result row holds the count
            if (cursor.moveToFirst()) {
                cnt = cursor.getInt(0);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            databaseClose(db);
        }
        return cnt;
    }

}
