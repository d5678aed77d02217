/*
 * Checks two small widgets on views built in code or inflated in a plain Activity. One is
 * ErrorLayout's timed error message. The other is a CheckableRelativeLayout row whose
 * InertCheckBox follows the row's checked state.
 */
package com.gardero.app.comebackapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gardero.app.comebackapp.Base.ErrorLayout;
import com.gardero.app.widgets.CheckableRelativeLayout;
import com.gardero.app.widgets.InertCheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    @Test
    public void errorLayoutShowsOneMessageAtATime() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout root = new FrameLayout(activity);
        TextView error = new TextView(activity);
        error.setId(R.id.error_tv);
        root.addView(error);
        // ErrorLayout looks for R.id.error_tv inside the given root, which is why the bare
        // TextView gets that id. The message starts hidden.
        ErrorLayout layout = new ErrorLayout(root);
        assertEquals(View.GONE, error.getVisibility());
        layout.showError("Saved offline", true);
        assertEquals(View.VISIBLE, error.getVisibility());
        // While a message is showing, a second one does not replace it. After the looper is idled
        // for LENGTH_SHORT milliseconds, the next call shows its text.
        layout.showError("Second", true);
        assertEquals("Saved offline", error.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ErrorLayout.LENGTH_SHORT));
        layout.showError("Second", false);
        assertEquals("Second", error.getText().toString());
        // An empty message hides the view again.
        layout.showError("", false);
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void aCheckedRowChecksItsBoxWhichIgnoresTouches() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        CheckableRelativeLayout row = (CheckableRelativeLayout) LayoutInflater.from(activity)
                .inflate(R.layout.single_choice_items, null);
        InertCheckBox box = (InertCheckBox) row.findViewById(R.id.singleitemCheckBox);
        row.setChecked(true);
        assertTrue(box.isChecked());
        row.toggle();
        assertFalse(box.isChecked());
        // The box returns false from onTouchEvent and stays unchecked, so only the row changes its
        // state.
        assertFalse(box.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0)));
        assertFalse(box.isChecked());
    }
}
