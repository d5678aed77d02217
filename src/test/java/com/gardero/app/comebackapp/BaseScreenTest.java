/*
 * Each test starts a real screen through Robolectric, with AppTestBase's service and preferences,
 * and checks BaseActivity behaviour. The tests cover colours from the stored theme id, the toolbar
 * title tap, the automatic-time prompt and the email and call helpers.
 */
package com.gardero.app.comebackapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.view.View;

import com.gardero.app.comebackapp.Base.BaseActivity;
import com.gardero.app.comebackapp.Screens.LocationSelectionActivity;
import com.gardero.app.comebackapp.Screens.PriceActivity;
import com.gardero.app.comebackapp.Screens.ProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The parts every screen gets from BaseActivity.
 */
public class BaseScreenTest extends AppTestBase {

    private static int colour(View view) {
        // Throws ClassCastException, failing the test, if the background is not a plain colour.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private int res(int colourId) {
        // Resolves a colour resource to ARGB so it can be compared with a drawn colour.
        return app.getResources().getColor(colourId);
    }

    @Test
    public void theServersThemeIdColoursTheScreen() {
        signedIn("3", 1, 1);
        // Each row holds the stored theme id, the expected theme style, then the colours of the
        // toolbar, sign-in button and container; id 0 expects the plain AppTheme.
        int[][] themes = {
                {9, R.style.AppTheme_GREEN, R.color.THEME_GREEN, R.color.APP_THEME_GREEN, R.color.LIGHT_THEME_GREEN},
                {14, R.style.AppTheme_YELLOW, R.color.THEME_YELLOW, R.color.APP_THEME_YELLOW, R.color.LIGHT_THEME_YELLOW},
                {0, R.style.AppTheme, R.color.THEME_ORANGE, R.color.APP_THEME_RED, R.color.LIGHT_THEME_RED}};
        for (int[] theme : themes) {
            prefs().setThemeId(theme[0]);
            // A fresh activity is built for each row, so each one reads the theme id stored just
            // before it.
            Activity activity = Robolectric.buildActivity(ProfileActivity.class,
                    new Intent(app, ProfileActivity.class).putExtra("value", "0")).setup().get();
            assertEquals(theme[1], (int) shadowOf(activity).callGetThemeResId());
            assertEquals(res(theme[2]), colour(activity.findViewById(R.id.toolbar)));
            assertEquals(res(theme[3]), colour(activity.findViewById(R.id.email_sign_in_button)));
            assertEquals(res(theme[4]), colour(activity.findViewById(R.id.container_rl)));
        }
        prefs().setThemeId(14);
        // The static helper reads the same stored id: 14 gives the yellow button drawable.
        assertEquals(R.drawable.question_seelection_yellow_btn, BaseActivity.getDrawableImageViewCOlor(app));
    }

    @Test
    public void theToolbarTitleRestartsAtTheInvoiceScreen() {
        signedIn("1", 2, 1);
        LocationSelectionActivity activity = Robolectric.setupActivity(LocationSelectionActivity.class);
        activity.findViewById(R.id.global_toolbar_title).performClick();
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(PriceActivity.class.getName(), className(restart));
        // Masking checks that both flags are set while allowing any others.
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK;
        assertEquals(flags, restart.getFlags() & flags);
        // The current screen finishes as well.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void manualTimeBringsThePromptForTheDateSettings() {
        // Only automatic time is off; the automatic time zone stays on, and that alone brings up
        // the prompt.
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME, 0);
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 1);
        PriceActivity activity = Robolectric.setupActivity(PriceActivity.class);
        // The prompt is already up after setup, so no waiting is needed.
        assertEquals("Do You Want to enable Automatic Time and Date", dialogText(shownDialog()));
        clickOk();
        // OK opens the system date settings for a result.
        assertEquals(Settings.ACTION_DATE_SETTINGS, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void theMailAndCallHelpersRefuseEmptyValues() {
        PriceActivity activity = Robolectric.setupActivity(PriceActivity.class);
        // An empty address gives a toast instead of a mail intent.
        BaseActivity.getEmail(activity, "");
        assertEquals("please enter proper email", ShadowToast.getTextOfLatestToast());
        BaseActivity.getNumberDialog(activity, "");
        // The call helper checks the number only when the call icon in its dialog is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.call_iv).performClick();
        assertEquals("please enter proper number", ShadowToast.getTextOfLatestToast());
        BaseActivity.getEmail(activity, "ann@example.com");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // A valid address starts a chooser, and the mail intent sits in its EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("ann@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }
}
