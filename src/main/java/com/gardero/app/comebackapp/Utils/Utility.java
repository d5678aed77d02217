/*
 * Static helpers used across screens: a network check, keyboard hiding, debug logging, short
 * toasts and image loading into an ImageView through AQuery.
 */
package com.gardero.app.comebackapp.Utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.androidquery.AQuery;

public class Utility {
    private static final String TAG = "ComeBackApp";

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network this is null, so having no connection returns false; a network
        // that is present but not yet connected also returns false.
        return info != null && info.isConnected();
    }

    public static void hideSoftKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With nothing focused there is no window token to pass, so the call does nothing.
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void showLog(String message) {
        // Concatenating with "" turns a null message into the text "null".
        Log.d(TAG, "" + message);
    }

    public static void ShowLog(String message, Context context) {
        // Tags with the caller's class name, e.g. PriceActivity, instead of the shared TAG.
        Log.d(context.getClass().getSimpleName(), "" + message);
    }

    public static void ShowToast(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the placeholder for an empty url; otherwise loads the image, with the placeholder as
     * the fallback.
     */
    public static void setImageUrlView(String url, ImageView imageView, Context context, int placeholderRes) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeholderRes);
        } else {
            // The two true flags turn on AQuery's memory and file caches, 0 asks for no resizing,
            // and the placeholder is shown if the download fails.
            new AQuery(context).id(imageView).image(url, true, true, 0, placeholderRes);
        }
    }
}
