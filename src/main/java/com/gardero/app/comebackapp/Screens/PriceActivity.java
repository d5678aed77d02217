/*
 * Collects a positive whole-number invoice value and passes it, as the "value" extra, to one of
 * two profile screens. Validation runs when the keyboard action or the button fires. On failure,
 * the field shows an error and takes focus; otherwise CallMenuCardActivity chooses the screen from
 * the saved search mode. One toolbar listener opens the offline record list, and the refresh icon
 * restarts location selection in a new task.
 */
package com.gardero.app.comebackapp.Screens;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardero.app.comebackapp.Base.BaseActivity;
import com.gardero.app.comebackapp.Base.BaseAnimation;
import com.gardero.app.comebackapp.Base.ComeBackPrefrences;
import com.gardero.app.comebackapp.R;
import com.gardero.app.comebackapp.validation.ValidationUtils;
import com.gardero.app.utility.DialogUtils;
import com.server.HttpConnector;

/**
 * Screen for entering the invoice value before opening the profile screen.
 */
public class PriceActivity extends BaseActivity implements HttpConnector.HttpResponseListener {

    private static final int REQUEST_READ_PHONE_STATUS = 0;
    private static final int REQUEST_WRITE_SECURE_SETTINGS = 1;
    private static final int REQUEST_READ_WIFI_STATUS = 2;
    private Context mContext;

    // UI references.
    private EditText mPriceEt;
    private ImageView mRefreshIv;
    private EditText mIdEt;
    private Button mEmailSignInButton;
    private Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price);
        // The theme is applied to the root container before init looks up the fields.
        setViewTheme(findViewById(R.id.container_rl));
        mContext = this;
        init();
        // The first listener handles back; the second opens the offline records screen.
        callToolbarRight("Invoice Value", false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(mContext, OfflineTransactionActivity.class);
                startActivityWithAnim(in, BaseAnimation.EFFECT_TYPE.TAB_SLIDE_RIGHT);
            }
        }, R.mipmap.hosting, R.mipmap.icon_back);


        mRefreshIv = (ImageView) findViewById(R.id.refresh_iv);
        // The click is handled in this activity's onClick switch.
        mRefreshIv.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.refresh_iv:
                // CLEAR_TASK with NEW_TASK makes location selection the only screen in a new task,
                // and finish closes this one.
                Intent i = new Intent(this, LocationSelectionActivity.class);
                i.putExtra("value", "notspecial");
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivityWithAnim(i, BaseAnimation.EFFECT_TYPE.TAB_FADE);
                finish();
                break;
            default:
                break;
        }
    }

    private void CallMenuCardActivity() {
        ComeBackPrefrences prefrences = new ComeBackPrefrences(mContext);
        // Search mode 2 opens the search-based profile screen; any other value opens the plain
        // one. Both receive the raw text already checked by attemptToSaveData.
        if (prefrences.getSearchFrom() == 2) {
            Intent in = new Intent(mContext, ProfileWithSearchActivity.class);
            in.putExtra("value", mPriceEt.getText().toString());
            startActivityWithAnim(in, BaseAnimation.EFFECT_TYPE.TAB_FADE);
        } else {
            Intent in = new Intent(PriceActivity.this, ProfileActivity.class);
            in.putExtra("value", mPriceEt.getText().toString());
            startActivityWithAnim(in, BaseAnimation.EFFECT_TYPE.TAB_FADE);
        }

    }

    private void init() {
        mPriceEt = (EditText) findViewById(R.id.mobile);
        mPriceEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // Either the field's custom action id or IME_NULL, as sent by an Enter key,
                // submits; returning true consumes the event.
                if (id == R.id.login || id == EditorInfo.IME_NULL) {
                    attemptToSaveData();
                    return true;
                }
                return false;
            }
        });

        mEmailSignInButton = (Button) findViewById(R.id.email_sign_in_button);
        mEmailSignInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptToSaveData();
            }
        });
    }

    private void attemptToSaveData() {
        mPriceEt.setError(null);
        String priceValue = mPriceEt.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // A failure here flags the field, but the method keeps going to the numeric check.
        if (!ValidationUtils.isValidString(priceValue, 1)) {
            mPriceEt.setError(getString(R.string.error_invalid_invoice_value));
            focusView = mPriceEt;
            cancel = true;
        }

        // This check still runs after the first one fails. Either failure sets the same error and
        // focus. A value that is not a whole number in int range counts as 0.
        int invoiceValue = 0;
        try {
            invoiceValue = Integer.parseInt(priceValue);
        } catch (NumberFormatException e) {
            // stays 0
        }
        // The length test keeps an empty field from being flagged a second time, since the first
        // check already covers it.
        if (priceValue.length() > 0 && (invoiceValue <= 0)) {
            mPriceEt.setError(getString(R.string.error_invalid_invoice_value));
            focusView = mPriceEt;
            cancel = true;
        }

        if (cancel) {
            // focusView is set whenever cancel is true, since both checks set them together.
            focusView.requestFocus();
        } else {
            CallMenuCardActivity();
        }


    }

    @Override
    public void onResponse(int requestCode, int statusCode, String result) {

    }

    @Override
    public void onCancel(boolean canceled) {
        // The dialog is dismissed through the dialog stored in the clicked view's tag.
        DialogUtils.showOkDialog(mContext, "Database Error", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog dialog = (Dialog) view.getTag();
                dialog.dismiss();
            }
        });
    }
}
