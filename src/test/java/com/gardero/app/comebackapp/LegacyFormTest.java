/*
 * Covers the older profile form, opened with value "40". The first test waits for the nationality
 * suggestions to load from the stub and checks that the same four countries land in the country
 * table. It then fills the contact fields, age and gender spinners and nationality, taps a smiley
 * and types a note in the dialog the smiley opens. Online the stub receives the form; offline the
 * row is stored locally, stamped with the time that assertAfternoon checks.
 */
package com.gardero.app.comebackapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;

import com.gardero.app.comebackapp.Screens.ProfileActivityOLD;
import com.gardero.app.comebackapp.model.ProfileDao;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

public class LegacyFormTest extends AppTestBase {

    private ProfileActivityOLD open() {
        // The value extra comes back as Price in the form the stub receives.
        Intent intent = new Intent(app, ProfileActivityOLD.class).putExtra("value", "40");
        return Robolectric.buildActivity(ProfileActivityOLD.class, intent).setup().get();
    }

    private static void fill(ProfileActivityOLD activity) {
        ((EditText) activity.findViewById(R.id.name_et)).setText("Ann Lee");
        ((EditText) activity.findViewById(R.id.email_et)).setText("ann@example.com");
        ((EditText) activity.findViewById(R.id.mobile_et)).setText("4155550100");
        ((Spinner) activity.findViewById(R.id.age_group_spnr)).setSelection(2);
        ((Spinner) activity.findViewById(R.id.gender_spnr)).setSelection(1);
        ((AutoCompleteTextView) activity.findViewById(R.id.nationality_et)).setText("Kenya");
        // Idling lets the spinner selection callbacks run before a smiley is tapped.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void smileyWithNote(ProfileActivityOLD activity, int smiley, String note) {
        // The smiley only opens the note dialog. Pressing OK in that dialog is what submits the
        // form.
        activity.findViewById(smiley).performClick();
        ((EditText) shownDialog().findViewById(R.id.note_et)).setText(note);
        clickOk();
    }

    @Test
    public void theCountriesAreCachedAndASmileyWithANoteIsSaved() throws Exception {
        signedIn("3", 1, 1);
        ProfileActivityOLD activity = open();
        AutoCompleteTextView nationality = (AutoCompleteTextView) activity.findViewById(R.id.nationality_et);
        // Four suggestions mean the stub's country list has been applied to the adapter.
        waitUntil(() -> nationality.getAdapter() != null && nationality.getAdapter().getCount() == 4);
        // The sleep gives the country rows time to be written before the table count is checked.
        Thread.sleep(500);
        assertEquals(4, db().getCountryCount());

        fill(activity);
        smileyWithNote(activity, R.id.happy_iv, "Lovely staff");
        assertEquals("SUCCESS", awaitDialog());
        Map<String, String> form = stub.getForms().get(0);
        assertEquals("21-30", form.get("mFieldname1"));
        assertEquals("Male", form.get("mFieldname2"));
        assertEquals("Kenya", form.get("mFieldname3"));
        // The happy smiley is sent as "1" in mFieldname6, with the note in mFieldname7. The very
        // sad one is stored as "4".
        assertEquals("1", form.get("mFieldname6"));
        assertEquals("Lovely staff", form.get("mFieldname7"));
        assertEquals("40", form.get("Price"));
    }

    @Test
    public void offlineTheEntryIsStored() {
        signedIn("3", 1, 1);
        goOffline();
        ProfileActivityOLD activity = open();
        fill(activity);
        afternoonHere();
        smileyWithNote(activity, R.id.very_sad_iv, "Slow");
        // Offline, submitting ends in the "Record Save" dialog instead of a server message.
        assertEquals("Record Save", dialogText(shownDialog()));
        ProfileDao row = db().getAllPunchList().get(0);
        assertEquals("4", row.mFieldname6);
        assertEquals("Slow", row.mFieldname7);
        assertEquals("21-30", row.mFieldname1);
        assertAfternoon(row.DATETime);
    }
}
