/*
 * Shows a time-to-reply message in a Material Snackbar on an anchor view. A feature flag read at
 * construction picks the mode: SHORTLY always shows one fixed string, while TIMESTAMP builds text
 * from a TtrTime parcelable in the Intent. onReceive turns the Intent into text. If that text is
 * non-empty, showSnackBar makes a new Snackbar with a flag-driven duration, an optional custom
 * font and a raised line limit. release dismisses the most recent Snackbar if it is showing.
 */
package app.galdavex;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.conversation2.TtrTime;

import app.resources.MaterialIds;

import app.util2.AccessibilityUtils;

import com.google.android.material.snackbar.Snackbar;

import config.FeatureFlags;

import evdedex.logging.Logger;

import res.FeatureRes;
import res.IdRes;
import res.IntegerRes;
import res.MdvViewEvents;
import res.StringRes;

public class TtrSnackBar implements BroadcastHandler {

    private Snackbar snackBar;
    /**
     * Holds the whole message in SHORTLY mode, and a format string that takes the duration text in
     * TIMESTAMP mode.
     */
    private String defaultText;
    private DisplayMode displayMode;
    private View anchorView;

    public TtrSnackBar(Resources resources, View anchor) {
        anchorView = anchor;
        if (FeatureFlags.getBoolean(FeatureRes.showTtrTimestamp)) {
            displayMode = DisplayMode.TIMESTAMP;
            defaultText = resources.getString(StringRes.ttrTimestampFormat);
        } else {
            displayMode = DisplayMode.SHORTLY;
            defaultText = resources.getString(StringRes.ttrShortlyMessage);
        }
    }

    /**
     * Returns null when ttrTime is null or when days, hours and minutes are all zero or less.
     * Example: hours 2 and minutes 5 append the plural strings for 2 and 5 with no separator
     * between them, and the joined text fills the one argument of defaultText.
     */
    private String formatTtr(Context context, TtrTime ttrTime) {
        String s = null;
        if (ttrTime != null) {
            StringBuilder stringBuilder = new StringBuilder();
            boolean doSuffix = false;
            if (ttrTime.days > 0) {
                doSuffix = true;
                stringBuilder.append(context.getResources().getQuantityString(MdvViewEvents.ttrDays, ttrTime.days, ttrTime.days));
            }

            if (ttrTime.hours > 0) {
                doSuffix = true;
                stringBuilder.append(context.getResources().getQuantityString(MdvViewEvents.ttrHours, ttrTime.hours, ttrTime.hours));
            }

            if (ttrTime.minutes > 0) {
                doSuffix = true;
                stringBuilder.append(context.getResources().getQuantityString(MdvViewEvents.ttrMinutes, ttrTime.minutes, ttrTime.minutes));
            }
            if (doSuffix) {
                s = String.format(defaultText, stringBuilder);
            }
        }
        return s;
    }

    private void applyCustomFont(Context context) {
        String fontName = FeatureFlags.getString(StringRes.customFont);
        if(!TextUtils.isEmpty(fontName)) {
            TextView snackbarTextView = snackBar.getView().findViewById(IdRes.snackbarText);
            try {
                // A name containing a dot is loaded as an asset file; otherwise it is treated as a
                // font family name. Any failure is only logged and the default typeface stays.
                Typeface typeFace = fontName.toLowerCase().contains(".")
                        ? Typeface.createFromAsset(context.getAssets(), fontName)
                        : Typeface.create(fontName, Typeface.NORMAL);
                snackbarTextView.setTypeface(typeFace);
            } catch (Exception e) {
                Logger.INSTANCE.warn("TTRSnackBar", "applyCustomFont: Error setting custom font: " + fontName, e);
            }
        }
    }

    private void showSnackBar(Context context, String str) {
        int duration = FeatureFlags.getInteger(IntegerRes.ttrSnackbarDuration);

        if (AccessibilityUtils.isEnabled(context)) {
            // When accessibility is on, the second flag value replaces the first.
            duration = FeatureFlags.getInteger(IntegerRes.ttrSnackbarAccessibilityDuration);
        }
        Logger.INSTANCE.debug("TTRSnackBar", "show TTR with message " + str);

        // Each call makes a new Snackbar and overwrites the field, so release only reaches the
        // latest one.
        snackBar = Snackbar.make(anchorView,
                str, duration);
        applyCustomFont(context);
        ((TextView) snackBar.getView().findViewById(MaterialIds.snackbarText))
                .setMaxLines(100);
        if (!snackBar.isShown()) {
            snackBar.show();
        }
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        String ttr = null;
        if (displayMode == DisplayMode.SHORTLY) {
            ttr = defaultText;
        } else {
            TtrTime ttrTime = intent.getParcelableExtra("CONVERSATION_TTR_TIME");
            ttr = formatTtr(context, ttrTime);
        }
        if (!TextUtils.isEmpty(ttr)) {
            showSnackBar(context, ttr);
        }
    }

    @Override
    public void release() {
        if (snackBar != null && snackBar.isShown()) {
            snackBar.dismiss();
        }
    }

    private enum DisplayMode {
        TIMESTAMP, SHORTLY
    }
}
