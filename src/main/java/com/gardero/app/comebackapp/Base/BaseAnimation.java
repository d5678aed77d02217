/*
 * Maps each EFFECT_TYPE to a pair of platform enter and exit animations for the activity. Fade and
 * the two slide types get system animations; every other type, TAB_DEAFULT included, turns
 * animation off.
 */
package com.gardero.app.comebackapp.Base;

import android.app.Activity;

/**
 * Screen transitions used when an activity starts or finishes.
 */
public class BaseAnimation {

    public enum EFFECT_TYPE {
        TAB_DEAFULT, TAB_FADE, TAB_SLIDE_RIGHT, TAB_SLIDE_RIGHT_FINISH
    }

    /**
     * Call right after startActivity or finish, because overridePendingTransition only affects the
     * transition that is pending.
     */
    public static void setAnimationTransition(Activity activity, EFFECT_TYPE type) {
        switch (type) {
            case TAB_FADE:
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case TAB_SLIDE_RIGHT:
            case TAB_SLIDE_RIGHT_FINISH:
                activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                break;
            default:
                activity.overridePendingTransition(0, 0);
                break;
        }
    }
}
