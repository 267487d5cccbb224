/*
 * Static helpers for the keyboard, dialing, email, the store page and links. Keyboard showing,
 * dialing and email go through PhoneDialer, and links go through DialogUtils. The store page and
 * dialPhoneNumber build their intents here. The several call and dial names all end in the same
 * dial call, so they behave alike.
 */
package com.lanrono.blinkandroid.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.util.PhoneDialer;

/**
 * Keyboard and dialer helpers.
 */
public final class KeyboardUtils {
    private KeyboardUtils() {
    }

    /** Opens the app's page in the store app, or on the store's web site when no store app is there. */
    public static void openStoreRating(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // NO_HISTORY keeps the store screen out of the back stack once it is left. NEW_DOCUMENT
        // with MULTIPLE_TASK opens it as its own task in recents, not on top of this app's task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view supplies the context for the input service and the window token the keyboard
        // belongs to. Flags 0 hides the keyboard whether it was shown implicitly or explicitly.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(View view, int flags) {
        PhoneDialer.showKeyboard(view, flags);
    }

    public static void showKeyboard(View view) {
        showKeyboard(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void dial(Context context, String number) {
        PhoneDialer.dial(context, number);
    }

    public static void dialNumber(Context context, String number) {
        dial(context, number);
    }

    public static void dialPhone(Context context, String number) {
        dial(context, number);
    }

    public static void callNumber(Context context, String number) {
        dial(context, number);
    }

    public static void callPhoneNumber(Context context, String number) {
        dial(context, number);
    }

    public static void callCustomerSupport(Context context, String number) {
        dial(context, number);
    }

    /** Writes to the info address with the subject. */
    public static void sendEmail(Context context, String subject) {
        PhoneDialer.emailInfo(context, subject);
    }

    public static void openUrl(Context context, String url) {
        DialogUtils.openUrl(context, url);
    }

    /** Opens the dialer with the number, for the user to call. */
    public static void dialPhoneNumber(Context context, String number) {
        // Unlike dial, this starts the dial intent itself instead of going through PhoneDialer.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }
}
