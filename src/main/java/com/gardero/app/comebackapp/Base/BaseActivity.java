/*
 * Serves as a shared parent activity that applies a stored colour theme, builds the toolbar and
 * reports push-registration results. onCreate applies the theme id before the superclass call,
 * builds and registers a local broadcast receiver and, when Google Play services are available,
 * starts RegistrationIntentService. onResume and onPause re-register and unregister that receiver,
 * with a flag guarding against double registration. Theme id lookups repeat one 1 to 15 mapping
 * for window styles, view backgrounds, toolbar colour and selector drawables, each with its own
 * fallback. Static helpers open call, SMS, send and email screens, and the start and finish
 * helpers pair each navigation with a transition from BaseAnimation.
 */
package com.gardero.app.comebackapp.Base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.gardero.app.comebackapp.Base.BaseAnimation.EFFECT_TYPE;
import com.gardero.app.comebackapp.GCM.QuickstartPreferences;
import com.gardero.app.comebackapp.GCM.RegistrationIntentService;
import com.gardero.app.comebackapp.R;
import com.gardero.app.comebackapp.Screens.PriceActivity;
import com.gardero.app.comebackapp.Utils.Utility;
import com.gardero.app.utility.DialogUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.text.DecimalFormat;

/**
 * base activity for whole app
 *
 */
@SuppressWarnings("ALL")
@SuppressLint("Registered")
public class BaseActivity extends AppCompatActivity implements OnClickListener {
    /**
     * Tag for the unsupported-device log in checkPlayServices.
     */
    private static final String TAG = "BaseActivityu";
    /**
     * Request code handed to the Play services error dialog, so its outcome comes back to
     * onActivityResult under this number.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    /**
     * Static, so one instance is shared by all activities and replaced by each onCreate;
     * getFormatString throws NullPointerException if no onCreate has run yet in the process.
     */
    public static DecimalFormat formatter;

    /**
     * Returns the title view found by the most recent callToolbar or callToolbarRight call, or
     * null before any of them runs.
     */
    public TextView getHeaderTxtTv() {
        return headerTxtTv;
    }

    private TextView headerTxtTv;

    /**
     * Right-hand toolbar icon; callToolbar hides it, and callToolbarRight shows it with the
     * caller's image and listener.
     */
    private ImageView mRightIv;
    /**
     * Left toolbar icon; the one-argument callToolbar hides it, and the other variants give it the
     * caller's listener.
     */
    private ImageView mLeftIvBarIv;
    /**
     * Set to this activity in onCreate.
     */
    Context mContext;
    /**
     * Tracks whether the receiver is registered with LocalBroadcastManager, so onCreate followed
     * by onResume registers it once, and onPause clears it so the next onResume registers again.
     */
    private boolean isReceiverRegistered;
    /**
     * Built in onCreate; it must exist before registerReceiver runs.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    /**
     * Process-wide mutable value visible to every activity; this class only gives it its starting
     * value.
     */
    public static String EID = "0";
    /**
     * Currency symbol written as a Unicode escape and shared as a constant.
     */
    public static final String CURRENCY = "\u00a3";

    /**
     * Walks the view tree from view. Every view that is not a RelativeLayout gets a touch listener
     * that hides the soft keyboard, and every ViewGroup, RelativeLayout included, has each child
     * visited. For a RelativeLayout holding a Button, the Button gets the listener but the layout
     * does not. search is passed down unchanged.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setupUI(View view, final SearchView search) {
        // Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof RelativeLayout)) {
            view.setOnTouchListener(new OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    Utility.hideSoftKeyboard(BaseActivity.this);
                    // Returning false leaves the touch unconsumed, so the view's own click and
                    // scroll handling still runs after the keyboard is hidden.
                    return false;
                }
            });
        }
        // If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView, search);
            }
        }
    }


    /**
     * Minimal toolbar with the title only and both icons hidden. The layout must contain toolbar,
     * global_toolbar_title, content_hamburger and right_iv, or findViewById returns null and the
     * calls on those views throw.
     */
    protected void callToolbar(String title) {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Must run before getSupportActionBar, which returns null until a toolbar is installed.
        setSupportActionBar(toolbar);

        // The title is shown in global_toolbar_title instead of the action bar's own title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // getDrawableCOlor returns a colour resource id, and getColor turns it into the ARGB value
        // the toolbar needs.
        toolbar.setBackgroundColor(getResources().getColor(
                getDrawableCOlor(this)));

        headerTxtTv = (TextView) findViewById(R.id.global_toolbar_title);
        mLeftIvBarIv = (ImageView) findViewById(R.id.content_hamburger);
        mLeftIvBarIv.setVisibility(View.GONE);
        headerTxtTv.setText(title);
        mRightIv = (ImageView) findViewById(R.id.right_iv);
        mRightIv.setVisibility(View.GONE);
    }

    /**
     * Toolbar with a title, an optional up arrow, a left icon wired to listener and the right icon
     * hidden. Tapping the title jumps to PriceActivity.
     */
    protected void callToolbar(String title, boolean isBackShown,
                               OnClickListener listener) {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(
                getDrawableCOlor(this)));
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // When false, the action bar keeps its existing home settings; nothing is switched off.
        if (isBackShown) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        headerTxtTv = (TextView) findViewById(R.id.global_toolbar_title);
        mLeftIvBarIv = (ImageView) findViewById(R.id.content_hamburger);
        headerTxtTv.setText(title);
        headerTxtTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLEAR_TASK together with NEW_TASK empties the current task, so PriceActivity
                // becomes its only activity; finish then also closes this one.
                Intent intent = new Intent(getApplicationContext(),
                        PriceActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivityWithAnim(intent);
                finish();
            }
        });
        mLeftIvBarIv.setOnClickListener(listener);
        mRightIv = (ImageView) findViewById(R.id.right_iv);
        mRightIv.setVisibility(View.GONE);
    }

    /**
     * Like the three-argument callToolbar, but shows the right icon with image ic_refresh and
     * listener rlistener, and gives the title no tap action.
     */
    protected void callToolbarRight(String title, boolean isBackShown,
                                    OnClickListener listener, OnClickListener rlistener, int ic_refresh) {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(
                getDrawableCOlor(this)));
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);

        if (isBackShown) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        headerTxtTv = (TextView) findViewById(R.id.global_toolbar_title);
        mLeftIvBarIv = (ImageView) findViewById(R.id.content_hamburger);
        mRightIv = (ImageView) findViewById(R.id.right_iv);
        headerTxtTv.setText(title);
        mLeftIvBarIv.setOnClickListener(listener);
        mRightIv.setOnClickListener(rlistener);
        mRightIv.setImageResource(ic_refresh);
        // Made visible explicitly because callToolbar leaves right_iv GONE.
        mRightIv.setVisibility(View.VISIBLE);
    }

    /**
     * Same as the other callToolbarRight, but also replaces the left icon's image with
     * backIvBarResId.
     */
    protected void callToolbarRight(String title, boolean isBackShown,
                                    OnClickListener listener, OnClickListener rlistener, int refresh_iv, int backIvBarResId) {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(
                getDrawableCOlor(this)));
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);

        if (isBackShown) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        headerTxtTv = (TextView) findViewById(R.id.global_toolbar_title);
        mLeftIvBarIv = (ImageView) findViewById(R.id.content_hamburger);
        mRightIv = (ImageView) findViewById(R.id.right_iv);
        headerTxtTv.setText(title);
        mLeftIvBarIv.setOnClickListener(listener);
        mRightIv.setOnClickListener(rlistener);
        mRightIv.setImageResource(refresh_iv);
        mLeftIvBarIv.setImageResource(backIvBarResId);
        mRightIv.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on every start. On API 17 and above it reads the global automatic time and time-zone
     * settings and, if either is not 1, asks the user whether to enable them.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Settings.Global.getInt throws SettingNotFoundException when a setting is absent. The
        // catch also covers any failure from the dialog, so these checks never make onStart fail.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                    && (Settings.Global.getInt(getContentResolver(),
                    Settings.Global.AUTO_TIME) != 1 || Settings.Global
                    .getInt(getContentResolver(),
                            Settings.Global.AUTO_TIME_ZONE) != 1)) {
                {
                    DialogUtils.ShowYESNoDialog(BaseActivity.this,
                            "Do You Want to enable Automatic Time and Date",
                            new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Expects DialogUtils to have stored the Dialog in the clicked
                                    // view's tag; any other tag value throws ClassCastException
                                    // here.
                                    Dialog dialog = (Dialog) v.getTag();
                                    dialog.dismiss();
                                    Intent intent = new Intent(
                                            android.provider.Settings.ACTION_DATE_SETTINGS);

                                    // Request code 0; this class has no result handling for it.
                                    startActivityForResult(intent, 0);
                                }
                            });

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be applied before super.onCreate so that views created afterwards use its
        // attributes.
        setCustomTheme(new ComeBackPrefrences(this).getThemeId());
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Pattern "#,###.0" groups thousands and always keeps one decimal: 1234 becomes "1,234.0"
        // and 1234.56 becomes "1,234.6".
        formatter = new DecimalFormat("#,###.0");
        mContext = this;
        // Logs whether RegistrationIntentService recorded a successful token send, using the
        // SENT_TOKEN_TO_SERVER flag in default shared preferences, which reads false when unset.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // checking whether the token was sent to the server
                boolean sentToken = PreferenceManager
                        .getDefaultSharedPreferences(context).getBoolean(
                                QuickstartPreferences.SENT_TOKEN_TO_SERVER, false);
                if (sentToken) {
                    Utility.showLog(getString(R.string.gcm_send_message));
                } else {
                    Utility.showLog(getString(R.string.token_error_message));
                }
            }
        };

        // Registers now; the flag stops the onResume that follows from registering a second time.
        registerReceiver();
        // When Play services are missing, checkPlayServices shows a dialog or finishes the
        // activity and returns false, so the registration service is not started.
        if (checkPlayServices()) {
            // Start IntentService to register this application with GCM.
            Intent intent = new Intent(this, RegistrationIntentService.class);
            startService(intent);
        }

    }



    /**
     * Maps stored theme ids 1 to 15 to app styles; 0, negative and any other id fall back to
     * AppTheme.
     */
    private void setCustomTheme(int themeId) {
        switch (themeId){
            case 1:
                setTheme(R.style.AppTheme_LIGHT_BLUE);
                break;
            case 2:
                setTheme(R.style.AppTheme_RED);
                break;
            case 3:
                setTheme(R.style.AppTheme_PINK);
                break;
            case 4:
                setTheme(R.style.AppTheme_PURPLE);
                break;
            case 5:
                setTheme(R.style.AppTheme_BLUE);
                break;
            case 6:
                setTheme(R.style.AppTheme_DARK_BLUE);
                break;
            case 7:
                setTheme(R.style.AppTheme_AQUA);
                break;
            case 8:
                setTheme(R.style.AppTheme_BLUE_GREEN);
                break;
            case 9:
                setTheme(R.style.AppTheme_GREEN);
                break;
            case 10:
                setTheme(R.style.AppTheme_DARK_GREEN);
                break;
            case 11:
                setTheme(R.style.AppTheme_MHNDI);
                break;
            case 12:
                setTheme(R.style.AppTheme_DARK);
                break;
            case 13:
                setTheme(R.style.AppTheme_BROWN);
                break;
            case 14:setTheme(R.style.AppTheme_YELLOW);
                break;
            case 15:
                setTheme(R.style.AppTheme_Orange);
                break;
            default:
                setTheme(R.style.AppTheme);
                break;
        }

    }

    // register receiver
    @Override
    protected void onResume() {
        super.onResume();
        // Re-registers after onPause removed the receiver; on the first resume it is skipped
        // because onCreate already registered.
        registerReceiver();
    }

    @Override
    protected void onPause() {
        // Unregistering here means no registration broadcasts reach this activity while it is
        // paused.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(
                mRegistrationBroadcastReceiver);
        isReceiverRegistered = false;
        super.onPause();
    }

    // registering receiver
    private void registerReceiver() {
        // Prevents registering the same receiver twice, which would deliver each broadcast twice.
        if (!isReceiverRegistered) {
            LocalBroadcastManager.getInstance(this).registerReceiver(
                    mRegistrationBroadcastReceiver,
                    new IntentFilter(QuickstartPreferences.REGISTRATION_COMPLETE));
            isReceiverRegistered = true;
        }
    }

    // Check the device to make sure it has the Google Play Services APK. If
    // it
    // doesn't, display a dialog that allows users to download the APK from
    // the
    // Google Play Store or enable it in the device's system settings.
    private boolean checkPlayServices() {
        // Returns true only for ConnectionResult.SUCCESS. A user-resolvable error shows the
        // library's error dialog with request code 9000; any other error logs and finishes this
        // activity.
        GoogleApiAvailability apiAvailability = GoogleApiAvailability
                .getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.getErrorDialog(this, resultCode,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Log.i(TAG, "This device is not supported.");
                finish();
            }
            return false;
        }
        return true;
    }

    /**
     * Parses coins as a double and formats it with the shared formatter, so "2500" gives
     * "2,500.0". A null string or a non-numeric string throws from Double.parseDouble.
     */
    public String getFormatString(String coins) {
        double parseDouble = Double.parseDouble(coins);
        return formatter.format(parseDouble);
    }

    public void startActivityWithAnim(Intent intent) {
        startActivityWithAnim(intent, EFFECT_TYPE.TAB_DEAFULT);
    }

    public void startActivityWithAnim(Intent intent, EFFECT_TYPE type) {
        startActivity(intent);
        setAnimationTransition(type);
    }

    /**
     * requestcode comes back to the calling activity's onActivityResult together with the result.
     */
    public void startActivityWithResultAnim(Intent intent, int requestcode) {
        startActivityWithResultAnim(intent, requestcode,
                EFFECT_TYPE.TAB_DEAFULT);
    }

    public void startActivityWithResultAnim(Intent intent, int requestcode,
                                            EFFECT_TYPE type) {
        startActivityForResult(intent, requestcode);
        setAnimationTransition(type);
    }

    public void finishActivityWithAnim() {
        finishActivityWithAnim(EFFECT_TYPE.TAB_DEAFULT);
    }

    /**
     * finish runs first, then the transition, so the effect applies to leaving this activity.
     */
    public void finishActivityWithAnim(EFFECT_TYPE type) {
        finish();
        setAnimationTransition(type);
    }

    private void setAnimationTransition(EFFECT_TYPE type) {
        BaseAnimation.setAnimationTransition(this, type);
    }

    @Override
    public void onBackPressed() {
        // Runs the slide-right finish transition before the default back handling.
        finishActivityWithAnim(EFFECT_TYPE.TAB_SLIDE_RIGHT_FINISH);
        super.onBackPressed();
    }

    /**
     * True only for a non-null string with at least one character; a whitespace-only string counts
     * as present.
     */
    public boolean checkNullNLength(String str) {
        return (str != null && str.length() > 0);

    }

    /**
     * Empty handler, so subclasses can pass this as a click listener and override it; every id
     * falls to default and nothing happens.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }

    }


    /**
     * A Button gets the APP_THEME colour for the stored theme, and any other view gets the
     * LIGHT_THEME colour, set as its background. In both branches unknown theme ids fall back to
     * red, whereas setCustomTheme falls back to AppTheme.
     */
    public void setViewTheme(View viewTheme) {

        if (viewTheme instanceof Button) {

            switch (new ComeBackPrefrences(this).getThemeId()) {
                case 1:
                    setViewColor(viewTheme, R.color.APP_THEME_LIGHT_BLUE);
                    break;
                case 2:
                    setViewColor(viewTheme, R.color.APP_THEME_RED);
                    break;
                case 3:
                    setViewColor(viewTheme, R.color.APP_THEME_PINK);
                    break;
                case 4:
                    setViewColor(viewTheme, R.color.APP_THEME_PURPLE);
                    break;
                case 5:
                    setViewColor(viewTheme, R.color.APP_THEME_BLUE);
                    break;
                case 6:
                    setViewColor(viewTheme, R.color.APP_THEME_DARK_BLUE);
                    break;
                case 7:
                    setViewColor(viewTheme, R.color.APP_THEME_AQUA);
                    break;
                case 8:
                    setViewColor(viewTheme, R.color.APP_THEME_BLUE_GREEN);
                    break;
                case 9:
                    setViewColor(viewTheme, R.color.APP_THEME_GREEN);
                    break;
                case 10:
                    setViewColor(viewTheme, R.color.APP_THEME_DARK_GREEN);
                    break;
                case 11:
                    setViewColor(viewTheme, R.color.APP_THEME_MHNDI);
                    break;
                case 12:
                    setViewColor(viewTheme, R.color.APP_THEME_DARK);
                    break;
                case 13:
                    setViewColor(viewTheme, R.color.APP_THEME_BROWN);
                    break;
                case 14:setViewColor(viewTheme, R.color.APP_THEME_YELLOW);
                    break;
                case 15:
                    setViewColor(viewTheme, R.color.APP_THEME_ORANGE);
                    break;


                default:
                    setViewColor(viewTheme, R.color.APP_THEME_RED);
                    break;


            }

        } else {

            switch (new ComeBackPrefrences(this).getThemeId()) {
                case 1:
                    setViewColor(viewTheme, R.color.LIGHT_THEME_LIGHT_BLUE);
                    break;
                case 2:
                    setViewColor(viewTheme, R.color.LIGHT_THEME_RED);
                    break;
                case 3:
                    setViewColor(viewTheme, R.color.LIGHT_THEME_PINK);
                    break;
                case 4:
                    setViewColor(viewTheme, R.color.LIGHT_THEME_PURPLE);
                    break;
                case 5:
                    setViewColor(viewTheme, R.color.LIGHT_THEME_BLUE);
                    break;
                case 6:
                    setViewColor(viewTheme, R.color.LIGHT_THEME_DARK_BLUE);
                    break;
                case 7:
                    setViewColor(viewTheme, R.color.LIGHT_THEME_AQUA);
                    break;
                case 8:
                    setViewColor(viewTheme, R.color.LIGHT_THEME_BLUE_GREEN);
                    break;
                case 9:
                    setViewColor(viewTheme, R.color.LIGHT_THEME_GREEN);
                    break;
                case 10:
                    setViewColor(viewTheme, R.color.LIGHT_THEME_DARK_GREEN);
                    break;
                case 11:
                    setViewColor(viewTheme, R.color.LIGHT_THEME_MHNDI);
                    break;
                case 12:
                    setViewColor(viewTheme, R.color.LIGHT_THEME_DARK);
                    break;
                case 13:
                    setViewColor(viewTheme, R.color.LIGHT_THEME_BROWN);
                    break;
                case 14:setViewColor(viewTheme, R.color.LIGHT_THEME_YELLOW);
                    break;
                case 15:
                    setViewColor(viewTheme, R.color.LIGHT_THEME_ORANGE);
                    break;
                default:
                    setViewColor(viewTheme, R.color.LIGHT_THEME_RED);
                    break;
            }
        }

    }

    /**
     * lightTheme can be any colour resource id; it is resolved to ARGB and set as the background,
     * replacing any background drawable.
     */
    private void setViewColor(View viewTheme, int lightTheme) {
        viewTheme.setBackgroundColor(getResources().getColor(lightTheme));

    }

    /**
     * Returns a colour resource id for the toolbar, starting from THEME_ORANGE. Case 14 has no
     * break and falls into default, which only breaks, so it still returns THEME_YELLOW; 15 and
     * any unknown id keep THEME_ORANGE.
     */
    public static int getDrawableCOlor(Context context) {
        int drawable = R.color.THEME_ORANGE;

        switch (new ComeBackPrefrences(context).getThemeId()) {
            case 1:
                drawable = R.color.THEME_LIGHT_BLUE;
                break;
            case 2:
                drawable = R.color.THEME_RED;
                break;
            case 3:
                drawable = R.color.THEME_PINK;
                break;
            case 4:
                drawable = R.color.THEME_PURPLE;
                break;
            case 5:
                drawable = R.color.THEME_BLUE;
                break;
            case 6:
                drawable = R.color.THEME_DARK_BLUE;
                break;
            case 7:
                drawable = R.color.THEME_AQUA;
                break;
            case 8:
                drawable = R.color.THEME_BLUE_GREEN;
                break;
            case 9:
                drawable = R.color.THEME_GREEN;
                break;
            case 10:
                drawable = R.color.THEME_DARK_GREEN;
                break;
            case 11:
                drawable = R.color.THEME_MHNDI;
                break;
            case 12:
                drawable = R.color.THEME_DARK;
                break;
            case 13:
                drawable = R.color.THEME_BROWN;
                break;
            case 14:drawable = R.color.THEME_YELLOW;

            default:
                break;
        }

        return drawable;
    }

    /**
     * Returns the selection-button drawable for the stored theme; ids outside 1 to 15 keep
     * question_seelection_btn.
     */
    public static int getDrawableImageViewCOlor(Context context) {
        int drawable = R.drawable.question_seelection_btn;

        switch (new ComeBackPrefrences(context).getThemeId()) {
            case 1:
                drawable = R.drawable.question_seelection_light_blue_btn;
                break;
            case 2:
                drawable = R.drawable.question_seelection_red_btn;
                break;
            case 3:
                drawable = R.drawable.question_seelection_pink_btn;
                break;
            case 4:
                drawable = R.drawable.question_seelection_purple_btn;
                break;
            case 5:
                drawable = R.drawable.question_seelection_blue_btn;
                break;
            case 6:
                drawable = R.drawable.question_seelection_dark_blue_btn;
                break;
            case 7:
                drawable = R.drawable.question_seelection_aqua_btn;
                break;
            case 8:
                drawable = R.drawable.question_seelection_blue_green_btn;
                break;
            case 9:
                drawable = R.drawable.question_seelection_green_btn;
                break;
            case 10:
                drawable = R.drawable.question_seelection_dark_green_btn;
                break;
            case 11:
                drawable = R.drawable.question_seelection_mehndi_btn;
                break;
            case 12:
                drawable = R.drawable.question_seelection_dark_btn;
                break;
            case 13:
                drawable = R.drawable.question_seelection_brown_btn;
                break;
            case 14:drawable = R.drawable.question_seelection_yellow_btn;
                break;
            case 15:
                drawable = R.drawable.question_seelection_orange_btn;
                break;
            default:
                break;
        }

        return drawable;

    }
    /**
     * Shows a titleless dialog offering three ways to contact mNumber; each choice dismisses the
     * dialog before starting its intent. The context must be able to host a window, such as an
     * Activity.
     */
    public static void showCallDialog(final Context context, final String mNumber) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touches outside the dialog do not close it; the back key still can.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_call_choose);
        ((TextView)dialog.findViewById(R.id.title_tv)).setText("Choose the category?");
        final TextView mWhatsaapIv = (TextView) dialog.findViewById(R.id.whatsapp_iv);
        final TextView mCallIv = (TextView) dialog.findViewById(R.id.call_iv);
        final TextView mSmsIv = (TextView) dialog.findViewById(R.id.sms_iv);
        mWhatsaapIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                sendWhatsapp(context, mNumber);

            }
        });

        mCallIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                sendCall(context, mNumber);

            }
        });
        mSmsIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                sendSMs(context, mNumber);

            }
        });
        dialog.show();
    }

    /**
     * Uri.fromParts encodes mNumber as the scheme-specific part, giving an sms: URI that a
     * messaging app opens for that number. Unlike sendCall, there is no empty check here.
     */
    private static void sendSMs(Context context, String mNumber) {
        context.startActivity(new Intent(
                Intent.ACTION_VIEW, Uri.fromParts(
                "sms", mNumber, null)));
    }

    /**
     * A null or empty number shows a toast. Otherwise ACTION_CALL dials at once, but only if
     * CALL_PHONE is already granted; without the permission nothing starts and no request is made.
     */
    private static void sendCall(Context context, String number) {
        if (number != null && number.length()>0){
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + number));
            // Manifest here is android.Manifest from the imports, not the app's own Manifest
            // class.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {

                context.startActivity(callIntent);
            }
        }else {
            Utility.ShowToast("please enter proper number", context);
        }


    }

    private static void sendWhatsapp(Context context, String mNumber) {
        // Plain-text ACTION_SEND with a fixed subject and body, limited to the one package set
        // below so no chooser appears.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage("com.whatsapp");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
        intent.putExtra(Intent.EXTRA_TEXT, "I'm the body.");

        context.startActivity(intent);
    }
    /**
     * Only delegates to showCallDialog with the same arguments.
     */
    public static void getNumberDialog(final Context context, final String number) {
       showCallDialog(context,number);

    }

    /**
     * A null or empty email shows a toast. Otherwise builds a plain-text ACTION_SEND with an empty
     * subject and body, and shows a chooser titled "Send Email" every time.
     */
    public static void getEmail(Context context, String email) {
        if (email != null && email.length()>0){
            String[] TO = {email};
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("text/plain");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, email);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
            // Uses the same key as the earlier put, so this String[] replaces the single String,
            // and the recipients come from this array.
            emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
            emailIntent.putExtra(Intent.EXTRA_TEXT, "");
            context.startActivity(Intent.createChooser(emailIntent, "Send Email"));
        }else {
            Utility.ShowToast("please enter proper email", context);
        }

    }

    /**
     * Only forwards to the superclass, so the base behaviour for permission results stays
     * unchanged.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
