package com.lanrono.blinkandroid.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import com.lanrono.blinkandroid.R;

/**
 * Checks what the user types for an email and a password. The validate methods give the error to
 * show, or null when the value is accepted.
 */
public class Validator {
    public static final int MIN_PASSWORD_LENGTH = 8;

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    public static boolean isValidPassword(String password) {
        return password != null && password.length() >= MIN_PASSWORD_LENGTH;
    }

    public static String validateEmail(Context context, String email) {
        return isValidEmail(email) ? null : context.getString(R.string.email_error);
    }

    public static String validatePassword(Context context, String password) {
        return isValidPassword(password) ? null
                : context.getString(R.string.password_too_short_error, MIN_PASSWORD_LENGTH);
    }
}
