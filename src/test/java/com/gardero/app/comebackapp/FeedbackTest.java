/*
 * Drives the feedback questionnaire against the test stub. Each test opens the screen with a
 * customer's contact extras, waits for the first numbered question, then picks answer cards and
 * presses next. It then checks what the stub received, which dialog appears and which screen
 * starts. Offline, an answer is written to the local table, stamped with the time that
 * assertAfternoon checks. Before each test the Volley queue and label singletons are cleared, EID
 * is reset to "0" and a signed-in user is set up, so cached objects from a prior test cannot be
 * reused.
 */
package com.gardero.app.comebackapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.gardero.app.comebackapp.Base.BaseActivity;
import com.gardero.app.comebackapp.Screens.FeedbackActivity;
import com.gardero.app.comebackapp.Screens.LoginActivity;
import com.gardero.app.comebackapp.Screens.ProfileActivity;
import com.gardero.app.comebackapp.model.LabelDao;
import com.gardero.app.comebackapp.model.ProfileDao;
import com.server.fileutil.CustomVolleyRequestQueue;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

public class FeedbackTest extends AppTestBase {

    @Before
    public void customer() throws Exception {
        // The app's one Volley queue lives as long as the process; each test is a new process.
        Field queue = CustomVolleyRequestQueue.class.getDeclaredField("mInstance");
        // mInstance is private, so it needs setAccessible. Because the field is static, set(null,
        // null) clears it with no target object.
        queue.setAccessible(true);
        queue.set(null, null);
        // The LabelDao instance is held statically as well, so it is cleared for the same reason
        // as the queue.
        LabelDao.setInstance(null);
        BaseActivity.EID = "0";
        signedIn("3", 1, 1);
    }

    private FeedbackActivity open() {
        // The name contains "&" so the tests can check that it reaches the stub as one value.
        Intent intent = new Intent(app, FeedbackActivity.class).putExtra("value", "0")
                .putExtra("mName", "Zed & Ada Ali").putExtra("mEmail", "zed@example.com").putExtra("mMobile", "4155550199");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        // Questions arrive asynchronously, so the helper only returns once the first numbered
        // question is on screen.
        waitUntil(() -> question(activity).startsWith("1. "));
        return activity;
    }

    private static String question(FeedbackActivity activity) {
        return ((TextView) activity.findViewById(R.id.question_tv)).getText().toString();
    }

    private static void next(FeedbackActivity activity) {
        activity.findViewById(R.id.next_btn).performClick();
        // Draining the main looper makes the work posted by the next click run before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void answersAreSentUnpickedQuestionsSkippedAndTheLastOneEndsTheFeedback() {
        FeedbackActivity activity = open();
        assertEquals("1. How was our service today?", question(activity));
        // Question one offers three cards: the third is visible and the fourth is gone.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.checkableRelativeLayoutthreecard).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.checkableRelativeLayoutFourcard).getVisibility());
        NetworkImageView picture = (NetworkImageView) activity.findViewById(R.id.imageviewone_iv);
        // Waiting for a BitmapDrawable 48 pixels wide means the stub's answer picture has been
        // decoded and set, not just a placeholder.
        waitUntil(() -> picture.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 48);

        activity.findViewById(R.id.checkableRelativeLayoutcard).performClick();
        // Clicking a card selects its checkbox, and that selection is what the next button sends.
        assertTrue(activity.findViewById(R.id.singleitemCheckBoxOne).isSelected());
        next(activity);
        waitUntil(() -> question(activity).startsWith("2. "));
        assertEquals(View.GONE, activity.findViewById(R.id.checkableRelativeLayoutthreecard).getVisibility());
        // Question two is passed with no card picked. The stub later holds only two answers, so an
        // unpicked question is skipped rather than sent empty.
        next(activity);
        assertEquals("3. How likely are you to visit again?", question(activity));
        // The fifth card on question three is sent as "Never".
        activity.findViewById(R.id.checkableRelativeLayoutfivecard).performClick();
        next(activity);
        // Next on the last question submits and shows the success dialog.
        assertEquals("Feedback submited successfully", awaitDialog());

        List<Map<String, String>> answers = stub.getFeedback();
        assertEquals(2, answers.size());
        assertEquals("Great", answers.get(0).get("Answer"));
        assertEquals("1", answers.get(0).get("Answer_no"));
        assertEquals("Zed & Ada Ali", answers.get(0).get("Name"));
        assertEquals("Never", answers.get(1).get("Answer"));
        // The second answer carries Q_no "3", which confirms that question two left no entry.
        assertEquals("3", answers.get(1).get("Q_no"));
        clickOk();
        // OK on the success dialog goes back to ProfileActivity.
        assertEquals(ProfileActivity.class.getName(), className(shadowOf(activity).getNextStartedActivity()));
    }

    @Test
    public void skipAsksFirstThenLeaves() {
        // With form id 2, skip first asks for confirmation. Its text joins the success message and
        // the question on two lines, and OK opens LoginActivity without sending any answer.
        prefs().setFormId(2);
        FeedbackActivity activity = open();
        activity.findViewById(R.id.skip_btn).performClick();
        assertEquals("Feedback submited successfully\nAre you sure you want to skip", dialogText(shownDialog()));
        clickOk();
        assertEquals(LoginActivity.class.getName(), className(shadowOf(activity).getNextStartedActivity()));
        assertEquals(0, stub.getFeedback().size());
    }

    @Test
    public void offlineAnAnswerIsStored() {
        // The screen is opened online first. The offline screen built next then shows question one
        // at once, without waiting.
        open();
        goOffline();
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class,
                new Intent(app, FeedbackActivity.class).putExtra("value", "0").putExtra("mName", "Ann")).setup().get();
        assertEquals("1. How was our service today?", question(activity));
        activity.findViewById(R.id.checkableRelativeLayouttwocard).performClick();
        // The test clock is set just before next, so the stored row gets the time that
        // assertAfternoon checks.
        afternoonHere();
        next(activity);
        assertEquals("2. Did you find what you were looking for?", question(activity));
        List<ProfileDao> rows = db().getAllPunchList();
        assertEquals(1, rows.size());
        // Stored answers are typed "1", against "0" for forms. The second card maps to answer
        // "Fine" and answer number "2".
        assertEquals("1", rows.get(0).mType);
        assertEquals("Fine", rows.get(0).mAnswer);
        assertEquals("2", rows.get(0).mAnswerNo);
        assertAfternoon(rows.get(0).DATETime);
    }
}
