/*
 * Checks the location list screen, which the stub fills with a user's locations. For each of the
 * first three locations, picking it and pressing save asks for confirmation naming that location.
 * OK then opens the price, search-profile or profile screen in turn and stores the location id,
 * which is the position plus one. Pressing save with nothing picked asks for a pick, and user "99"
 * gets a no-data dialog.
 */
package com.gardero.app.comebackapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.gardero.app.comebackapp.Screens.LocationSelectionActivity;
import com.gardero.app.comebackapp.Screens.PriceActivity;
import com.gardero.app.comebackapp.Screens.ProfileActivity;
import com.gardero.app.comebackapp.Screens.ProfileWithSearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LocationSelectionTest extends AppTestBase {

    private LocationSelectionActivity open() {
        LocationSelectionActivity activity = Robolectric.setupActivity(LocationSelectionActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.listview);
        // The list fills from a network reply, so the helper waits for at least one row.
        waitUntil(() -> list.getAdapter().getCount() > 0);
        return activity;
    }

    @Test
    public void pickingALocationRoutesByItsFormCodeAndSearchForm() {
        signedIn("0", 0, 0);
        String[] routes = {PriceActivity.class.getName(), ProfileWithSearchActivity.class.getName(),
                ProfileActivity.class.getName()};
        // Each pass opens a fresh screen, because OK moves away from the previous one.
        for (int position = 0; position < 3; position++) {
            LocationSelectionActivity activity = open();
            ListView list = (ListView) activity.findViewById(R.id.listview);
            // populateItems makes the ListView create its child rows, so getChildAt(position) can
            // supply the name the confirmation must show.
            shadowOf(list).populateItems();
            shadowOf(list).performItemClick(position);
            activity.findViewById(R.id.leave_app_btn).performClick();
            assertEquals("Are you sure " + ((TextView) list.getChildAt(position).findViewById(R.id.singleitemId)).getText(),
                    dialogText(shownDialog()));
            assertEquals(true, list.isItemChecked(position));
            clickOk();
            // Positions map in order: 0 to PriceActivity, 1 to ProfileWithSearchActivity, 2 to
            // ProfileActivity. Position 0 stores location id "1".
            assertEquals(routes[position], className(awaitStarted(activity)));
            assertEquals(String.valueOf(position + 1), prefs().getLocationId());
        }
    }

    @Test
    public void saveWithoutAPickAsksForOne() {
        signedIn("0", 0, 0);
        LocationSelectionActivity activity = open();
        activity.findViewById(R.id.leave_app_btn).performClick();
        assertEquals("Please select one Location", dialogText(shownDialog()));
    }

    @Test
    public void aUserWithoutLocationsGetsNoDataFound() {
        signedIn("0", 0, 0);
        // The stub has no locations for user "99", so the screen shows the no-data dialog instead
        // of a list.
        prefs().setmUserId("99");
        Robolectric.setupActivity(LocationSelectionActivity.class);
        assertEquals("No Data Found", awaitDialog());
    }
}
