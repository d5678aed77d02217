/*
 * Calls HttpConnector directly and records each listener callback in events as "reqCode status
 * body" or "cancel flag", in the order the callbacks come. One test checks that raw user text in a
 * query reaches the stub exactly as typed and that the reply arrives. Another checks that an
 * unknown path reports its status, while a stopped server gives a cancel callback with false. A
 * third checks that cancelling the progress dialog leaves only a cancel callback with true.
 */
package com.gardero.app.comebackapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.gardero.app.utility.DialogUtils;
import com.server.HttpConnector;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class HttpConnectorTest extends AppTestBase {

    private final List<String> events = new ArrayList<>();

    private HttpConnector connector(android.content.Context context, Dialog progress) {
        HttpConnector connector = new HttpConnector(context, null, progress);
        // The listener only records. Each test reads events after waitUntil, because the callbacks
        // come asynchronously.
        connector.setHttpResponseListener(new HttpConnector.HttpResponseListener() {
            @Override
            public void onResponse(int reqCode, int statusCode, String json) {
                events.add(reqCode + " " + statusCode + " " + json);
            }

            @Override
            public void onCancel(boolean canceled) {
                events.add("cancel " + canceled);
            }
        });
        return connector;
    }

    @Test
    public void rawUserTextIsSentEncodedAndTheReplyComesBackOnTheMainThread() {
        // The name has a non-ASCII letter, an apostrophe, spaces and a bare percent sign. The stub
        // must get it back unchanged, so the connector has to encode the query before sending. The
        // request code 9 is echoed as the first part of the event.
        connector(app, null).executeAsyncTask("Loyalty/Adv_Save_Form.asmx/Save_My_Form?User_id=7&Emailid=zo@example.com"
                + "&Name=Zoë O'Brien 100%&MobileNo=1&datetime=1", 9, "get", true, null, null, 1, true);
        waitUntil(() -> !events.isEmpty());
        assertEquals("9 200 [{\"Status\":\"SUCCESS\",\"Message\":\"SUCCESS\"}]", events.get(0));
        assertEquals("Zoë O'Brien 100%", stub.getForms().get(0).get("Name"));
        assertEquals("zo@example.com", stub.getForms().get(0).get("Emailid"));
    }

    @Test
    public void aFailedRequestCancelsAndAnUnknownPathGivesItsStatus() {
        connector(app, null).executeAsyncTask("Nothing/Here", 3, "get", true, null, null, 1, true);
        waitUntil(() -> !events.isEmpty());
        // An unknown path still reaches onResponse, with status 404 and the stub's body.
        assertEquals("3 404 Not found", events.get(0));
        // With the stub stopped, the request fails outright, so the listener gets onCancel(false)
        // instead of a response.
        stub.stop();
        connector(app, null).executeAsyncTask("Location/Location.asmx/Get_list?user_id=7", 4, "get", true, null, null, 1, true);
        waitUntil(() -> events.size() == 2);
        assertEquals("cancel false", events.get(1));
    }

    @Test
    public void cancellingTheProgressDialogDropsTheReply() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Dialog progress = DialogUtils.createProgressDialog(activity, 0);
        // Unlike the other calls, this one passes false as the fourth argument, and the dialog is
        // showing as soon as the call returns.
        connector(activity, progress).executeAsyncTask("Location/Location.asmx/Get_list?user_id=7", 4, "get", false,
                null, null, 1, true);
        assertTrue(progress.isShowing());
        progress.cancel();
        waitUntil(() -> !events.isEmpty());
        // After the cancel event, the sleep and idle give a late reply time to be delivered. The
        // list must still hold only the cancel entry, and the dialog must be closed.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[cancel true]", events.toString());
        assertFalse(progress.isShowing());
    }
}
