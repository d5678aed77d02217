/*
 * Lets the user pick one location from a list fetched from the server and then routes them to the
 * next screen. onCreate requests the list with request code 4; onResponse fills the adapter, a row
 * tap stores the choice in locationDao, and Save asks for confirmation before writing the location
 * id to preferences. After Save, it runs the access check with request code 2 when online, or goes
 * straight to PriceActivity when offline. The access response saves form, search-form and theme
 * settings to preferences and picks the next activity from them. Both requests report back through
 * the single onResponse, told apart by request code.
 */
package com.gardero.app.comebackapp.Screens;

import android.app.Dialog;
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
import com.gardero.app.comebackapp.Utils.Utility;
import com.gardero.app.comebackapp.adapter.SingleListAdapter;
import com.gardero.app.comebackapp.db.TrackerDbHandler;
import com.gardero.app.comebackapp.model.LocationDao;
import com.gardero.app.comebackapp.model.ProfileDao;
import com.gardero.app.comebackapp.model.TransactionDao;
import com.gardero.app.utility.DialogUtils;
import com.server.HTTPRequest;
import com.server.HttpConnector;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationSelectionActivity extends BaseActivity implements
        View.OnClickListener, HttpConnector.HttpResponseListener {
    private List<TransactionDao> mTransactionList;
    private ListView mHistortTransLv;
    private Context mContext;
    private TransactionDao transactionModel;
    private ArrayList<ProfileDao> mTransactionModel;
    private ArrayList<ProfileDao> punchDaos;
    private TrackerDbHandler dbHandler;
    private LocationDao locationDao;
    private SingleListAdapter adapter;
    /**
     * Holds the rows last delivered by the list request, in adapter order; it is null until that
     * response arrives, so taps before then select nothing.
     */
    private ArrayList<LocationDao> locationDaos;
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
        callToolbar("Select Location", false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        init();
        // Called after init so the adapter exists when the reply for request code 4 arrives; false
        // is passed through as the request's fourth argument.
        getLocationList(false);

    }

    private void init() {
        mHistortTransLv = (ListView) findViewById(R.id.listview);
        Button saveButton = (Button) findViewById(R.id.leave_app_btn);

        setViewTheme(saveButton);
        saveButton.setText("Save");
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // locationDao is set only by a row tap, so pressing Save without a tap shows the
                // prompt instead of continuing.
                if(locationDao!=null) {
                    DialogUtils.ShowYESNoDialog(mContext, "Are you sure " + locationDao.Remark_Name, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The clicked button's tag holds the dialog, as the cast shows, which
                            // is how this listener reaches the dialog to close it.
                            Dialog mDialog = (Dialog) view.getTag();
                            mDialog.dismiss();
                            // The id is stored before checkUserValidity runs, because that method
                            // reads it back from preferences for the Locid parameter.
                            new ComeBackPrefrences(mContext).setLocationId(locationDao.mRmkid);
                            if (Utility.isOnline(mContext)) {
                                checkUserValidity();
                            } else {
                                // When offline, the access check is skipped and the app goes to
                                // PriceActivity with the same extra a Form_Code 2 response would
                                // produce, so the stored form, search-form and theme settings stay
                                // as they were.
                                Intent in = new Intent(mContext, PriceActivity.class);
                                in.putExtra("value", "notspecial");
                                startActivityWithAnim(in, BaseAnimation.EFFECT_TYPE.TAB_FADE);
                                finish();
                            }
                        }
                    });
                }else{
                    DialogUtils.showOkDialog(mContext, "Please select one Location", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Dialog mDialog = (Dialog) view.getTag();
                            mDialog.dismiss();

                        }
                    });
                }
            }
        });
        adapter=new SingleListAdapter(mContext);
        mHistortTransLv.setAdapter(adapter);
        mHistortTransLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if(locationDaos!=null&&locationDaos.size()>0){

                    // Only records the choice; nothing is written to preferences until Save is
                    // confirmed.
                    locationDao=locationDaos.get(position);
                }

            }
        });
    }

    private void checkUserValidity() {
        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtils.createProgressDialog(mContext, 0));
        httpConnector.setHttpResponseListener(this);
        String params = "User/User_Authentication.asmx/Get_Access";
        // Example: user id 15 and location id 7 give
        // User/User_Authentication.asmx/Get_Access?User_id=15&Locid=7; the values are appended as
        // plain strings without URL encoding.
        String concatStr = "?User_id=" + new ComeBackPrefrences(mContext).getmUserId() + "&Locid=" + new ComeBackPrefrences(mContext).getLocationId();
        params = params + concatStr;
        // Request code 2 routes the reply to the access branch of onResponse; the call is a GET
        // with the fourth argument fixed to false.
        httpConnector.executeAsyncTask(params, 2, "get", false, null, null,
                HTTPRequest.URLTYPE_SERVICE, true);
    }


    private void getLocationList(boolean isRunBck) {
        HttpConnector httpConnector = new HttpConnector(this, null,
                DialogUtils.createProgressDialog(this, 0));
        httpConnector.setHttpResponseListener(this);
        String params = "Location/Location.asmx/Get_list";
        String concatStr = "?user_id=" + new ComeBackPrefrences(mContext).getmUserId();
        params = params + concatStr;
        // Request code 4 routes the reply to the list branch of onResponse; isRunBck is passed
        // through unchanged.
        httpConnector.executeAsyncTask(params, 4, "get", isRunBck, null, null,
                HTTPRequest.URLTYPE_SERVICE, true);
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
        switch (reqCode) {
            case 2:
                JSONArray array = null;
                try {
                    array = new JSONArray(json);
                    // Only the first object of the returned array is read; an empty array makes
                    // getJSONObject throw, which is printed and leaves the user on this screen.
                    JSONObject jsonObject = array.getJSONObject(0);
                    String status = jsonObject.optString("Status");
                    jsonObject.optString("Message");
                    // Any status other than SUCCESS, compared without regard to case, does
                    // nothing: no navigation and no message.
                    if (status.equalsIgnoreCase("SUCCESS")) {
                        // Missing keys fall back to defaults: Form_Code 2, SearchForm 1,
                        // Themecolor 0.
                        new ComeBackPrefrences(mContext).setFormId(jsonObject.optInt("Form_Code", 2));
                        new ComeBackPrefrences(mContext).setSearchFrom(jsonObject.optInt("SearchForm", 1));
                        new ComeBackPrefrences(mContext).setThemeId(jsonObject.optInt("Themecolor", 0));
                        // Form_Code 2, which is also the default, leads to PriceActivity; any
                        // other value goes to a profile screen chosen by the stored search form.
                        // Example: Form_Code 1 with SearchForm 2 opens ProfileWithSearchActivity,
                        // while Form_Code 1 with no SearchForm falls back to 1 and opens
                        // ProfileActivity.
                        if (jsonObject.optInt("Form_Code", 2) == 2) {
                            Intent in = new Intent(mContext, PriceActivity.class);
                            in.putExtra("value", "notspecial");
                            startActivityWithAnim(in, BaseAnimation.EFFECT_TYPE.TAB_FADE);
                            finish();
                        } else {
                            // Reads back the value saved a few lines up, so it equals this
                            // response's SearchForm or its default of 1.
                            if (new ComeBackPrefrences(mContext).getSearchFrom() == 2) {
                                Intent in = new Intent(mContext, ProfileWithSearchActivity.class);
                                in.putExtra("value", "0");
                                startActivityWithAnim(in, BaseAnimation.EFFECT_TYPE.TAB_FADE);
                                finish();
                            } else {
                                Intent in = new Intent(mContext, ProfileActivity.class);
                                in.putExtra("value", "0");
                                startActivityWithAnim(in, BaseAnimation.EFFECT_TYPE.TAB_FADE);
                                finish();
                            }
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case 4:

                if (json != null) {
                    // Clears the shared TransactionDao holder whenever a non-null list reply
                    // arrives, before any parsing.
                    TransactionDao.setInstance(null);
                    JSONArray jsonArray = null;
                    try {
                        jsonArray = new JSONArray(json);

                        // Rows are accepted only when the array is non-empty and its first element
                        // is an object without a Status key; a reply whose first object carries
                        // Status, or an empty array, is treated as no data.
                        if (jsonArray != null && jsonArray.length() > 0 && jsonArray.optJSONObject(0) != null && !jsonArray.optJSONObject(0).has("Status")) {
                            // This local LocationDao only parses the array into a list; it shadows
                            // the selected-location field, which keeps any earlier selection.
                            LocationDao locationDao = new LocationDao(jsonArray);
                            locationDaos = locationDao.getmLeaveList();
                            // locationDaos and the adapter receive the same list, so tap positions
                            // map straight to entries.
                            adapter.setViewAllContentList(locationDaos);

                        } else {
                            DialogUtils.showOkDialog(mContext, "No Data Found", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Dialog mDialog = (Dialog) view.getTag();
                                    mDialog.dismiss();
                                }
                            });
                        }
                    } catch (JSONException e) {
                        // A body that is not a JSON array ends here with only a printed stack
                        // trace, so the list keeps its previous contents and no prompt is shown.
                        e.printStackTrace();
                    }
                } else {
                    // A null body shows the same No Data Found prompt as an empty or status-only
                    // reply.
                    DialogUtils.showOkDialog(mContext, "No Data Found", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Dialog mDialog = (Dialog) view.getTag();
                            mDialog.dismiss();
                        }
                    });
                }
                break;
        }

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
