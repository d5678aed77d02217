/*
 * Exercises the sign-in screen. launch idles the main looper for four seconds of test time before
 * returning, so delayed work posted by the screen has run and the login form is visible. Valid
 * credentials store the login flag, user id "7" and theme 5, then open location selection. A wrong
 * password shows the server's message, and blank fields or no network are caught before sign-in. A
 * signed-in user is forwarded by the stored location id: to the profile form, to location
 * selection, or to a denial dialog.
 */
package com.gardero.app.comebackapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.gardero.app.comebackapp.Screens.LocationSelectionActivity;
import com.gardero.app.comebackapp.Screens.LoginActivity;
import com.gardero.app.comebackapp.Screens.ProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class LoginTest extends AppTestBase {

    private LoginActivity launch() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return activity;
    }

    private void signIn(LoginActivity activity, String id, String user, String password) {
        ((EditText) activity.findViewById(R.id.id)).setText(id);
        ((EditText) activity.findViewById(R.id.email)).setText(user);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        // The fields are filled first, because the click reads and validates them at once.
        activity.findViewById(R.id.email_sign_in_button).performClick();
    }

    @Test
    public void successStoresTheUserAndOpensTheLocationScreen() {
        LoginActivity activity = launch();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.email_login_form).getVisibility());
        signIn(activity, "100", "asha", "secret");
        Intent next = awaitStarted(activity);
        assertEquals(LocationSelectionActivity.class.getName(), className(next));
        assertTrue(prefs().getIsLOGIN());
        assertEquals("7", prefs().getmUserId());
        // User id and theme come from the stub's login reply, not from the typed fields.
        assertEquals(5, prefs().getThemeId());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity activity = launch();
        signIn(activity, "100", "asha", "wrong");
        assertEquals("Invalid company id, user name or password", awaitDialog());
        // A failed sign-in leaves the login flag unset and starts no screen.
        assertTrue(!prefs().getIsLOGIN());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emptyIdAndUserAreRequiredAndOfflineShowsTheNetworkDialog() {
        LoginActivity activity = launch();
        signIn(activity, "", "", "");
        String required = app.getString(R.string.error_field_required);
        // Both the id and the user name fields get the same required-field error.
        assertEquals(required, ((EditText) activity.findViewById(R.id.id)).getError().toString());
        assertEquals(required, ((EditText) activity.findViewById(R.id.email)).getError().toString());

        // Going offline on the same screen turns valid input into the no-network dialog.
        goOffline();
        signIn(activity, "100", "asha", "secret");
        assertEquals(app.getString(R.string.No_internet_connection), awaitDialog());
    }

    @Test
    public void aSignedInUserIsForwardedThroughGetAccess() {
        signedIn("3", 2, 1);
        LoginActivity activity = launch();
        Intent next = awaitStarted(activity);
        assertEquals(ProfileActivity.class.getName(), className(next));
        // After forwarding to the profile form, the stored form id reads 1.
        assertEquals(1, prefs().getFormId());

        // A location id of "0" means none is chosen, so the user goes to location selection.
        prefs().setLocationId("0");
        assertEquals(LocationSelectionActivity.class.getName(), className(awaitStarted(launch())));

        prefs().setLocationId("9");
        LoginActivity denied = launch();
        // Location "9" is not among the user's locations, so access is refused. OK on the dialog
        // sends the user to pick another location.
        assertEquals("No access to this location", awaitDialog());
        clickOk();
        assertEquals(LocationSelectionActivity.class.getName(), className(shadowOf(denied).getNextStartedActivity()));
    }
}
