package com.gardero.app.comebackapp;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.gardero.app.comebackapp.Base.ComeBackPrefrences;
import com.gardero.app.comebackapp.Base.TrackerApplication;
import com.gardero.app.comebackapp.db.TrackerDbHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import stub.ServiceStub;

/**
 * Runs each test against the web service stand-in on a free loopback port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ServiceStub stub;
    protected Application app;
    private final TimeZone mTimeZone = TimeZone.getDefault();

    @Before
    public void startService() throws Exception {
        stub = ServiceStub.start(0);
        System.setProperty("service.url", stub.getUrl());
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CALL_PHONE);
    }

    @After
    public void stopService() {
        stub.stop();
        TimeZone.setDefault(mTimeZone);
    }

    /** Moves the local time zone so that it is about 3 pm here now. */
    protected void afternoonHere() {
        int offset = 15 - ZonedDateTime.now(ZoneOffset.UTC).getHour();
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset > 14 ? offset - 24 : offset)));
    }

    /** A record time ("MM/dd/yyyy HH:mm:ss") taken in afternoonHere(). */
    protected static void assertAfternoon(String dateTime) {
        assertTrue(dateTime, dateTime.matches("\\d\\d/\\d\\d/\\d{4} 1[56]:\\d\\d:\\d\\d"));
    }

    protected ComeBackPrefrences prefs() {
        return new ComeBackPrefrences(app);
    }

    protected TrackerDbHandler db() {
        return TrackerApplication.getDatabaseHandler();
    }

    /** Signs in user 7 of company 100 at the given location, as the login and location screens do. */
    protected void signedIn(String locationId, int formId, int searchForm) {
        ComeBackPrefrences prefs = prefs();
        prefs.setID("100");
        prefs.setmUserId("7");
        prefs.setIsLOGIN(true);
        prefs.setLocationId(locationId);
        prefs.setFormId(formId);
        prefs.setSearchFrom(searchForm);
    }

    protected void goOffline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Runs the main looper until the condition holds, as replies arrive from the stand-in. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The showing dialog of DialogUtils, or null. */
    protected static Dialog shownDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.ok_btn) != null) {
                return dialog;
            }
        }
        return null;
    }

    protected static String dialogText(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.message_tv)).getText().toString();
    }

    /** Waits for a DialogUtils dialog and returns its message. */
    protected static String awaitDialog() {
        waitUntil(() -> shownDialog() != null);
        return dialogText(shownDialog());
    }

    protected static void clickOk() {
        shownDialog().findViewById(R.id.ok_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the activity starts another one and returns its intent. */
    protected static Intent awaitStarted(Activity activity) {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    protected static String className(Intent intent) {
        return intent.getComponent().getClassName();
    }
}
