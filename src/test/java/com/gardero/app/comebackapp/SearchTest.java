/*
 * Runs the customer search screen end to end against the test service. After name, email and
 * mobile are filled and the button is pressed, one match leads to the prefilled form and several
 * matches lead to the labels list. Offline, the screen goes straight to the plain profile form.
 * The last test loads the prefilled form, waits for its dynamic fields, edits one and checks the
 * query that the service saved.
 */
package com.gardero.app.comebackapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import com.gardero.app.comebackapp.Base.BaseActivity;
import com.gardero.app.comebackapp.Screens.LabelsListActivity;
import com.gardero.app.comebackapp.Screens.ProfileActivity;
import com.gardero.app.comebackapp.Screens.ProfileWithSearchActivity;
import com.gardero.app.comebackapp.Screens.ProfileWithSearchAdditionalActivity;
import com.gardero.app.comebackapp.model.DropListDao;
import com.gardero.app.comebackapp.model.LabelDao;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

/**
 * Customer search, the match list and the prefilled form.
 */
public class SearchTest extends AppTestBase {

    @Before
    public void noMatchYet() {
        // LabelDao keeps the chosen match statically and BaseActivity.EID is static as well. Both
        // are reset here, or a match from an earlier test would prefill this one.
        LabelDao.setInstance(null);
        BaseActivity.EID = "0";
        signedIn("2", 1, 2);
    }

    /**
     * Fills the three search fields of a fresh search screen, presses the button and returns the
     * intent of the activity that is started next.
     */
    private Intent search(String name, String email, String mobile) {
        Intent intent = new Intent(app, ProfileWithSearchActivity.class).putExtra("value", "0");
        ProfileWithSearchActivity activity = Robolectric.buildActivity(ProfileWithSearchActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.name_et)).setText(name);
        ((EditText) activity.findViewById(R.id.email_et)).setText(email);
        ((EditText) activity.findViewById(R.id.mobile_et)).setText(mobile);
        activity.findViewById(R.id.email_sign_in_button).performClick();
        return awaitStarted(activity);
    }

    @Test
    public void oneMatchOpensThePrefilledForm() {
        // The match's Eid and Name are stored in LabelDao, where the next screen reads them.
        Intent next = search("", "priya.shah+vip@example.com", "");
        assertEquals(ProfileWithSearchAdditionalActivity.class.getName(), className(next));
        assertEquals("9001", LabelDao.getInstance().mEID);
        assertEquals("Priya Shah", LabelDao.getInstance().mName);
    }

    @Test
    public void severalMatchesOpenTheListAndATapOpensThePrefilledForm() throws Exception {
        Intent next = search("Priya", "", "");
        assertEquals(LabelsListActivity.class.getName(), className(next));
        // The matches are kept in prefs as a JSON array string. LabelsListActivity is then started
        // on its own and reads them back from there.
        assertEquals(2, new JSONArray(prefs().getlabelsArray()).length());

        LabelsListActivity list = Robolectric.setupActivity(LabelsListActivity.class);
        ListView listView = (ListView) list.findViewById(R.id.listview);
        assertEquals(2, listView.getAdapter().getCount());
        // Clicking position 1 picks the second match, so LabelDao then holds that row rather than
        // the first.
        shadowOf(listView).performItemClick(1);
        assertEquals(ProfileWithSearchAdditionalActivity.class.getName(),
                className(shadowOf(list).getNextStartedActivity()));
        assertEquals("Priya Nair", LabelDao.getInstance().mName);
    }

    @Test
    public void offlineTheSearchHandsOverToThePlainForm() {
        // Offline, the search screen does not wait for input: setting it up is enough to start
        // ProfileActivity.
        goOffline();
        Intent intent = new Intent(app, ProfileWithSearchActivity.class).putExtra("value", "0");
        ProfileWithSearchActivity activity = Robolectric.buildActivity(ProfileWithSearchActivity.class, intent).setup().get();
        assertEquals(ProfileActivity.class.getName(), className(shadowOf(activity).getNextStartedActivity()));
    }

    @Test
    public void thePrefilledFormShowsTheMatchAndSendsItsEid() {
        // A mobile-only search leaves the match in LabelDao. The prefilled form is then built
        // separately with the same value extra.
        search("", "", "4155550101");
        Intent intent = new Intent(app, ProfileWithSearchAdditionalActivity.class).putExtra("value", "0");
        ProfileWithSearchAdditionalActivity activity =
                Robolectric.buildActivity(ProfileWithSearchAdditionalActivity.class, intent).setup().get();
        assertEquals("Priya Shah", ((EditText) activity.findViewById(R.id.name_et)).getText().toString());
        LinearLayout fields = (LinearLayout) activity.findViewById(R.id.layout_view);
        // The dynamic fields arrive later than setup, so the test polls until all six rows exist
        // before reading the spinner and the text box.
        waitUntil(() -> fields.getChildCount() == 6);
        Spinner ageGroup = (Spinner) fields.getChildAt(0).findViewById(R.id.spinner_spnr);
        assertEquals("25 to 40", ((DropListDao) ageGroup.getSelectedItem()).mDropName);
        EditText city = (EditText) fields.getChildAt(1).findViewById(R.id.edittext_et);
        assertEquals("Leeds", city.getText().toString());
        // The ampersand checks that the value reaches the service intact through query encoding.
        city.setText("Bradford & Leeds");
        afternoonHere();
        activity.findViewById(R.id.email_sign_in_button).performClick();
        // Idling the main looper runs the work the click posted, and only then does the test poll
        // for the saved form.
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil(() -> stub.getForms().size() == 1);
        Map<String, String> form = stub.getForms().get(0);
        // Eid carries the matched customer's id. Field values are keyed FieldN by row order, so
        // the age spinner in row 0 is Field1 and the city box in row 1 is Field2.
        assertEquals("9001", form.get("Eid"));
        assertEquals("Bradford & Leeds", form.get("Field2"));
        assertAfternoon(form.get("datetime"));
        assertEquals("25 to 40", form.get("Field1"));
    }
}
