/*
 * Carries one profile or question-answer record as public string fields that callers read and
 * write directly. Four constructors fill overlapping subsets of those fields. The first three
 * share a leading block: user id, location id, email, name, mobile, seven generic fields and
 * price. The second then adds an event id and a timestamp, and the third adds age group, gender
 * and birth date values and a timestamp. The fourth fills question, answer, answer picture and
 * type fields instead. Any field a chosen constructor leaves out stays null, except mType, which
 * starts as "0".
 */
package com.gardero.app.comebackapp.model;

public class ProfileDao {
    public String Name;
    public String Emailid;
    public String MobileNo;
    public String userId;
    public String mFieldname1;
    public String mFieldname2;
    public String mFieldname3;
    public String mFieldname4;
    public String mFieldname5;
    public String mFieldname6;
    public String mFieldname7;
    public String Price;
    public String mTempId;
    public String mQuestion;
    public String mAnswer;
    public String mAnswerPic;
    public String mQuesNo;
    public String mAnswerNo;
    /**
     * This is the only field with a default. It keeps "0" unless the question-answer constructor
     * or setmType replaces it.
     */
    public String mType="0";
    public String DATETime;
    public String Locid;
    public String mEID;
    public String AgeGroupValue;
    public String GenderValue;
    public String DobDateValue;
    public String DobMonthValue;


    public void setmType(String mType) {
        this.mType = mType;
    }

    public ProfileDao() {
    }

    /**
     * The argument order differs from the field order: userId and location id come before email
     * and name, and the last argument is stored in Price.
     */
    public ProfileDao(String userId, String locid,String Emailid, String name, String mobileNo, String mFieldname1, String mFieldname2, String mFieldname3,
                      String mFieldname4, String mFieldname5, String mFieldname6, String mFieldname7,String mprice) {
        this.userId = userId;
        this.Locid = locid;
        this.Emailid = Emailid;
        Name = name;
        MobileNo = mobileNo;
        this.mFieldname1 = mFieldname1;
        this.mFieldname2 = mFieldname2;
        this.mFieldname3 = mFieldname3;
        this.mFieldname4 = mFieldname4;
        this.mFieldname5 = mFieldname5;
        this.mFieldname6 = mFieldname6;
        this.mFieldname7 = mFieldname7;
        this.Price = mprice;
    }

    /**
     * Takes the same leading thirteen arguments as the shorter constructor. eid is stored in mEID
     * and the last argument in DATETime.
     */
    public ProfileDao(String userId, String locid,String Emailid, String name, String mobileNo, String mFieldname1, String mFieldname2, String mFieldname3,
                      String mFieldname4, String mFieldname5, String mFieldname6, String mFieldname7,String mprice,String eid,String mDATETime) {
        this.userId = userId;
        this.Locid = locid;
        this.Emailid = Emailid;
        Name = name;
        MobileNo = mobileNo;
        this.mFieldname1 = mFieldname1;
        this.mFieldname2 = mFieldname2;
        this.mFieldname3 = mFieldname3;
        this.mFieldname4 = mFieldname4;
        this.mFieldname5 = mFieldname5;
        this.mFieldname6 = mFieldname6;
        this.mFieldname7 = mFieldname7;
        this.Price = mprice;
        this.mEID = eid;
        this.DATETime = mDATETime;
    }

    /**
     * Takes the same leading thirteen arguments. The four id arguments after price are stored
     * unchanged in the matching Value fields, and the final one goes to DATETime.
     */
    public ProfileDao(String userId, String locid, String Emailid, String name, String mobileNo, String mFieldname1, String mFieldname2, String mFieldname3,
                      String mFieldname4, String mFieldname5, String mFieldname6, String mFieldname7,String mprice,String AgeGroupId,String GenderId,String DobDateId,String DobMonthId,String mDATETime) {
        this.userId = userId;
        this.Locid = locid;
        this.Emailid = Emailid;
        Name = name;
        MobileNo = mobileNo;
        this.mFieldname1 = mFieldname1;
        this.mFieldname2 = mFieldname2;
        this.mFieldname3 = mFieldname3;
        this.mFieldname4 = mFieldname4;
        this.mFieldname5 = mFieldname5;
        this.mFieldname6 = mFieldname6;
        this.mFieldname7 = mFieldname7;
        this.Price = mprice;
        this.AgeGroupValue=AgeGroupId;
        this.GenderValue=GenderId;
        this.DobDateValue=DobDateId;
        this.DobMonthValue=DobMonthId;
        this.DATETime = mDATETime;
    }



    /**
     * Unlike the constructors above, this one starts with name, email and mobile before the user
     * id, and puts price and location id near the end. Callers must follow this order, not the one
     * used by the other constructors.
     */
    public ProfileDao(String Name,String Email,String Mobile, String UserId, String mQuestion, String mAnswer,String mAnswerPic, String mQuesNo,String mAnswerNo, String mType, String DATETime, String mPrice,String mEID,String mLocID,boolean isFeedback) {

        this.Name = Name;
        this.Emailid = Email;
        this.MobileNo = Mobile;
        this.userId = UserId;
        this.mQuestion = mQuestion;
        this.mAnswer = mAnswer;
        this.mAnswerPic=mAnswerPic;
        this.mQuesNo = mQuesNo;
        this.mAnswerNo = mAnswerNo;
        this.mType = mType;
        this.DATETime = DATETime;
        this.Price = mPrice;
        this.mEID = mEID;
        this.Locid = mLocID;

    }

}
