/*
 * Shows one page of leave requests for the stored user in a plain list. newInstance puts a page
 * number and title into the fragment arguments, and onCreate reads them back. onCreateView
 * inflates the layout, attaches a LeaveAdapter through init, then sends a GET request whose reply
 * reaches onResponse under request code 4. onResponse turns a JSON array reply into LeaveDao rows
 * and passes them to the adapter, so init must run before the request so that the adapter exists
 * when the reply arrives.
 */
package com.gardero.app.comebackapp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.gardero.app.comebackapp.Base.ComeBackPrefrences;
import com.gardero.app.comebackapp.R;
import com.gardero.app.comebackapp.adapter.LeaveAdapter;
import com.gardero.app.comebackapp.model.LeaveDao;
import com.gardero.app.comebackapp.model.TransactionDao;
import com.gardero.app.utility.DialogUtils;
import com.server.HTTPRequest;
import com.server.HttpConnector;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class FirstFragment extends Fragment implements HttpConnector.HttpResponseListener {
    private ListView mHistortTransLv;
    private int page;
    private String title;
    private LeaveAdapter leaveAdapter;

    private ArrayList<LeaveDao> leaveDaos, leaveDaosApproved, leaveDaosReject;


    /**
     * The argument bundle carries page and title because it is kept when the system recreates the
     * fragment, while plain fields would be lost.
     */
    public static FirstFragment newInstance(int page, String title) {
        FirstFragment fragmentFirst = new FirstFragment();
        Bundle args = new Bundle();
        args.putInt("someInt", page);
        args.putString("someTitle", title);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the bundle from newInstance, since without arguments getArguments() returns
        // null; a missing page reads as 0.
        page = getArguments().getInt("someInt", 0);
        title = getArguments().getString("someTitle");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.leave_fragment_view, container, false);
        init(view);
        getLeaveStatus(false);
        return view;
    }

    private void getLeaveStatus(boolean isRunBck) {
        // The page number goes out as the flag parameter, so each page requests its own leave
        // list; request code 4 is the value onResponse switches on.
        HttpConnector httpConnector = new HttpConnector(getActivity(), null, DialogUtils.createProgressDialog(getActivity(), 0));
        httpConnector.setHttpResponseListener(this);
        httpConnector.executeAsyncTask("TALeaevStatus?userid=" + new ComeBackPrefrences(getActivity()).getmUserId() + "&flag=" + page, 4, "get", isRunBck, null, null, HTTPRequest.URLTYPE_SERVICE, true);
    }

    private void setList() {
        leaveDaos = new ArrayList<>();
        leaveDaos.add(new LeaveDao("2", "10", "29-07-2016", "30-07-2016"));
        leaveDaos.add(new LeaveDao("1", "10", "01-08-2016", "01-08-2016"));

        leaveDaosApproved = new ArrayList<>();
        leaveDaosApproved.add(new LeaveDao("2", "10", "07-08-2016", "08-08-2016"));
        leaveDaosApproved.add(new LeaveDao("3", "10", "08-07-2016", "10-07-2016"));

        leaveDaosReject = new ArrayList<>();
        leaveDaosReject.add(new LeaveDao("6", "10", "01-07-2016", "05-07-2016"));
        leaveDaosReject.add(new LeaveDao("11", "10", "01-08-2016", "10-08-2016"));

    }

    private void init(View view) {
        mHistortTransLv = (ListView) view.findViewById(R.id.listview);

        // The empty element shows while the adapter has no rows, including before the reply
        // arrives.
        mHistortTransLv.setEmptyView(view.findViewById(R.id.emptyElement));
        leaveAdapter = new LeaveAdapter(getActivity());
        mHistortTransLv.setAdapter(leaveAdapter);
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
                    // before parsing and regardless of whether parsing succeeds.
                    TransactionDao.setInstance(null);
                    try {
                        JSONArray jsonArray = new JSONArray(json);
                        if (jsonArray != null && jsonArray.length() > 0) {
                            // An empty array, a first element holding a Status key, or JSON that
                            // fails to parse all leave the adapter with its previous content.
                            if (jsonArray.optJSONObject(0) != null && !jsonArray.optJSONObject(0).has("Status")) {
                                // Each array element becomes one LeaveDao row, using the key
                                // mapping in LeaveDao(JSONArray); for example, two objects in the
                                // reply give two rows in the adapter.
                                LeaveDao leaveDao = new LeaveDao(jsonArray);
                                leaveAdapter.setViewAllContentList(leaveDao.getmLeaveList());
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
