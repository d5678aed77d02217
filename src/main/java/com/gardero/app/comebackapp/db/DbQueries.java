/*
 * Builds CREATE TABLE statements as strings by chaining a table name, column names from DbCons and
 * type fragments, and logs each statement through Utility.showLog before returning it. The type
 * fragments carry their own separators: most end with a comma, and each table's last column uses a
 * fragment without one so the closing brace follows directly. The column order here fixes the
 * positions at which PunchHandler and CountryHandler read cursor values by index.
 */
package com.gardero.app.comebackapp.db;

import com.gardero.app.comebackapp.Utils.Utility;

/**
 * Database queries used to create the sqlite tables.
 */
public class DbQueries {

    private static final String CREATE_TABLE = "CREATE TABLE ";
    private static final String OPEN_BRACES = "(";
    private static final String CLOSE_BRACES = ")";
    private static final String INT_P_KEY = " INTEGER PRIMARY KEY,";
    /**
     * Makes the column an alias of SQLite's rowid with ids that are never reused, so the row id
     * returned by SQLiteDatabase.insert equals the stored key.
     */
    private static final String INT_P_KEY_AUTOINC = " INTEGER PRIMARY KEY AUTOINCREMENT,";
    private static final String INTEGER = " INTEGER, ";
    private static final String TEXT_NOT_NULL = " TEXT not null, ";
    private static final String INTEGER_NOT_NULL = " INTEGER not null ";
    private static final String INTEGER__UNIQUE_NOT_NULL = " INTEGER UNIQUE not null,";
    /**
     * Ends in ", " so the next column name can follow directly; on a table's last column it would
     * leave "TEXT, )", and SQLite would reject the statement.
     */
    private static final String TEXT = " TEXT, ";
    private static final String NOT_NULL = " NOT NULL, ";
    private static final String TEXT_PRIMARY_KEY = " TEXT PRIMARY KEY,";
    private static final String REFERENCES = " REFERENCES ";
    private static final String INDEX = " INDEX";
    private static final String FOREIGN_KEY = " FOREIGN KEY";
    private static final String INTEGER_NO_COMMA = " Integer";
    private static final String TEXT_NO_COMMA = " TEXT";
    private static final String COMMA = ",";
    private static final String UNIQUE = "TEXT UNIQUE,";
    private static final String TEXT_15 = " TEXT(15) ";


    /**
     * @return returns the query for creating the form table
     */
    static String getCreateCategoryTable() {
        StringBuffer mBuffer = new StringBuffer();

        // Declares the columns in this exact order, with FIELD_6 and FIELD_7 placed before FIELD_4
        // and FIELD_5, which puts UID at index 0 and EID at index 24. getAllPunchList reads by
        // these indices, so adding or moving a column here shifts every position after it.
        mBuffer.append(CREATE_TABLE)
                // table name
                .append(DbCons.TABLE_FORM)
                .append(OPEN_BRACES)
                        // column name and its datatype
                .append(DbCons.FORM_UNIQUE_ID).append(INT_P_KEY_AUTOINC)
                .append(DbCons.FORM_USERID).append(TEXT)

                .append(DbCons.FORM_LOCID).append(TEXT)
                .append(DbCons.FORM_EMAILID).append(TEXT)
                .append(DbCons.FORM_NAME).append(TEXT)
                .append(DbCons.FORM_MOBILE).append(TEXT)
                .append(DbCons.FORM_FIELD_1).append(TEXT)
                .append(DbCons.FORM_FIELD_2).append(TEXT)
                .append(DbCons.FORM_FIELD_3).append(TEXT)
                .append(DbCons.FORM_FIELD_6).append(TEXT)
                .append(DbCons.FORM_FIELD_7).append(TEXT)
                .append(DbCons.FORM_FIELD_4).append(TEXT)
                .append(DbCons.FORM_FIELD_5).append(TEXT)
                .append(DbCons.FORM_DATE_VALUE).append(TEXT)
                .append(DbCons.FORM_MONTH_VALUE).append(TEXT)
                .append(DbCons.FORM_TYPE).append(TEXT)
                .append(DbCons.FORM_GENDER_VALUE).append(TEXT)
                .append(DbCons.FORM_PRICE).append(TEXT)
                .append(DbCons.FORM_DATETIME).append(TEXT)
                .append(DbCons.FORM_QUESTION).append(TEXT)
                .append(DbCons.FORM_ANSWER).append(TEXT)
                .append(DbCons.FORM_ANSWER_PIC).append(TEXT)
                .append(DbCons.FORM_QUESTON_NO).append(TEXT)
                .append(DbCons.FORM_ANSWER_NO).append(TEXT)
                .append(DbCons.FORM_EID).append(TEXT_NO_COMMA)
                .append(CLOSE_BRACES);
        Utility.showLog(mBuffer.toString());

        return mBuffer.toString();

    }

    static String getCreateCOUNTRYTable() {
        StringBuffer mBuffer = new StringBuffer();

        // Produces "CREATE TABLE TableCountry(COUNTRY_ID INTEGER PRIMARY KEY
        // AUTOINCREMENT,COUNTRY_NAME TEXT, COUNTRY_MSG TEXT)", which puts the id at index 0, the
        // name at 1 and the message at 2, the positions CountryHandler reads when it builds each
        // CountryDao.
        mBuffer.append(CREATE_TABLE)
                // table name
                .append(DbCons.TABLE_COUNTRY)
                .append(OPEN_BRACES)
                        // column name and its datatype
                .append(DbCons.FORM_CTR_ID).append(INT_P_KEY_AUTOINC)
                .append(DbCons.FORM_COUNTRY_NAME).append(TEXT)
                .append(DbCons.FORM_COUNTRY_MESSAGE).append(TEXT_NO_COMMA)
                .append(CLOSE_BRACES);
        Utility.showLog(mBuffer.toString());

        return mBuffer.toString();

    }
}
