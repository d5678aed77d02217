/*
 * Hosts each status fragment in a bare support FragmentActivity, then waits for its adapter to
 * fill from the service for the signed-in user. Rows are read through the adapter's own view
 * methods rather than from laid-out children.
 */
package com.gardero.app.comebackapp;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gardero.app.comebackapp.fragment.CheckFragment;
import com.gardero.app.comebackapp.fragment.FirstFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The leave and attendance status lists, hosted by a plain support FragmentActivity.
 */
public class StatusFragmentsTest extends AppTestBase {

    /**
     * Adds the fragment to a container with a generated id using commitNow, so the fragment's view
     * exists by the time this returns. A plain commit would still be pending at that point.
     */
    private View host(Fragment fragment) {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        activity.setContentView(container);
        activity.getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
        return fragment.getView();
    }

    @Test
    public void theLeaveListShowsTheUsersRowsForThePage() {
        signedIn("3", 1, 1);
        ListView list = (ListView) host(FirstFragment.newInstance(1, "Approved")).findViewById(R.id.listview);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Doctor", ((TextView) row.findViewById(R.id.reason_tv)).getText().toString());
    }

    @Test
    public void theAttendanceListHasTwelvePunchPairsPerDay() {
        signedIn("3", 1, 1);
        ExpandableListView list = (ExpandableListView) host(CheckFragment.newInstance(0, "Pending")).findViewById(R.id.listview);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        waitUntil(() -> adapter.getGroupCount() == 1);
        // Each day group has twelve children, one per punch pair, matching the fixed twelve pairs
        // that UpdatePunchDao builds.
        assertEquals(12, adapter.getChildrenCount(0));
        View group = adapter.getGroupView(0, false, null, list);
        assertEquals("12/14/2026", ((TextView) group.findViewById(R.id.check_l)).getText().toString());
        // Child 1 is the second punch pair. Its count view shows "2", counting from one, beside
        // the previous and new times.
        View second = adapter.getChildView(0, 1, false, null, list);
        assertEquals("17:40", ((TextView) second.findViewById(R.id.prev_date_time)).getText().toString());
        assertEquals("18:00", ((TextView) second.findViewById(R.id.new_date_time)).getText().toString());
        assertEquals("2", ((TextView) second.findViewById(R.id.leave_days_counttv)).getText().toString());
    }
}
