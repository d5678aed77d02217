/*
 * Shows a selectable list of labels parsed from a JSON array kept in preferences, with no network
 * call. onCreate sets up the toolbar and list, then fills labelDaos and the adapter from the
 * stored array. Tapping a row publishes that label through LabelDao.setInstance and replaces this
 * screen with ProfileWithSearchAdditionalActivity. Taps do nothing until the list holds at least
 * one label, because the click handler checks labelDaos first.
 */
package com.gardero.app.comebackapp.Screens;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.gardero.app.comebackapp.Base.BaseActivity;
import com.gardero.app.comebackapp.Base.BaseAnimation;
import com.gardero.app.comebackapp.Base.ComeBackPrefrences;
import com.gardero.app.comebackapp.R;
import com.gardero.app.comebackapp.adapter.LabelAdapter;
import com.gardero.app.comebackapp.db.TrackerDbHandler;
import com.gardero.app.comebackapp.model.LabelDao;
import com.gardero.app.comebackapp.model.LocationDao;
import com.gardero.app.comebackapp.model.ProfileDao;
import com.gardero.app.comebackapp.model.TransactionDao;
import com.server.HttpConnector;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LabelsListActivity extends BaseActivity implements
        View.OnClickListener, HttpConnector.HttpResponseListener {
    private List<TransactionDao> mTransactionList;
    private ListView mHistortTransLv;
    private Context mContext;
    private TransactionDao transactionModel;
    private ArrayList<ProfileDao> mTransactionModel;
    private ArrayList<ProfileDao> punchDaos;
    private TrackerDbHandler dbHandler;
    private LocationDao locationDao;
    private LabelAdapter adapter;
    /**
     * Starts as an empty list, so the click handler's size check works even when no labels are
     * stored; getLabelList replaces it with a fresh list only when the stored array has entries.
     */
    private ArrayList<LabelDao> labelDaos=new ArrayList<>();
    private ArrayList<LocationDao>  locationDaos;
    /*
     * (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     * @param savedInstance
     */
    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.layout_location_activity);
        setViewTheme(findViewById(R.id.container_rl));
        mContext = this;
        callToolbar("Select", false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        init();
        // Runs after init because getLabelList writes into the adapter that init creates;
        // getLabelList does not read the flag.
        getLabelList(false);

    }

    private void init() {
        mHistortTransLv = (ListView) findViewById(R.id.listview);
        Button actionButton = (Button) findViewById(R.id.leave_app_btn);
        // The layout's bottom button is hidden here, since tapping a row is the only action on
        // this screen.
        actionButton.setVisibility(View.GONE);
        setViewTheme(actionButton);
        adapter=new LabelAdapter(mContext);
        mHistortTransLv.setAdapter(adapter);
        mHistortTransLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Ignores taps when no labels were loaded; position indexes labelDaos directly
                // because the adapter was given that same list in the same order.
                if(labelDaos!=null&&labelDaos.size()>0){

                    // The chosen label is handed on through a static holder rather than the
                    // intent, so it is set before the next activity starts.
                    LabelDao.setInstance(labelDaos.get(position));
                    Intent in = new Intent(mContext, ProfileWithSearchAdditionalActivity.class);
                    in.putExtra("value","0");
                    startActivityWithAnim(in, BaseAnimation.EFFECT_TYPE.TAB_FADE);
                    // finish removes this screen, so going back from the next screen does not
                    // return to the label list.
                    finish();
                }
            }
        });
    }



    // Builds the label list from the JSON array stored in preferences
    private void getLabelList(boolean isRunBck){
        try {
            // If the stored string does not parse as an array, the JSONException skips the whole
            // block and labelDaos keeps its earlier empty list.
            JSONArray jsonArray = new JSONArray(new ComeBackPrefrences(mContext).getlabelsArray());
            // An empty array leaves labelDaos untouched, so the list stays blank and taps are
            // ignored.
            if (jsonArray != null && jsonArray.length() > 0) {
                labelDaos = new ArrayList<>();

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    LabelDao labelDao = new LabelDao(jsonObject);

                    labelDaos.add(labelDao);

                    // The adapter gets the list after every add, so if element i is not an object,
                    // getJSONObject throws and rows 0 to i-1 stay shown; with three entries and a
                    // bad third, two rows appear.
                    adapter.setViewAllContentList(labelDaos);
                }
            }
        } catch (JSONException e) {
        }
    }
    /*
     * (non-Javadoc)
     * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     * @param v
     */
    @Override
    public void onClick(View v) {

    }

    /*
     * (non-Javadoc)
     * @see com.server.HttpConnector.HttpResponseListener#onResponse(int, int, java.lang.String)
     * @param reqCode
     * @param statusCode
     * @param json
     */
    @Override
    public void onResponse(int reqCode, int statusCode, String json) {

    }

    /*
     * (non-Javadoc)
     * @see com.server.HttpConnector.HttpResponseListener#onCancel(boolean)
     * @param canceled
     */
    @Override
    public void onCancel(boolean canceled) {

    }
}
