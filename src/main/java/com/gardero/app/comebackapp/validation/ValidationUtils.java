/*
 * Input checks; each one returns false for null instead of throwing.
 */
package com.gardero.app.comebackapp.validation;

import android.text.TextUtils;
import android.util.Patterns;

public class ValidationUtils {

    public static boolean isValidString(String s, int min) {
        // Counts the trimmed length, so "  ab " fails a min of 3.
        return s != null && s.trim().length() >= min;
    }

    public static boolean isValidEmail(String s) {
        return !TextUtils.isEmpty(s) && Patterns.EMAIL_ADDRESS.matcher(s).matches();
    }

    public static boolean isOnDigits(String s) {
        return !TextUtils.isEmpty(s) && TextUtils.isDigitsOnly(s);
    }

    public static boolean isValidMobile(String s) {
        // Digits only, 7 to 15 of them: "1234567" passes, and "+1234567" fails on the plus.
        return isOnDigits(s) && s.length() >= 7 && s.length() <= 15;
    }
}
