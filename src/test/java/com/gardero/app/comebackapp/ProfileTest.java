/*
 * Drives the main profile form, whose extra fields are built at runtime into layout_view from a
 * field definition. Online, that definition comes from the stub as six fields; in the validation
 * test it comes from JSON written to prefs. Online submit sends contact, field values, location id
 * and time, and OK then opens feedback with the customer's name. Offline, the form is rebuilt
 * without waiting and stores a row typed "0". One test walks the checks in the order submit
 * applies them, and another covers the toolbar icons.
 */
package com.gardero.app.comebackapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.gardero.app.comebackapp.Screens.FeedbackActivity;
import com.gardero.app.comebackapp.Screens.LocationSelectionActivity;
import com.gardero.app.comebackapp.Screens.ProfileActivity;
import com.gardero.app.comebackapp.model.ProfileDao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

public class ProfileTest extends AppTestBase {

    private ProfileActivity open() {
        Intent intent = new Intent(app, ProfileActivity.class).putExtra("value", "0");
        return Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
    }

    private static void contact(ProfileActivity activity, String name, String email, String mobile) {
        ((EditText) activity.findViewById(R.id.name_et)).setText(name);
        ((EditText) activity.findViewById(R.id.email_et)).setText(email);
        ((EditText) activity.findViewById(R.id.mobile_et)).setText(mobile);
    }

    private static EditText field(LinearLayout fields, int index) {
        // Each built field holds its input under edittext_et. For the date type that view is read
        // as a TextView.
        return (EditText) fields.getChildAt(index).findViewById(R.id.edittext_et);
    }

    private static void submit(ProfileActivity activity) {
        activity.findViewById(R.id.email_sign_in_button).performClick();
        // Idling lets the submit's posted work finish before the caller checks dialogs or rows.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void onlineTheServerHoldsTheRecordAndFeedbackFollows() {
        signedIn("3", 1, 1);
        ProfileActivity activity = open();
        LinearLayout fields = (LinearLayout) activity.findViewById(R.id.layout_view);
        // The six fields arrive from the stub asynchronously.
        waitUntil(() -> fields.getChildCount() == 6);
        contact(activity, "Zed Ali", "zed@example.com", "4155550199");
        ((Spinner) fields.getChildAt(0).findViewById(R.id.spinner_spnr)).setSelection(1);
        field(fields, 1).setText("Leeds & York");
        afternoonHere();
        submit(activity);
        assertEquals("SUCCESS", awaitDialog());
        Map<String, String> form = stub.getForms().get(0);
        assertEquals("Zed Ali", form.get("Name"));
        assertEquals("zed@example.com", form.get("Emailid"));
        assertEquals("Under 25", form.get("Field1"));
        assertEquals("Leeds & York", form.get("Field2"));
        // Locid is the location the user is signed in to, "3" here.
        assertEquals("3", form.get("Locid"));
        assertAfternoon(form.get("datetime"));
        clickOk();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The customer's name is passed on as mName, so the feedback that follows carries it.
        assertEquals(FeedbackActivity.class.getName(), className(next));
        assertEquals("Zed Ali", next.getStringExtra("mName"));
    }

    @Test
    public void offlineTheCachedFieldsAreBuiltAndTheRecordIsStored() {
        signedIn("3", 1, 1);
        LinearLayout online = (LinearLayout) open().findViewById(R.id.layout_view);
        // Loading the fields online first lets the offline screen built next show the same six at
        // once.
        waitUntil(() -> online.getChildCount() == 6);
        goOffline();
        ProfileActivity activity = open();
        LinearLayout fields = (LinearLayout) activity.findViewById(R.id.layout_view);
        assertEquals(6, fields.getChildCount());
        // A blank email still saves, so email is only checked when something is typed.
        contact(activity, "Ann", "", "4155550100");
        ((Spinner) fields.getChildAt(0).findViewById(R.id.spinner_spnr)).setSelection(2);
        field(fields, 1).setText("York");
        afternoonHere();
        submit(activity);
        assertEquals("Record Save", dialogText(shownDialog()));
        List<ProfileDao> rows = db().getAllPunchList();
        assertEquals(1, rows.size());
        assertEquals("0", rows.get(0).mType);
        assertEquals("25 to 40", rows.get(0).mFieldname1);
        assertEquals("York", rows.get(0).mFieldname2);
        assertEquals("4155550100", rows.get(0).MobileNo);
        assertAfternoon(rows.get(0).DATETime);
        // Nothing reaches the stub; the record exists only in the local table.
        assertEquals(0, stub.getForms().size());
    }

    @Test
    public void submitChecksTheContactThenEachFieldByType() {
        signedIn("3", 1, 1);
        // Field types here are D (dropdown), T (text), L (with Field_Type N, numbers), E (email)
        // and P (date). The test shows that empty Fixed fields are rejected, while the one field
        // with Fixed false may stay empty. DropList links "Large" to Size through PreA_id 1.
        prefs().setdynamicField("{\"All Fields\":["
                + "{\"Display_Name\":\"Size\",\"Type\":\"D\",\"PreA_id\":\"1\",\"Field_Type\":\"T\",\"Fixed\":true},"
                + "{\"Display_Name\":\"City\",\"Type\":\"T\",\"PreA_id\":\"2\",\"Field_Type\":\"T\",\"Fixed\":true},"
                + "{\"Display_Name\":\"Phone\",\"Type\":\"L\",\"PreA_id\":\"3\",\"Field_Type\":\"N\",\"Fixed\":true},"
                + "{\"Display_Name\":\"Mail\",\"Type\":\"E\",\"PreA_id\":\"4\",\"Field_Type\":\"T\",\"Fixed\":true},"
                + "{\"Display_Name\":\"Other mail\",\"Type\":\"E\",\"PreA_id\":\"5\",\"Field_Type\":\"T\",\"Fixed\":false},"
                + "{\"Display_Name\":\"Visit\",\"Type\":\"P\",\"PreA_id\":\"6\",\"Field_Type\":\"T\",\"Fixed\":true}],"
                + "\"DropList\":[{\"PreA_id\":\"1\",\"PreAd_id\":\"9\",\"Drop_Text\":\"Large\"}]}");
        // Going offline before opening makes a passing submit end in a local save.
        goOffline();
        ProfileActivity activity = open();
        LinearLayout fields = (LinearLayout) activity.findViewById(R.id.layout_view);

        contact(activity, "Ann", "not-an-email", "");
        // The contact email is checked before any built field.
        submit(activity);
        assertEquals(app.getString(R.string.error_invalid_email),
                ((EditText) activity.findViewById(R.id.email_et)).getError().toString());

        contact(activity, "Ann", "ann@example.com", "");
        submit(activity);
        // A dropdown left on its first position is reported by a toast, not a field error.
        assertEquals("Please select Size", ShadowToast.getTextOfLatestToast());
        ((Spinner) fields.getChildAt(0).findViewById(R.id.spinner_spnr)).setSelection(1);
        submit(activity);
        assertEquals("Please enter City", field(fields, 1).getError().toString());
        field(fields, 1).setText("Leeds");
        // "12a" is not a number, so the L field rejects it.
        field(fields, 2).setText("12a");
        submit(activity);
        assertEquals("Please enter properPhone", field(fields, 2).getError().toString());
        field(fields, 2).setText("");
        // Clearing both the text and the old error, then submitting again, shows that an empty
        // required number gets the same message as a malformed one.
        field(fields, 2).setError(null);
        submit(activity);
        assertEquals("Please enter properPhone", field(fields, 2).getError().toString());
        field(fields, 2).setText("4155550123");
        submit(activity);
        assertEquals("Please enter proper Mail", field(fields, 3).getError().toString());
        // The E field is given the email input type.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, field(fields, 3).getInputType());
        field(fields, 3).setText("ann@work.example");
        field(fields, 4).setText("bad");
        submit(activity);
        assertEquals("Please enter proper Other mail", field(fields, 4).getError().toString());
        // Other mail is not Fixed, so emptying it lets validation move on.
        field(fields, 4).setText("");
        submit(activity);
        TextView visit = (TextView) fields.getChildAt(5).findViewById(R.id.edittext_et);
        assertEquals("Please enter Visit", visit.getError().toString());
        // A date typed into the P field is the last missing piece, and the record then saves.
        visit.setText("12/17/2026");
        submit(activity);
        assertEquals("Record Save", dialogText(shownDialog()));
        // The dropdown stores its Drop_Text "Large", not its PreAd_id 9.
        assertEquals("Large", db().getAllPunchList().get(0).mFieldname1);
    }

    @Test
    public void iconsClearTheLocationAndOfferMailAndCall() {
        signedIn("3", 1, 1);
        ProfileActivity activity = open();
        contact(activity, "Ann", "ann@example.com", "4155550100");
        activity.findViewById(R.id.mail_iv).performClick();
        // The mail icon starts a chooser rather than a specific mail app.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());

        activity.findViewById(R.id.call_iv).performClick();
        // The call icon opens a dialog offering WhatsApp and a plain call.
        Dialog choose = ShadowDialog.getLatestDialog();
        assertNotNull(choose.findViewById(R.id.whatsapp_iv));
        choose.findViewById(R.id.call_iv).performClick();
        // The call intent is read from the application shadow, not the activity, because the
        // dialog starts it. Its number is the mobile typed into the form.
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4155550100", call.getDataString());

        activity.findViewById(R.id.refresh_iv).performClick();
        assertEquals(LocationSelectionActivity.class.getName(), className(shadowOf(activity).getNextStartedActivity()));
        // The refresh icon clears the stored location id to "" before opening location selection.
        assertEquals("", prefs().getLocationId());
    }
}
