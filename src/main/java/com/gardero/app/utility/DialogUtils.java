/*
 * Every public show method fills in showDialog's parameters and differs only in its texts, its
 * buttons and whether the note field appears. createProgressDialog is separate and only constructs
 * a WhiteProgressDialog.
 */
package com.gardero.app.utility;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.gardero.app.comebackapp.R;
import com.gardero.app.comebackapp.Utils.WhiteProgressDialog;

/**
 * The app's dialogs. A listener is called with the clicked button, whose tag is the dialog; a
 * negative button just dismisses.
 */
public class DialogUtils {

    /**
     * Showing it is left to the caller; HttpConnector can show and dismiss such a dialog around a
     * request.
     */
    public static Dialog createProgressDialog(Context context, int msgResId) {
        return new WhiteProgressDialog(context, msgResId);
    }

    public static void showOkDialog(Context context, String msg, OnClickListener listener) {
        // A null cancel text makes setText hide the cancel button, leaving only OK.
        showDialog(context, null, msg, context.getString(android.R.string.ok), null, false, listener);
    }

    public static void showOkDialog(Context context, int titleRes, int msgRes, OnClickListener listener) {
        showDialog(context, context.getString(titleRes), context.getString(msgRes),
                context.getString(android.R.string.ok), null, false, listener);
    }

    public static void ShowYESNoDialog(Context context, String msg, OnClickListener yesListener) {
        showDialog(context, null, msg, context.getString(android.R.string.yes),
                context.getString(android.R.string.no), false, yesListener);
    }

    public static void showOkCancelDialog(Context context, String title, String msg, String okText,
                                          String cancelText, OnClickListener okListener) {
        showDialog(context, title, msg, okText, cancelText, false, okListener);
    }

    /**
     * @return the dialog's note field, for the listener to read
     */
    public static EditText shownoteDialog(Context context, String title, OnClickListener okListener) {
        // Passing true shows the note field; the dialog is already showing when its EditText is
        // returned.
        Dialog dialog = showDialog(context, title, null, context.getString(android.R.string.ok),
                context.getString(android.R.string.cancel), true, okListener);
        return (EditText) dialog.findViewById(R.id.note_et);
    }

    private static Dialog showDialog(Context context, String title, String msg, String okText,
                                     String cancelText, boolean withNote, OnClickListener okListener) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_message);
        // The back key and taps outside do not close it; only the buttons can.
        dialog.setCancelable(false);
        setText((TextView) dialog.findViewById(R.id.title_tv), title);
        setText((TextView) dialog.findViewById(R.id.message_tv), msg);
        dialog.findViewById(R.id.note_et).setVisibility(withNote ? View.VISIBLE : View.GONE);
        Button okBtn = (Button) dialog.findViewById(R.id.ok_btn);
        okBtn.setText(okText);
        // The OK button never dismisses by itself. The listener gets the dialog through the tag
        // and must dismiss it, and a null listener leaves the dialog open.
        okBtn.setTag(dialog);
        okBtn.setOnClickListener(okListener);
        Button cancelBtn = (Button) dialog.findViewById(R.id.cancel_btn);
        setText(cancelBtn, cancelText);
        // The cancel button always just dismisses, without calling any listener.
        cancelBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    private static void setText(TextView textView, String text) {
        // Null or empty text sets GONE, so the view takes no space and an absent title or message
        // leaves no gap.
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        textView.setText(text);
    }
}
