/*
 * Shows a one-line error banner in a layout's error_tv view: it slides down, stays for 2.5 or 3.5
 * seconds, then slides up. While one banner is showing, further messages are dropped, not queued.
 * The Handler binds to the constructing thread's Looper, so construction must happen on a thread
 * that has one.
 */
package com.gardero.app.comebackapp.Base;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.gardero.app.comebackapp.R;

import java.util.concurrent.atomic.AtomicBoolean;

public class ErrorLayout {
    private final Handler handler = new Handler();

    public TextView mErrorTv;
    private Animation mMoveDownAnim, mMoveUpAnim;
    public static final long LENGTH_SHORT = 2500;
    public static final long LENGTH_LONG = 3500;
    /**
     * Set when a banner starts and cleared only by the delayed callback; this flag is what blocks
     * overlapping messages.
     */
    private AtomicBoolean mErrorShown;

    public ErrorLayout(View v) {
        this.mErrorTv = (TextView) v.findViewById(R.id.error_tv);
        mErrorTv.setVisibility(View.GONE);
        this.mMoveUpAnim = AnimationUtils.loadAnimation(v.getContext(),
                R.anim.move_up);
        this.mMoveDownAnim = AnimationUtils.loadAnimation(v.getContext(),
                R.anim.move_down);
        this.mErrorShown = new AtomicBoolean(false);
    }

    public void showError(String errorMessage, boolean mLengthShort) {
        mErrorTv.clearAnimation();
        // An empty message hides the view at once but leaves the flag and any pending callback in
        // place, so new messages stay ignored until that callback runs.
        if (TextUtils.isEmpty(errorMessage)) {
            mErrorTv.setVisibility(View.GONE);
        } else if (!mErrorShown.get()) {
            mErrorShown.set(true);
            mErrorTv.setVisibility(View.VISIBLE);
            mErrorTv.setText(errorMessage);
            mErrorTv.startAnimation(mMoveDownAnim);

            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    mErrorTv.startAnimation(mMoveUpAnim);
                    mErrorShown.set(false);
                }
            }, mLengthShort ? LENGTH_SHORT : LENGTH_LONG);
        }
    }
}
