/*
 * Builds an untitled dialog with a transparent window background that shows the
 * white_progress_dialog layout with a spinning indeterminate progress bar. An optional message is
 * taken from a string resource id. The dialog is fully set up in its constructor, so callers only
 * need to show and dismiss it.
 */
package com.gardero.app.comebackapp.Utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gardero.app.comebackapp.R;

public class WhiteProgressDialog extends Dialog {
    public WhiteProgressDialog(Context context, int msgResId) {
        super(context);
        // Window features must be requested before setContentView below, because Android rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.white_progress_dialog);
        ProgressBar progressBar=(ProgressBar)findViewById(R.id.progress);
        progressBar.setIndeterminate(true);
        TextView messageTv=(TextView)findViewById(R.id.message_tv);
        // A msgResId of zero or less hides the message. The text then falls back to app_name, so
        // setText never gets an invalid resource id.
        messageTv.setVisibility(msgResId>0?View.VISIBLE:View.GONE);
        messageTv.setText(msgResId>0?msgResId:R.string.app_name);
    }
}
