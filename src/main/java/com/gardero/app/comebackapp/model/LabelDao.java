/*
 * Holds seven label strings plus email, name, phone and an id. The no-argument and JSON
 * constructors also keep the labels as the mLabels list, in label order. A static instance lets
 * one LabelDao be shared: setInstance stores it, and getInstance returns it or, when none is
 * stored, a fresh placeholder.
 */
package com.gardero.app.comebackapp.model;

import java.util.ArrayList;

import org.json.JSONObject;

public class LabelDao {

    public String mLabel1 = "";
    public String mLabel2 = "";
    public String mLabel3 = "";
    public String mLabel4 = "";
    public String mLabel5 = "";
    public String mLabel6 = "";
    public String mLabel7 = "";
    public String mEmail = "";
    public String mName = "";
    public String mPhone = "";
    public String mEID = "0";
    public ArrayList<String> mLabels = new ArrayList<>();

    /**
     * Seven empty slots give mLabels the same length as a JSON-built list, where index 0 holds
     * Label1 and index 6 holds Label7.
     */
    public LabelDao() {
        mLabels.add("");
        mLabels.add("");
        mLabels.add("");
        mLabels.add("");
        mLabels.add("");
        mLabels.add("");
        mLabels.add("");

    }

    /**
     * Only mLabel1 is set, and mLabels stays an empty list, unlike with the no-argument
     * constructor.
     */
    public LabelDao(String Label1) {

        mLabel1 = Label1;

    }

    /**
     * mLabels is not filled here and stays empty.
     */
    public LabelDao(String Label1, String Label2, String Label3, String Label4, String Label5, String Label6,
                    String Label7, String Email, String Name, String Phone, String eid) {

        mLabel1 = Label1;
        mLabel2 = Label2;
        mLabel3 = Label3;
        mLabel4 = Label4;
        mLabel5 = Label5;
        mLabel6 = Label6;
        mLabel7 = Label7;
        mEmail = Email;
        mName = Name;
        mPhone = Phone;
        mEID = eid;

    }

    public LabelDao(JSONObject jsonObject) {
        mLabel1 = jsonObject.optString("Label1", "");
        mLabel2 = jsonObject.optString("Label2", "");
        mLabel3 = jsonObject.optString("Label3", "");
        mLabel4 = jsonObject.optString("Label4", "");
        mLabel5 = jsonObject.optString("Label5", "");
        mLabel6 = jsonObject.optString("Label6", "");
        mLabel7 = jsonObject.optString("Label7", "");
        // A missing Eid gives an empty string rather than the field default of "0".
        mEID = jsonObject.optString("Eid", "");

        mLabels = new ArrayList<>();
        mLabels.add(mLabel1);
        mLabels.add(mLabel2);
        mLabels.add(mLabel3);
        mLabels.add(mLabel4);
        mLabels.add(mLabel5);
        mLabels.add(mLabel6);
        mLabels.add(mLabel7);

        mEmail = jsonObject.optString("Emailid", "");
        mName = jsonObject.optString("Name", "");
        mPhone = jsonObject.optString("Phoneno", "");
    }

    /**
     * The placeholder built here has an empty id instead of "0"; the boolean argument is never
     * read.
     */
    public LabelDao(boolean isNull) {
        mEID = "";
    }

    @Override
    public String toString() {
        return "Email=" + mEmail + "\nName=" + mName + "\nPhone=" + mPhone;
    }

    private static LabelDao instance = null;

    public static void setInstance(LabelDao dao) {
        instance = dao;
    }

    public static LabelDao getInstance() {
        // With nothing stored, each call returns a new placeholder, so changes made to one are not
        // kept.
        return instance != null ? instance : new LabelDao(true);
    }
}
