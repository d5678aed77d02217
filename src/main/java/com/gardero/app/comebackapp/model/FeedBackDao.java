/*
 * Models one feedback question with five answers, each an answer text plus a picture string. The
 * JSON constructor reads one question object into the flat answer fields and also expands it into
 * feedBackDaos, a list of five single-answer FeedBackDao entries built with the five-argument
 * constructor. Callers can therefore read either the flat fields or walk the list. The
 * thirteen-argument constructor fills the flat fields directly and leaves the list empty.
 */
package com.gardero.app.comebackapp.model;

import java.util.ArrayList;

import org.json.JSONObject;

public class FeedBackDao {
    /**
     * Variable
     */
    public String mFeedBackAnswer1;
    public String mFeedBackQNo;
    public String mFeedBackQuestion;
    public String mFeedBackMQId;

    public String mFeedBackAnswer1pic;
    public String mFeedBackAnswer2;
    public String mFeedBackAnswer2pic;
    public String mFeedBackAnswer3;
    public String mFeedBackAnswer3pic;
    public String mFeedBackAnswer4;
    public String mFeedBackAnswer4pic;
    public String mFeedBackAnswer5;
    public String mFeedBackAnswer5pic;

    /**
     * Constructor
     */
    public FeedBackDao( String mFeedbackId,String Q_NO, String question, String answer1Name, String answer1Pic) {
        mFeedBackMQId = mFeedbackId;
        mFeedBackQNo  = Q_NO;
        mFeedBackQuestion = question;
        mFeedBackAnswer1 = answer1Name;
        mFeedBackAnswer1pic = answer1Pic;

    }
    /**
     * Initialised for every instance before any constructor body runs, so entries made by the
     * other two constructors carry an empty list rather than null; only the JSON constructor fills
     * it.
     */
    public ArrayList<FeedBackDao> feedBackDaos = new ArrayList<>();
    public FeedBackDao( String mFeedbackId,String Q_NO, String question, String answer1Name, String answer1Pic,
                       String answer2Name, String answer2Pic, String answer3Name, String answer3Pic,
                       String answer4Name, String answer4Pic, String answer5Name, String answer5Pic) {
        mFeedBackMQId = mFeedbackId;
        mFeedBackQNo  = Q_NO;
        mFeedBackQuestion = question;
        mFeedBackAnswer1 = answer1Name;
        mFeedBackAnswer1pic = answer1Pic;

        mFeedBackAnswer2 = answer2Name;
        mFeedBackAnswer2pic = answer2Pic;

        mFeedBackAnswer3 = answer3Name;
        mFeedBackAnswer3pic = answer3Pic;

        mFeedBackAnswer4 = answer4Name;
        mFeedBackAnswer4pic = answer4Pic;

        mFeedBackAnswer5 = answer5Name;
        mFeedBackAnswer5pic = answer5Pic;
    }

    public FeedBackDao(JSONObject jsonObject) {
        // Absent keys read as empty strings, so a partial object still yields a complete entry.
        mFeedBackMQId = jsonObject.optString("MQ_id", "");
        mFeedBackQNo  = jsonObject.optString("Q_no", "");
        // Line breaks are removed from the question, e.g. "How" plus a newline plus "was it"
        // becomes "Howwas it", and each child entry receives this stripped form.
        mFeedBackQuestion = jsonObject.optString("Question", "").replace("\n","");
        feedBackDaos = new ArrayList<>();
        // Five entries are always added, in answer order, even when an answer is absent and both
        // its text and picture are empty strings.
        feedBackDaos.add(new FeedBackDao(mFeedBackMQId,mFeedBackQNo,mFeedBackQuestion, jsonObject.optString("Answer1", ""), jsonObject.optString("Answer1_pic", "")));
        feedBackDaos.add(new FeedBackDao(mFeedBackMQId,mFeedBackQNo,mFeedBackQuestion, jsonObject.optString("Answer2", ""), jsonObject.optString("Answer2_pic", "")));
        feedBackDaos.add(new FeedBackDao(mFeedBackMQId,mFeedBackQNo,mFeedBackQuestion,jsonObject.optString("Answer3", ""), jsonObject.optString("Answer3_pic", "")));
        feedBackDaos.add(new FeedBackDao(mFeedBackMQId,mFeedBackQNo,mFeedBackQuestion,jsonObject.optString("Answer4", ""), jsonObject.optString("Answer4_pic", "")));
        feedBackDaos.add(new FeedBackDao(mFeedBackMQId,mFeedBackQNo,mFeedBackQuestion,jsonObject.optString("Answer5", ""), jsonObject.optString("Answer5_pic", "")));

        // The flat answer fields hold the same values as the matching list entries.
        mFeedBackAnswer1 = jsonObject.optString("Answer1", "");
        mFeedBackAnswer1pic = jsonObject.optString("Answer1_pic", "");

        mFeedBackAnswer2 = jsonObject.optString("Answer2", "");
        mFeedBackAnswer2pic = jsonObject.optString("Answer2_pic", "");

        mFeedBackAnswer3 = jsonObject.optString("Answer3", "");
        mFeedBackAnswer3pic = jsonObject.optString("Answer3_pic", "");

        mFeedBackAnswer4 = jsonObject.optString("Answer4", "");
        mFeedBackAnswer4pic = jsonObject.optString("Answer4_pic", "");

        mFeedBackAnswer5 = jsonObject.optString("Answer5", "");
        mFeedBackAnswer5pic = jsonObject.optString("Answer5_pic", "");

    }


}
