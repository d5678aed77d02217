/*
 * Shows one page of attendance records for the stored user in an expandable list. newInstance puts
 * a page number and title into the fragment arguments, and onCreate reads them back. onCreateView
 * inflates the layout, attaches a PunchListItemAdapter through init, then sends a GET request
 * whose reply reaches onResponse under request code 4. onResponse turns a JSON array reply into an
 * UpdatePunchDao list and hands it to the adapter, so init has to run before the request goes out.
 */
package com.gardero.app.comebackapp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.gardero.app.comebackapp.Base.ComeBackPrefrences;
import com.gardero.app.comebackapp.R;
import com.gardero.app.comebackapp.adapter.PunchListItemAdapter;
import com.gardero.app.comebackapp.model.LeaveDao;
import com.gardero.app.comebackapp.model.TransactionDao;
import com.gardero.app.comebackapp.model.UpdatePunchDao;
import com.gardero.app.utility.DialogUtils;
import com.gardero.app.widgets.AnimatedExpandableListView;
import com.server.HTTPRequest;
import com.server.HttpConnector;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class CheckFragment extends Fragment implements HttpConnector.HttpResponseListener {
    private AnimatedExpandableListView mHistortTransLv;
    private int page;
    private String title;
    private PunchListItemAdapter punchListItemAdapter;
    private ArrayList<UpdatePunchDao> mCheckList;
    private ArrayList<LeaveDao>leaveDaos, leaveDaosApproved, leaveDaosReject;


    /**
     * Page and title travel in the argument bundle, which is kept when the system recreates the
     * fragment, and onCreate reads them back under the same keys.
     */
    public static CheckFragment newInstance(int page, String title) {
        CheckFragment fragmentFirst = new CheckFragment();
        Bundle args = new Bundle();
        args.putInt("someInt", page);
        args.putString("someTitle", title);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the bundle set by newInstance, since getArguments() is null for a fragment built
        // without arguments; a missing page reads as 0.
        page = getArguments().getInt("someInt", 0);
        title = getArguments().getString("someTitle");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view, container, false);
        init(view);
        getAttendanceStatus(false);
        return view;
    }

    private void getAttendanceStatus(boolean isRunBck) {
        // The page number is sent as the flag parameter, so each page asks for its own records;
        // request code 4 must match the case handled in onResponse.
        HttpConnector httpConnector = new HttpConnector(getActivity(), null, DialogUtils.createProgressDialog(getActivity(), 0));
        httpConnector.setHttpResponseListener(this);
        httpConnector.executeAsyncTask("TAAttnadStatus?userid=" + new ComeBackPrefrences(getActivity()).getmUserId() + "&flag=" + page, 4, "get", isRunBck, null, null, HTTPRequest.URLTYPE_SERVICE, true);
    }

    private void init(View view) {
        mHistortTransLv = (AnimatedExpandableListView) view.findViewById(R.id.listview);

        // The empty element shows while the adapter has no rows, which includes the time before
        // the reply arrives.
        mHistortTransLv.setEmptyView(view.findViewById(R.id.emptyElement));
        punchListItemAdapter = new PunchListItemAdapter(getActivity());
        mHistortTransLv.setAdapter(punchListItemAdapter);
        mHistortTransLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

            }
        });
    }

    @Override
    public void onResponse(int reqCode, int statusCode, String json) {
        switch (reqCode) {
            case 4:
                if (json != null) {
                    // The shared TransactionDao instance is cleared on every non-null reply,
                    // before parsing and whatever its outcome.
                    TransactionDao.setInstance(null);
                    try {
                        JSONArray jsonArray = new JSONArray(json);
                        if (jsonArray != null && jsonArray.length() > 0) {
                            // An empty array, a first element carrying a Status key, or JSON that
                            // fails to parse is not read as rows, and the adapter keeps whatever
                            // it showed before.
                            if (jsonArray.optJSONObject(0) != null && !jsonArray.optJSONObject(0).has("Status")) {
                                UpdatePunchDao leaveDao = new UpdatePunchDao(jsonArray);
                                // mCheckList keeps the most recent list handed to the adapter.
                                mCheckList = leaveDao.getmLeaveList();

                                punchListItemAdapter.setData(mCheckList);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                break;


        }
    }

    @Override
    public void onCancel(boolean canceled) {

    }


}
