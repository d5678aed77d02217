/*
 * Exercises the tracker database handler directly under Robolectric, taking it from the
 * application singleton in both tests. The first test stores a form row and a feedback row through
 * the same insert method, reads them back by position and field by field, then deletes the form by
 * its temporary id. The second test stores countries and checks that they are counted, listed and
 * cleared apart from the form rows.
 */
package com.gardero.app.comebackapp;

import static org.junit.Assert.assertEquals;

import com.gardero.app.comebackapp.Base.TrackerApplication;
import com.gardero.app.comebackapp.db.TrackerDbHandler;
import com.gardero.app.comebackapp.model.CountryDao;
import com.gardero.app.comebackapp.model.ProfileDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    @Test
    public void everyFormColumnComesBackInItsPlace() {
        TrackerDbHandler db = TrackerApplication.getDatabaseHandler();
        ProfileDao form = new ProfileDao("7", "3", "ann@example.com", "Ann", "41555", "f1", "f2", "f3", "f4", "f5", "f6", "f7",
                "250", "Age", "Gender", "Day", "Month", "12/17/2026 09:15:00");
        // The type is set after construction. The read-back expects "0" for both mType and mEID,
        // though mEID is never set here.
        form.mType = "0";
        db.AddPunchDetail(form);
        // A feedback answer goes through the same AddPunchDetail as the form. Its read-back
        // expects mType "1", with Price and mEID as "0", so the nulls and the "2" passed here do
        // not surface in those fields.
        ProfileDao feedback = new ProfileDao("Bo", "bo@example.com", "42", "8", "Q?", "A", "http://x/p.png", "4", "2", "1",
                "12/17/2026 09:16:00", null, null, "2", true);
        db.AddPunchDetail(feedback);

        // Index 0 is the form and index 1 the feedback, so the test relies on getAllPunchList
        // returning rows in insertion order.
        ProfileDao back = db.getAllPunchList().get(0);
        // The expected list leaves out the "Age" argument. The time is checked right after Price,
        // ahead of the last three values.
        assertEquals(Arrays.asList("7", "3", "ann@example.com", "Ann", "41555", "f1", "f2", "f3", "f4", "f5", "f6", "f7", "250",
                        "12/17/2026 09:15:00", "0", "0", "Gender", "Day", "Month"),
                Arrays.asList(back.userId, back.Locid, back.Emailid, back.Name, back.MobileNo, back.mFieldname1, back.mFieldname2,
                        back.mFieldname3, back.mFieldname4, back.mFieldname5, back.mFieldname6, back.mFieldname7, back.Price,
                        back.DATETime, back.mType, back.mEID, back.GenderValue, back.DobDateValue, back.DobMonthValue));
        ProfileDao answer = db.getAllPunchList().get(1);
        assertEquals(Arrays.asList("Q?", "A", "http://x/p.png", "4", "2", "1", "0", "0"),
                Arrays.asList(answer.mQuestion, answer.mAnswer, answer.mAnswerPic, answer.mQuesNo, answer.mAnswerNo,
                        answer.mType, answer.Price, answer.mEID));

        // deletePunch returns the number of rows removed: 1 the first time, 0 for a repeat with
        // the same mTempId. That leaves only the feedback row, so the count is 1.
        assertEquals(1, db.deletePunch(back.mTempId));
        assertEquals(0, db.deletePunch(back.mTempId));
        assertEquals(1, db.getPunchCount());
    }

    @Test
    public void countriesAreCountedApartFromFormsAndListedOncePerName() {
        TrackerDbHandler db = TrackerApplication.getDatabaseHandler();
        // "Kenya" appears twice on purpose. All three rows are stored (count 3), but the list
        // holds one entry per name (size 2).
        db.AddCountry(new ArrayList<>(Arrays.asList(new CountryDao("Kenya", "SUCCESS"), new CountryDao("India", "SUCCESS"),
                new CountryDao("Kenya", "SUCCESS"))));
        assertEquals(3, db.getCountryCount());
        // A zero punch count after adding countries shows the two tables are counted apart.
        assertEquals(0, db.getPunchCount());
        assertEquals(2, db.getAllCountryList().size());
        // deleteCountry takes no argument, clears the whole table and returns the 3 rows it
        // removed.
        assertEquals(3, db.deleteCountry());
        assertEquals(0, db.getCountryCount());
    }
}
