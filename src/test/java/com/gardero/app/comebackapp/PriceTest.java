/*
 * Covers the price entry screen. Empty, zero, decimal and oversized values each set the same field
 * error and start nothing, while "250" opens the profile form with "250" as its value extra. The
 * toolbar icons open the offline records screen and the location screen, the latter as a new task.
 */
package com.gardero.app.comebackapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.gardero.app.comebackapp.Screens.LocationSelectionActivity;
import com.gardero.app.comebackapp.Screens.OfflineTransactionActivity;
import com.gardero.app.comebackapp.Screens.PriceActivity;
import com.gardero.app.comebackapp.Screens.ProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PriceTest extends AppTestBase {

    @Test
    public void aPositiveValueOpensTheFormWithIt() {
        signedIn("1", 2, 1);
        PriceActivity activity = Robolectric.setupActivity(PriceActivity.class);
        EditText price = (EditText) activity.findViewById(R.id.mobile);
        String error = app.getString(R.string.error_invalid_invoice_value);
        // "99999999999" exceeds Integer.MAX_VALUE (2147483647), and it is rejected like the other
        // bad values.
        for (String wrong : new String[]{"", "0", "2.5", "99999999999"}) {
            price.setText(wrong);
            activity.findViewById(R.id.email_sign_in_button).performClick();
            assertEquals(error, price.getError().toString());
            // Each rejected value is checked to start no screen before the next value is tried.
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
        price.setText("250");
        activity.findViewById(R.id.email_sign_in_button).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), className(next));
        assertEquals("250", next.getStringExtra("value"));
    }

    @Test
    public void toolbarIconsOpenTheOfflineRecordsAndTheLocationScreen() {
        signedIn("1", 2, 1);
        PriceActivity activity = Robolectric.setupActivity(PriceActivity.class);
        activity.findViewById(R.id.right_iv).performClick();
        assertEquals(OfflineTransactionActivity.class.getName(), className(shadowOf(activity).getNextStartedActivity()));
        activity.findViewById(R.id.refresh_iv).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LocationSelectionActivity.class.getName(), className(next));
        // Masking the flags checks that FLAG_ACTIVITY_CLEAR_TASK is set, whatever other flags come
        // with it.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
}
