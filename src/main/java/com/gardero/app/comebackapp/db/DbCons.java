/*
 * Holds the SQLite table and column names that DbQueries uses to build the CREATE TABLE statements
 * and that the handlers use as ContentValues keys and in their SQL, so one string here serves as
 * both the stored column name and the lookup key. The constants from TABLE_FORM through FORM_EID
 * describe the form table, and the last four describe the country table.
 */
package com.gardero.app.comebackapp.db;

public final class DbCons {
    public static final String TABLE_FORM = "TableForm";

    public static final String FORM_UNIQUE_ID = "UID";
    public static final String FORM_USERID = "userID";
    public static final String FORM_LOCID = "Locid";
    public static final String FORM_EMAILID = "Emailid";
    public static final String FORM_NAME = "Name";
    public static final String FORM_MOBILE = "MobileNo";
    public static final String FORM_FIELD_1 = "mFieldname1";
    public static final String FORM_FIELD_2 = "mFieldname2";
    public static final String FORM_FIELD_3 = "mFieldname3";
    public static final String FORM_FIELD_4 = "mFieldname4";
    public static final String FORM_FIELD_5 = "mFieldname5";
    public static final String FORM_FIELD_6 = "mFieldname6";
    public static final String FORM_FIELD_7 = "mFieldname7";
    public static final String FORM_DATE_VALUE = "DobDateValue";
    public static final String FORM_MONTH_VALUE = "DobMonthValue";
    /**
     * FORM_TYPE names the column "AgeGroupValue": PunchHandler writes ProfileDao.mType into it and
     * reads it back from index 15.
     */
    public static final String FORM_TYPE = "AgeGroupValue";
    public static final String FORM_GENDER_VALUE = "GenderValue";
    public static final String FORM_PRICE = "Price";
    public static final String FORM_DATETIME = "DATETIME";
    public static final String FORM_QUESTION = "question";
    public static final String FORM_ANSWER = "answer";
    public static final String FORM_ANSWER_PIC = "answerpic";
    public static final String FORM_QUESTON_NO = "questionno" ;
    public static final String FORM_ANSWER_NO = "answerno";
    public static final String FORM_EID = "EID";


    public static final String TABLE_COUNTRY = "TableCountry";

    /**
     * FORM_CTR_ID is the country table's autoincrement key; CountryHandler's getCountryValue puts
     * only the name and message, so SQLite assigns this value on insert.
     */
    public static final String FORM_CTR_ID = "COUNTRY_ID";
    public static final String FORM_COUNTRY_NAME = "COUNTRY_NAME";
    public static final String FORM_COUNTRY_MESSAGE = "COUNTRY_MSG";
}
