/*
 * Stores and reads form-table rows. AddPunchDetail turns a ProfileDao into ContentValues through
 * getCategoryValue and inserts it inside a transaction, and getAllPunchList rebuilds ProfileDao
 * objects by column position. deletePunch removes one row by UID, and getPunchCount counts the
 * rows. Each public method gets its database from the DatabaseHandler superclass and passes it to
 * databaseClose before returning. Writing is keyed by column name, but reading depends on the
 * column order set in DbQueries.getCreateCategoryTable.
 */
package com.gardero.app.comebackapp.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.gardero.app.comebackapp.Utils.Utility;
import com.gardero.app.comebackapp.model.ProfileDao;

import java.util.ArrayList;

public class PunchHandler extends DatabaseHandler {

    private Context mContext;

    public PunchHandler(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Adds a form entry to the form table.
     *
     * @param punchDao entry to insert
     */
    public long AddPunchDetail(final ProfileDao punchDao) {

        SQLiteDatabase db = getWritableDatabase();
        // Takes the row id returned by insert, which SQLiteDatabase sets to -1 on a failed insert;
        // it stays 0 only when no database was obtained.
        long rowsEffected = 0;
        ContentValues values = new ContentValues();
        if (null != db) {
            try {
                if (!db.isOpen()) {
                    getWritableDatabase();
                }

                // it has to be called before setting transaction success.
                db.beginTransaction();

                values = getCategoryValue(punchDao);
                rowsEffected = db.insert(DbCons.TABLE_FORM, "", values);
                values.clear();

                // below call is a success flag
                db.setTransactionSuccessful();

            } catch (Throwable e) {
                // this has to be called after setting transaction success.
                if (db != null && db.inTransaction()) {
                    // Ending the transaction without the success flag discards the insert; the
                    // database is closed and the error is rethrown, so the cleanup after the try
                    // is never reached on this path.
                    db.endTransaction();
                }
                databaseClose(db);
                throw e;
            }
        }

        // On the normal path the success flag is already set, so this endTransaction commits the
        // row; the inTransaction check skips the call when no database was obtained.
        if (db != null && db.inTransaction()) {
            db.endTransaction();
        }
        databaseClose(db);
        // UID is an INTEGER PRIMARY KEY, so this row id is the new UID; for example, the first row
        // in a new table returns 1, and String.valueOf of that value is what deletePunch expects.
        return rowsEffected;
    }

    /**
     * getAllPunchList
     *
     * @return ArrayList<ProfileDao> from the form table
     */
    public ArrayList<ProfileDao> getAllPunchList() {

        ArrayList<ProfileDao> mCategoryList = new ArrayList<ProfileDao>();

        ProfileDao profileDao = null;
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = null;

        try {

            // SELECT * returns columns in declaration order, so the numeric indices below are the
            // positions set in getCreateCategoryTable.
            String selectQuery = "SELECT * FROM " + DbCons.TABLE_FORM;
            cursor = db.rawQuery(selectQuery, null);

            Utility.showLog(db.toString());

            // An empty table yields an empty list rather than null.
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    profileDao = new ProfileDao();
                    profileDao.mTempId = cursor.getString(0);
                    profileDao.userId = (cursor.getString(1));
                    profileDao.Locid = (cursor.getString(2));
                    profileDao.Emailid = (cursor.getString(3));
                    profileDao.Name = (cursor.getString(4));
                    profileDao.MobileNo = (cursor.getString(5));
                    // Index 15 is the AgeGroupValue column (DbCons.FORM_TYPE), which
                    // getCategoryValue fills from mType.
                    profileDao.mType = cursor.getString(15);

                    profileDao.mFieldname1 = (cursor.getString(6));
                    profileDao.mFieldname2 = (cursor.getString(7));
                    profileDao.mFieldname3 = (cursor.getString(8));

                    // Field 4 and field 5 sit at indices 11 and 12, after field 6 and field 7 at 9
                    // and 10, because the create statement declares them in that order.
                    profileDao.mFieldname4 = (cursor.getString(11));
                    profileDao.mFieldname5 = (cursor.getString(12));

                    profileDao.mFieldname6 = (cursor.getString(9));
                    profileDao.mFieldname7 = (cursor.getString(10));

                    profileDao.DobDateValue = cursor.getString(13);
                    profileDao.DobMonthValue = cursor.getString(14);

                    profileDao.GenderValue = cursor.getString(16);
                    // A null Price becomes "0", so callers always get a string; mEID below is
                    // handled the same way.
                    profileDao.Price = cursor.getString(17) == null ? "0" : cursor.getString(17);
                    profileDao.DATETime = cursor.getString(18);

                    profileDao.mQuestion = cursor.getString(19);
                    profileDao.mAnswer = cursor.getString(20);
                    profileDao.mAnswerPic = cursor.getString(21);

                    profileDao.mQuesNo = cursor.getString(22);
                    profileDao.mAnswerNo = cursor.getString(23);
                    profileDao.mEID = cursor.getString(24) == null ? "0" : cursor.getString(24);
                    if (null != profileDao) {
                        mCategoryList.add(profileDao);
                    }

                }
            }

        } catch (Exception e) {
            // The exception is only logged, so the method returns the rows read before the
            // failure, possibly none.
            Utility.showLog("Exception in getAllCategories" + e.getStackTrace());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            databaseClose(db);
        }
        return mCategoryList;
    }

    /**
     * getCategoryValue
     * parses the dao class and converts the retrieved values from dao to insertable content values object.
     *
     * @param punchDao
     * @return returns the contentValue after adding values from the profile dao
     */
    private ContentValues getCategoryValue(ProfileDao punchDao) {
        // UID is left out so SQLite assigns it; keys are column names, so the order of these puts
        // does not matter, unlike the index-based reads.
        ContentValues values = new ContentValues();

        values.put(DbCons.FORM_USERID, punchDao.userId);
        values.put(DbCons.FORM_LOCID, punchDao.Locid);
        values.put(DbCons.FORM_EMAILID, punchDao.Emailid);
        values.put(DbCons.FORM_NAME, punchDao.Name);
        values.put(DbCons.FORM_MOBILE, punchDao.MobileNo);

        values.put(DbCons.FORM_FIELD_1, punchDao.mFieldname1);
        values.put(DbCons.FORM_FIELD_2, punchDao.mFieldname2);
        values.put(DbCons.FORM_FIELD_3, punchDao.mFieldname3);

        values.put(DbCons.FORM_FIELD_4, punchDao.mFieldname4);
        values.put(DbCons.FORM_FIELD_5, punchDao.mFieldname5);
        values.put(DbCons.FORM_FIELD_6, punchDao.mFieldname6);
        values.put(DbCons.FORM_FIELD_7, punchDao.mFieldname7);

        values.put(DbCons.FORM_DATE_VALUE, punchDao.DobDateValue);
        values.put(DbCons.FORM_MONTH_VALUE, punchDao.DobMonthValue);
        values.put(DbCons.FORM_GENDER_VALUE, punchDao.GenderValue);

        values.put(DbCons.FORM_PRICE, punchDao.Price);
        values.put(DbCons.FORM_DATETIME, punchDao.DATETime);

        values.put(DbCons.FORM_TYPE, punchDao.mType);

        values.put(DbCons.FORM_QUESTION, punchDao.mQuestion);
        values.put(DbCons.FORM_ANSWER, punchDao.mAnswer);
        values.put(DbCons.FORM_ANSWER_NO, punchDao.mAnswerNo);
        values.put(DbCons.FORM_ANSWER_PIC, punchDao.mAnswerPic);

        values.put(DbCons.FORM_QUESTON_NO, punchDao.mQuesNo);

        values.put(DbCons.FORM_EID, punchDao.mEID);


        return values;
    }

    /**
     * @param punchId
     * @return -1 means error in deletion
     */
    public int deletePunch(String punchId) {

        SQLiteDatabase db = getWritableDatabase();
        int REs = -1;
        try {
            // punchId is bound to the placeholder, and the result is the number of rows removed: 0
            // when no UID matches, and -1 only when delete threw.
            REs = db.delete(DbCons.TABLE_FORM, DbCons.FORM_UNIQUE_ID + " = ?",
                    new String[]{punchId});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            databaseClose(db);
        }

        return REs;
    }

    /**
     * @return number of rows in the form table
     */
    public int getPunchCount() {
        SQLiteDatabase db = getWritableDatabase();
        int cnt = 0;
        try {
            // COUNT(*) always returns exactly one row, so an empty table gives 0; if the query
            // throws, cnt also stays 0.
            String selectQuery = "SELECT COUNT (*) FROM " + DbCons.TABLE_FORM;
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
