/*
 * storeRows puts three rows in the local table: two form records and one feedback answer whose
 * picture is served by the stub. Pushing from the offline records screen should send each row to
 * the stub, empty the table and shrink the list. Starting UpdatePunchService should do the same
 * without any countries stored. Offline, a push keeps all three rows, and with an empty table the
 * service stops during create.
 */
package com.gardero.app.comebackapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.gardero.app.comebackapp.Screens.OfflineTransactionActivity;
import com.gardero.app.comebackapp.model.ProfileDao;
import com.gardero.app.comebackapp.service.UpdatePunchService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.util.Map;

/**
 * Stored records going up: from the offline records screen and from the background service.
 */
public class OfflineUploadTest extends AppTestBase {

    private void storeRows() {
        // The ampersand in "Leeds & York" lets the tests check that a field value arrives whole at
        // the stub rather than split.
        db().AddPunchDetail(new ProfileDao("7", "3", "ann@example.com", "Ann Lee", "4155550100",
                "Under 25", "Leeds & York", "", "", "", "", "", "0", "0", "12/17/2026 09:15:00"));
        db().AddPunchDetail(new ProfileDao("7", "3", "bo@example.com", "Bo", "4155550111",
                "Over 40", "York", "", "", "", "", "", "120", "0", "12/17/2026 09:20:00"));
        // The feedback row uses the 15-argument constructor, like the one in DatabaseTest. Its
        // picture URL is built from the stub, so its list row shows an image.
        db().AddPunchDetail(new ProfileDao("Ann Lee", "ann@example.com", "4155550100", "7",
                "How was our service today?", "Great & quick", stub.getPictureUrl() + "happy.png", "1", "1", "1",
                "12/17/2026 09:16:00", "0", "0", "3", true));
    }

    @Test
    public void pushSendsEachRowAndRemovesItFromTheListAndTheTable() {
        storeRows();
        OfflineTransactionActivity activity = Robolectric.setupActivity(OfflineTransactionActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.listview);
        assertEquals(3, list.getAdapter().getCount());
        // Position 2 is the feedback row, so its image view is visible. Passing that same view
        // back for position 0, a form row, must hide the image again, so a recycled row cannot
        // keep a stale picture.
        View row = list.getAdapter().getView(2, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.imageview_iv).getVisibility());
        assertEquals(View.GONE, list.getAdapter().getView(0, row, list).findViewById(R.id.imageview_iv).getVisibility());
        activity.findViewById(R.id.leave_app_btn).performClick();
        // Waiting for the adapter to empty means every upload reply has come back, and the table
        // must then be empty too.
        waitUntil(() -> list.getAdapter().getCount() == 0);
        assertEquals(0, db().getPunchCount());
        assertEquals(2, stub.getForms().size());
        assertEquals("Leeds & York", stub.getForms().get(0).get("Field2"));
        // Forms reach the stub in stored order and keep their stored time, not the time they were
        // sent.
        assertEquals("12/17/2026 09:20:00", stub.getForms().get(1).get("datetime"));
        assertEquals("Great & quick", stub.getFeedback().get(0).get("Answer"));
        assertEquals("12/17/2026 09:16:00", stub.getFeedback().get(0).get("datetime"));
    }

    @Test
    public void pushOfflineShowsTheNetworkDialogAndAnEmptyTableNoData() {
        Robolectric.setupActivity(OfflineTransactionActivity.class);
        // With nothing stored, the screen shows "No Data Found" on opening, and OK clears that
        // dialog before the next part.
        assertEquals("No Data Found", dialogText(shownDialog()));
        clickOk();
        storeRows();
        goOffline();
        OfflineTransactionActivity activity = Robolectric.setupActivity(OfflineTransactionActivity.class);
        activity.findViewById(R.id.leave_app_btn).performClick();
        assertEquals(app.getString(R.string.No_internet_connection), dialogText(shownDialog()));
        // The failed push removes nothing, so all three rows stay for a later upload.
        assertEquals(3, db().getPunchCount());
    }

    @Test
    public void theServiceSendsStoredFormsAndFeedbackEvenWithNoCountries() {
        storeRows();
        // A zero country count shows the service uploads without the country list.
        assertEquals(0, db().getCountryCount());
        Robolectric.buildService(UpdatePunchService.class).create();
        waitUntil(() -> db().getPunchCount() == 0);
        assertEquals(2, stub.getForms().size());
        assertEquals(1, stub.getFeedback().size());
        Map<String, String> feedback = stub.getFeedback().get(0);
        assertEquals("1", feedback.get("Q_no"));
        assertEquals("Great & quick", feedback.get("Answer"));
        assertEquals("12/17/2026 09:16:00", feedback.get("datetime"));
        assertEquals("Leeds & York", stub.getForms().get(0).get("Field2"));
    }

    @Test
    public void theServiceStopsAtOnceWhenNothingIsStored() {
        ServiceController<UpdatePunchService> service = Robolectric.buildService(UpdatePunchService.class).create();
        // With an empty table, create alone is enough for the service to stop itself.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }
}
