/*
 * Runs the app's start and login screen. On create it stores device details (model, Wi-Fi MAC,
 * phone id) in preferences, asking for runtime permissions where needed. It then either slides the
 * logo in or waits, and routes an already logged-in user onward. A new user sees the login form.
 * Both server calls go through one HttpConnector listener. onResponse tells them apart by request
 * code: 1 for the login, 2 for the access check. A successful login leads into the same routing
 * (CallMenuCardActivity) that decides the next screen from the saved location, form and search
 * settings.
 */
package com.gardero.app.comebackapp.Screens;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardero.app.comebackapp.Base.BaseActivity;
import com.gardero.app.comebackapp.Base.BaseAnimation;
import com.gardero.app.comebackapp.Base.ComeBackPrefrences;
import com.gardero.app.comebackapp.R;
import com.gardero.app.comebackapp.Utils.Utility;
import com.gardero.app.comebackapp.model.UserDetail;
import com.gardero.app.utility.DialogUtils;
import com.server.HTTPRequest;
import com.server.HttpConnector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A login screen that offers login via id/email/password.
 */
public class LoginActivity extends BaseActivity implements HttpConnector.HttpResponseListener{

    // UI references.
    private AutoCompleteTextView mEmailView;
    private EditText mPasswordView;
    private Button mEmailSignInButton;
    private ImageView mLogoIv;
    private RelativeLayout mBottomRl;
    private LinearLayout mViewLayout;
    private EditText mIdEt;
    /**
     * Set in onCreate and used by the anonymous listeners and runnables below, which need the
     * activity as a Context.
     */
    private Context mContext;
    private Button btnSend;
    /**
     * Distinct request codes let onRequestPermissionsResult tell which of the runtime permission
     * requests a result belongs to.
     */
    private  static final int REQUEST_READ_PHONE_STATUS = 0;
    private static final  int REQUEST_WRITE_SECURE_SETTINGS=1;
    private static final  int REQUEST_READ_WIFI_STATUS=2;
    private static final  int REQUEST_CALL_PHONE=3;
    public static String mGCMRegId="123";
    /**
     * Built when the activity is constructed, so posted runnables run on the main thread and may
     * touch views.
     */
    private Handler handler=new Handler();

@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setViewTheme(findViewById(R.id.container_rl));
        mContext=this;
        // init must run before the permission helpers, because mayRequestPermission anchors its
        // Snackbar on mEmailView, which init assigns.
        init();
        getDeviceName();
        populatePhoneStatus();
        populateWIFiStatus();
        populateCallStatus();
        // From Lollipop on, the logo animation decides when to check the login state. Earlier
        // versions do the same check after a plain 800 ms delay, without animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            initAndShowLogoAnim();
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (new ComeBackPrefrences(mContext).getIsLOGIN()) {
                        CallMenuCardActivity();
                    } else {
                        mViewLayout.setVisibility(View.VISIBLE);
                        mBottomRl.setVisibility(View.VISIBLE);
                    }
                }
            }, 800);
        }
    }
    private void populateWIFiStatus()
    {
        // When the permission is not yet granted, a request is started and the MAC is read later,
        // from onRequestPermissionsResult.
        if (!mayRequestPermission(Manifest.permission.ACCESS_WIFI_STATE,REQUEST_READ_WIFI_STATUS))
        {

        }
        else
        {
            GetWifiMacAdd();
        }
    }
    private void GetWifiMacAdd()
    { WifiManager manager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager.getConnectionInfo();
        String address = info.getMacAddress();
        new ComeBackPrefrences(this).setLoginMacAdd(address);
    }

    private void populatePhoneStatus()
    {
        // As with Wi-Fi, a missing permission starts a request. GetIMEINumber then runs from
        // onRequestPermissionsResult once it is granted.
        if (!mayRequestPermission(Manifest.permission.READ_PHONE_STATE,REQUEST_READ_PHONE_STATUS))
        {

        }
        else
        {
            GetIMEINumber();
        }
    }
    private void populateCallStatus()
    {
        // Only asks for the call permission. Nothing is read here when it is granted.
        if (!mayRequestPermission(Manifest.permission.CALL_PHONE,REQUEST_CALL_PHONE))
        {

        }
    }
    /**
     * Reads the phone's device id and saves it as the login session key. LoginRequest sends it as
     * the IMEI parameter. It is reached only after READ_PHONE_STATE is granted, or below Android
     * M, where permissions are granted at install.
     */
    private void GetIMEINumber()
    {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (android.os.Build.VERSION.SDK_INT  >= android.os.Build.VERSION_CODES.M)
        {
            // On M and later, a single-slot phone uses getDeviceId(). A phone with several slots
            // uses getDeviceId(0), the first slot, so one stable id is stored.
            if(telephonyManager.getPhoneCount() == 1){
                Utility.showLog(""+telephonyManager.getDeviceId());
                new ComeBackPrefrences(this).setLoginSessionKey(telephonyManager.getDeviceId());
            }else{
                new ComeBackPrefrences(this).setLoginSessionKey(telephonyManager.getDeviceId(0));
            }
        }else{
            new ComeBackPrefrences(this).setLoginSessionKey(telephonyManager.getDeviceId());
        }
    }

    public void  getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.PRODUCT;
        // The prefix test is case-sensitive. For example, manufacturer "samsung" with product
        // "samsung_abc" stores only the model, so the manufacturer keeps whatever value
        // preferences already hold. Any other pair stores both values.
        if (model.startsWith(manufacturer)) {
            new ComeBackPrefrences(this).setLoginmodelName(model);
        } else {
            new ComeBackPrefrences(this).setLoginmanufacturer(manufacturer );
            new ComeBackPrefrences(this).setLoginmodelName(model);
        }
    }
    /**
     * Returns true when the permission can be used now: below Android M, or already granted.
     * Otherwise it starts an asynchronous request with the given code and returns false. The
     * caller then relies on onRequestPermissionsResult to retry.
     */
    private boolean mayRequestPermission(final String permission,final  int  mRequestCode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // When the user has refused before, a Snackbar with an OK action explains the need first.
        // The request is sent only when that action is tapped.
        if (shouldShowRequestPermissionRationale(permission)) {
            Snackbar.make(mEmailView, R.string.permission_rationale, Snackbar.LENGTH_INDEFINITE)
                    .setAction(android.R.string.ok, new View.OnClickListener() {
                        @Override
                        @TargetApi(Build.VERSION_CODES.M)
                        public void onClick(View v) {
                            requestPermissions(new String[]{permission}, mRequestCode);
                        }
                    })
                    .show();
        } else {
            requestPermissions(new String[]{permission}, mRequestCode);
        }
        return false;
    }

    private void CallMenuCardActivity() {
        // A location id of "0" means no location is chosen yet, so the user is sent to
        // LocationSelectionActivity first.
        if (!new ComeBackPrefrences(mContext).getLocationId().equalsIgnoreCase("0"))
        {
            // Online, the server decides the next screen through the access check (request code
            // 2). Offline, the routing uses the form and search settings saved by the last check.
            if(Utility.isOnline(mContext))
            {
                checkUserValidity();
            }
            else
            {
                // This branch must match the routing in onResponse case 2. Form code 2 leads to
                // the price screen. Otherwise search form 2 picks ProfileWithSearchActivity, and
                // any other value picks ProfileActivity.
                if (new ComeBackPrefrences(mContext).getFormId()==2)
                {
                    CallPriceActivity();
                }
                else
                {
                    if (new ComeBackPrefrences(mContext).getSearchFrom()==2)
                    {
                        Intent in = new Intent(mContext, ProfileWithSearchActivity.class);
                        in.putExtra("value", "0");
                        startActivityWithAnim(in, BaseAnimation.EFFECT_TYPE.TAB_FADE);
                        finish();
                    }
                    else
                    {
                        Intent in = new Intent(mContext, ProfileActivity.class);
                        in.putExtra("value", "0");
                        startActivityWithAnim(in, BaseAnimation.EFFECT_TYPE.TAB_FADE);
                        finish();
                    }
                }
            }
        }
        else
        {
            Intent in = new Intent(this, LocationSelectionActivity.class);
            in.putExtra("value", "notspecial");
            startActivityWithAnim(in, BaseAnimation.EFFECT_TYPE.TAB_FADE);
            finish();
        }
    }

    private void CallPriceActivity() {
        Intent in = new Intent(this, PriceActivity.class);
        in.putExtra("value", "notspecial");
        startActivityWithAnim(in, BaseAnimation.EFFECT_TYPE.TAB_FADE);
        finish();
    }

    /**
     * Asks the server whether the saved user may use the saved location. Request code 2 sends the
     * reply to the second case of onResponse.
     */
    private void checkUserValidity() {
        HttpConnector httpConnector=new HttpConnector(this,null,DialogUtils.createProgressDialog(mContext,0));
        httpConnector.setHttpResponseListener(this);
        String Url="User/User_Authentication.asmx/Get_Access?User_id="+new ComeBackPrefrences(mContext).getmUserId()+"&Locid="+new ComeBackPrefrences(mContext).getLocationId();
        httpConnector.executeAsyncTask(Url,2,"get",false,null,null,HTTPRequest.URLTYPE_SERVICE,true);
    }

    @SuppressLint("NewApi")
    private void initAndShowLogoAnim() {

        // The screen metrics give the full display height, from which the logo's starting offset
        // is derived.
        final DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        RelativeLayout root = (RelativeLayout) findViewById(R.id.container_rl);
        final int statusBarOffset = dm.heightPixels - root.getMeasuredHeight();
        final int[] originalPos = new int[2];
        final View view = mLogoIv;
        // Waits for a layout pass, because the logo's height is 0 until it has been measured and
        // laid out.
        mLogoIv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The logo height sets where the slide starts. For example, a 1920 px tall display
                // and a 300 px logo give a start 1920/2 - 300 = 660 px below the final position.
                int height=mLogoIv.getHeight();
                int width=mLogoIv.getWidth();
                int left=mLogoIv.getLeft();
                int top=mLogoIv.getTop();
                // A global layout listener fires on every layout pass, so it is removed at once
                // and the animation starts only once.
                mLogoIv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                view.getLocationOnScreen(originalPos);
                int xDest = dm.widthPixels/2;
                int yDest = dm.heightPixels/2;
                xDest -= (view.getMeasuredWidth()/2);
                yDest -= (mLogoIv.getMeasuredHeight()/2) + statusBarOffset;
                // Slide the logo up from the screen centre to its laid-out position
                TranslateAnimation anim = new TranslateAnimation(0, 0, dm.heightPixels / 2 - height, 0);
                // The slide takes 2000 ms. Its end listener then decides whether the login form is
                // shown at all.
                anim.setDuration(2000);
                try {
                    anim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // One 600 ms fade-in instance is shared by the form and the bottom
                            // bar, so both fade together. The form stays invisible (set in init)
                            // until the fade ends and sets it visible.
                            final AlphaAnimation animationFadeIn = new AlphaAnimation(0, 1);
                            animationFadeIn.setDuration(600);
                            animationFadeIn.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                }
                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    mViewLayout.setVisibility(View.VISIBLE);
                                    mBottomRl.setVisibility(View.VISIBLE);

                                }
                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                    // 150 ms after the slide ends, a logged-in user goes straight to routing. Only
                    // a logged-out user sees the form fade in.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (new ComeBackPrefrences(mContext).getIsLOGIN()){
                                CallMenuCardActivity();
                            }else {
                                mViewLayout.startAnimation(animationFadeIn);
                                mBottomRl.startAnimation(animationFadeIn);
                            }
                        }
                    }, 150);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mLogoIv.startAnimation(anim);
            }
        });
    }
    private void init() {
        String version = "";
        try {
            // The versionName from the package manager is shown as "Version x". If the lookup
            // fails, the label shows just "Version ".
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        TextView mVersionTv = (TextView) findViewById(R.id.version_tv);
        mVersionTv.setText("Version " + version);
        mLogoIv = (ImageView) findViewById(R.id.logo_iv);
        // Set up the login form.
        mEmailView = (AutoCompleteTextView) findViewById(R.id.email);
        mPasswordView = (EditText) findViewById(R.id.password);
        mIdEt=(EditText)findViewById(R.id.id);
        mBottomRl = (RelativeLayout) findViewById(R.id.bottom_rl);
        mViewLayout = (LinearLayout) findViewById(R.id.email_login_form);
        // Hidden at start; either the fade-in end or the pre-Lollipop delay makes it visible
        // again.
        mViewLayout.setVisibility(View.INVISIBLE);
        mPasswordView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // Both the keyboard's login action and a plain Enter key (IME_NULL) submit the
                // form, just like the sign-in button.
                if (id == R.id.login || id == EditorInfo.IME_NULL) {
                    attemptLogin();
                    return true;
                }
                return false;
            }
        });
        mEmailSignInButton = (Button) findViewById(R.id.email_sign_in_button);
        mEmailSignInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptLogin();
            }
        });
    }

    /**
     * Sends the login as a GET request with request code 1, so onResponse case 1 handles the
     * reply.
     */
    private void LoginRequest(String email,String password,String  mId)
    {
        HttpConnector httpConnector=new HttpConnector(this,null,DialogUtils.createProgressDialog(mContext,0));
        httpConnector.setHttpResponseListener(this);
        // Each value is passed through Uri.encode, so characters such as & or spaces in the
        // password cannot split the query. Model_No is the manufacturer and model joined by an
        // unencoded hyphen.
        String Url="User/User_Authentication.asmx/loginAuth?Id="+ Uri.encode(mId)+"&User_name="+Uri.encode(email)+"&pass="+Uri.encode(password)+"&Model_No="+Uri.encode(new ComeBackPrefrences(this).getLoginmanufacturer())+"-"+Uri.encode(new ComeBackPrefrences(this).getLoginmodelName())
        +"&MAC="+Uri.encode(new ComeBackPrefrences(this).getLoginMacAdd())+"&IMEI="+ Uri.encode(new ComeBackPrefrences(this).getLoginSessionKey());
        httpConnector.executeAsyncTask(Url,1,"get",false,null,null,HTTPRequest.URLTYPE_SERVICE,true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Each request asks for a single permission, so a grant shows as one result that is
        // PERMISSION_GRANTED. The populate method then runs again and now reads the value. A
        // cancelled request gives an empty array and is ignored.
        if (requestCode == REQUEST_READ_PHONE_STATUS) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
               populatePhoneStatus();
            }
        }
        else
        if (requestCode==REQUEST_WRITE_SECURE_SETTINGS)
        {
        }
        else if (requestCode==REQUEST_READ_WIFI_STATUS)
        {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                populateWIFiStatus();
            }
        }

    }

    /**
     * Attempts to sign in with the account specified by the login form.
     * If there are form errors (missing fields, etc.), the
     * errors are presented and no actual login attempt is made.
     */
    private void attemptLogin() {
        // Reset errors.
        mEmailView.setError(null);
        mPasswordView.setError(null);
        // Store values at the time of the login attempt.
        String email = mEmailView.getText().toString();
        String password = mPasswordView.getText().toString();
        String mId = mIdEt.getText().toString();
        // Every field is checked, so all errors are shown at once. Each failing check overwrites
        // focusView, so the last failing field in id, email, password order gets focus. For
        // example, an empty id and an empty password focus the password.
        boolean cancel = false;
        View focusView = null;
            if (TextUtils.isEmpty(mId)) {
                mIdEt.setError(getString(R.string.error_field_required));
                focusView = mIdEt;
                cancel = true;
            }

        if (TextUtils.isEmpty(email)) {
            mEmailView.setError(getString(R.string.error_field_required));
            focusView = mEmailView;
            cancel = true;
        }
        if (!isPasswordValid(password)) {
            mPasswordView.setError(getString(R.string.error_invalid_password));
            focusView = mPasswordView;
            cancel = true;
        }
        if (cancel) {
            focusView.requestFocus();
        } else {
            if(Utility.isOnline(this))
            {

                // The id is saved before the request is sent, so it stays stored even when the
                // login fails.
                new ComeBackPrefrences(mContext).setID(mId);
                LoginRequest(email,password,mId);
            }
            else
            {
                // The dialog's button carries its Dialog in the view tag, which the click handler
                // uses to dismiss it.
                DialogUtils.showOkDialog(mContext, R.string.Network_erro, R.string.No_internet_connection, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((Dialog) v.getTag()).dismiss();
                    }
                });
            }
        }
    }

    /**
     * Any non-empty password passes. Only the empty string is rejected.
     */
    private boolean isPasswordValid(String password) {
        return password.length() >=1;
    }

    @Override
    public void onResponse(int reqCode, int statusCode, String json) {
        switch (reqCode)
        {
            case 1:
                try {
                    // Both replies are expected as a JSON array whose first object holds Status
                    // and Message. An empty array or malformed text throws JSONException, which is
                    // only logged, and the screen stays as it is.
                    JSONArray jsonObjectMain=new JSONArray(json);
                    JSONObject jsonObject=jsonObjectMain.getJSONObject(0);
                    // optString returns "" for a missing key. A reply without Status therefore
                    // takes the error branch, and a missing Message shows an empty dialog.
                    String mStatus=jsonObject.optString("Status");
                    String mErrorMsg=jsonObject.optString("Message");
                    // On success the user detail, the logged-in flag and the theme are saved
                    // before routing. A later launch then skips the form through getIsLOGIN.
                    if (mStatus.equalsIgnoreCase("SUCCESS"))
                    {
                        UserDetail userDetail=new UserDetail(jsonObject);
                        new ComeBackPrefrences(mContext).setUserDetail(userDetail);
                        new ComeBackPrefrences(mContext).setIsLOGIN(true);
                        new ComeBackPrefrences(mContext).setThemeId(userDetail.mThemeColor);
                        // When a location is set and the device is online, this leads to the
                        // access check (request code 2), so a successful login usually means two
                        // server calls.
                        CallMenuCardActivity();
                    }
                    else
                    {
                        DialogUtils.showOkDialog(mContext, mErrorMsg, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Dialog dialog=(Dialog)v.getTag();
                                dialog.dismiss();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 2:
                try {
                    JSONArray jsonObjectMain=new JSONArray(json);
                    JSONObject jsonObject=jsonObjectMain.getJSONObject(0);
                    String mStatus=jsonObject.optString("Status");
                    String mErrorMsg=jsonObject.optString("Message");
                    if (mStatus.equalsIgnoreCase("SUCCESS"))
                    {
                        // Missing keys fall back to defaults: form code 2, search form 1 and theme
                        // 0. A reply without Form_Code therefore opens the price screen.
                        new ComeBackPrefrences(mContext).setFormId(jsonObject.optInt("Form_Code",2));
                        new ComeBackPrefrences(mContext).setSearchFrom(jsonObject.optInt("SearchForm",1));
                        new ComeBackPrefrences(mContext).setThemeId(jsonObject.optInt("Themecolor",0));
                        // Reads back the value just saved, so the choice uses the same value the
                        // offline path in CallMenuCardActivity will see later.
                        if (new ComeBackPrefrences(mContext).getFormId()==2)
                        {
                            CallPriceActivity();
                        }
                        else
                        {
                            if (new ComeBackPrefrences(mContext).getSearchFrom()==2)
                            {
                                Intent in = new Intent(mContext, ProfileWithSearchActivity.class);
                                in.putExtra("value", "0");
                                startActivityWithAnim(in, BaseAnimation.EFFECT_TYPE.TAB_FADE);
                                finish();
                            }
                            else
                            {
                                Intent in = new Intent(mContext, ProfileActivity.class);
                                in.putExtra("value", "0");
                                startActivityWithAnim(in, BaseAnimation.EFFECT_TYPE.TAB_FADE);
                                finish();
                            }
                        }
                    }
                    else
                    {
                        // No access to the chosen location: the message is shown, then a location
                        // is picked again.
                        DialogUtils.showOkDialog(mContext, mErrorMsg, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((Dialog) v.getTag()).dismiss();
                                Intent in = new Intent(mContext, LocationSelectionActivity.class);
                                in.putExtra("value", "notspecial");
                                startActivityWithAnim(in, BaseAnimation.EFFECT_TYPE.TAB_FADE);
                                finish();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancel(boolean canceled) {
        // Any cancelled request, whatever the canceled flag says, shows a fixed "Database Error"
        // dialog. It does not say which request was cancelled.
        DialogUtils.showOkDialog(mContext, "Database Error", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog dialog=(Dialog)v.getTag();
                dialog.dismiss();
            }
        });
    }
}
