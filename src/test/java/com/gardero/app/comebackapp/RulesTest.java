/*
 * Pins the input validators, the JSON-backed DAO constructors, BaseParser and the DateTimeUtils
 * formats with fixed values. The Robolectric runner supplies a working org.json and Android
 * classes, so no screen or service is involved.
 */
package com.gardero.app.comebackapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.gardero.app.comebackapp.Base.BaseParser;
import com.gardero.app.comebackapp.model.FeedBackDao;
import com.gardero.app.comebackapp.model.LabelDao;
import com.gardero.app.comebackapp.model.UpdatePunchDao;
import com.gardero.app.comebackapp.validation.ValidationUtils;
import com.gardero.app.utility.DateTimeUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/**
 * The checks and data shaping that the screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void validation() {
        // isValidString compares the trimmed length with the minimum. " ab " trims to two
        // characters and passes 2, "  a  " trims to one and fails, and null fails.
        assertTrue(ValidationUtils.isValidString(" ab ", 2));
        assertFalse(ValidationUtils.isValidString("  a  ", 2));
        assertFalse(ValidationUtils.isValidString(null, 1));
        assertTrue(ValidationUtils.isValidEmail("ann.lee@example.com"));
        assertFalse(ValidationUtils.isValidEmail("ann@"));
        assertFalse(ValidationUtils.isValidEmail(""));
        assertTrue(ValidationUtils.isOnDigits("0123"));
        // An empty string does not count as digits, and neither does one with a space inside.
        assertFalse(ValidationUtils.isOnDigits(""));
        assertFalse(ValidationUtils.isOnDigits("12 3"));
        // Mobile numbers must be all digits, seven to fifteen of them: 7 and 15 digits pass, 6 and
        // 16 fail, and a letter fails at any length.
        assertTrue(ValidationUtils.isValidMobile("4155550"));
        assertFalse(ValidationUtils.isValidMobile("415555"));
        assertTrue(ValidationUtils.isValidMobile("123456789012345"));
        assertFalse(ValidationUtils.isValidMobile("1234567890123456"));
        assertFalse(ValidationUtils.isValidMobile("41555x0101"));
    }

    @Test
    public void feedbackQuestionsAlwaysHaveFiveAnswerSlots() throws Exception {
        // The JSON text "Rate\nus" decodes to a newline, which the constructor drops, giving
        // "Rateus".
        FeedBackDao question = new FeedBackDao(new JSONObject("{\"MQ_id\":\"5\",\"Q_no\":\"2\","
                + "\"Question\":\"Rate\\nus\",\"Answer1\":\"Good\",\"Answer1_pic\":\"http://x/a.png\",\"Answer2\":null}"));
        assertEquals("Rateus", question.mFeedBackQuestion);
        // Five answer slots exist however many AnswerN keys are given. A JSON null Answer2 reads
        // back as the text "null", and a missing Answer5 as "". The last slot still carries the
        // question's Q_no.
        assertEquals(5, question.feedBackDaos.size());
        assertEquals("Good", question.feedBackDaos.get(0).mFeedBackAnswer1);
        assertEquals("http://x/a.png", question.feedBackDaos.get(0).mFeedBackAnswer1pic);
        assertEquals("null", question.feedBackDaos.get(1).mFeedBackAnswer1);
        assertEquals("", question.feedBackDaos.get(4).mFeedBackAnswer1);
        assertEquals("2", question.feedBackDaos.get(4).mFeedBackQNo);
    }

    @Test
    public void attendanceDaysHaveTwelvePunchPairsAndMatchesTheirLabels() throws Exception {
        UpdatePunchDao days = new UpdatePunchDao(new JSONArray("[{\"AppDate\":\"12/14/2026\","
                + "\"Punch1_Prev\":\"09:12\",\"Punch1\":\"09:00\",\"Punch12_Prev\":\"23:00\",\"Punch12\":\"23:30\"}]"));
        // Built from an array, UpdatePunchDao holds one day per element in getmLeaveList.
        UpdatePunchDao day = days.getmLeaveList().get(0);
        // Every day has twelve punch pairs. PunchN_Prev and PunchN fill pair N-1, so Punch12 lands
        // at index 11, and an absent pair such as the sixth reads as empty strings.
        assertEquals(12, day.indivisualPunchDaos.size());
        assertEquals("09:12", day.indivisualPunchDaos.get(0).Punch1_Prev);
        assertEquals("23:30", day.indivisualPunchDaos.get(11).Punch1);
        assertEquals("", day.indivisualPunchDaos.get(5).Punch1);

        LabelDao match = new LabelDao(new JSONObject("{\"Label1\":\"a\",\"Label7\":\"g\",\"Eid\":\"9001\",\"Name\":\"Ann\"}"));
        // mLabels has seven entries although only Label1 and Label7 are given, so labels sit at
        // the index their number names rather than being packed together.
        assertEquals(7, match.mLabels.size());
        assertEquals("a", match.mLabels.get(0));
        assertEquals("g", match.mLabels.get(6));
        assertEquals("9001", match.mEID);
        assertEquals("Ann", match.mName);
    }

    @Test
    public void baseParserReadsStatusMessageAndResponse() {
        BaseParser parser = new BaseParser();
        // parse returns the status flag and keeps response as a JSON object, leaving getDataArray
        // null.
        assertTrue(parser.parse("{\"status\":true,\"message\":\"ok\",\"response\":{\"id\":3}}"));
        assertEquals("ok", parser.getMessage());
        assertEquals(3, parser.getDataObject().optInt("id"));
        assertNull(parser.getDataArray());
        // Unparseable text returns false but keeps the previous message. A false status with no
        // message sets it to "". A fresh parser reports "Can not connect to server" before any
        // successful parse.
        assertFalse(parser.parse("not json"));
        assertEquals("ok", parser.getMessage());
        assertFalse(parser.parse("{\"status\":false}"));
        assertEquals("", parser.getMessage());
        assertFalse(new BaseParser().parse(null));
        assertEquals("Can not connect to server", new BaseParser().getMessage());
    }

    @Test
    public void dateFormatsTheScreensUse() {
        Calendar time = Calendar.getInstance();
        // Calendar months are zero-based, hence Calendar.MARCH. hh is the 12-hour clock, so
        // 14:05:09 formats as 02:05:09.
        time.set(2026, Calendar.MARCH, 5, 14, 5, 9);
        assertEquals("03/05/2026 02:05:09", DateTimeUtils.getStringFromLongDate(time.getTimeInMillis(), "MM/dd/yyyy hh:mm:ss"));
        // MM and dd in the input pattern also read single-digit parts, so "3/5/2026" parses. A
        // lone month "12" reformats to its short name.
        assertEquals("05 Mar 2026", DateTimeUtils.getStringintoAnyFormat("3/5/2026", "MM/dd/yyyy", "dd MMM yyyy"));
        assertEquals("Dec", DateTimeUtils.getStringintoAnyFormat("12", "MM", "MMM"));
    }
}
