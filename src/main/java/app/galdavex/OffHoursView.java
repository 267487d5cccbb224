/*
 * Shows and times out an off-hours text message. onReceive reads the target time and a changed
 * flag from the Intent and hands them to showMessage. showMessage hides the view for -1 and leaves
 * a visible message alone unless the time changed. Otherwise it sets formatted text, shows the
 * view and schedules a hide at that time on the Handler. release cancels the pending hide and
 * hides the view.
 */
package app.galdavex;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import app.util2.DateUtils;

import evdedex.logging.Logger;

import res.StringRes;

public class OffHoursView implements BroadcastHandler {

    private static final String TAG = "f";

    private final String fullFormat;
    private final String hoursFormat;
    private final String minutesFormat;
    private final String dateFormat;
    private String timeUnit;
    private final String unitsLabel;
    private TextView messageView;
    private Handler handler;
    /**
     * Created lazily once and then reused, because removeCallbacks only cancels a posted Runnable
     * when given the same instance.
     */
    private Runnable hideRunnable = null;

    public OffHoursView(Resources resources, TextView messageView) {
        fullFormat = resources.getString(StringRes.offHoursFullFormat);
        hoursFormat = resources.getString(StringRes.offHoursHoursFormat);
        minutesFormat = resources.getString(StringRes.offHoursMinutesFormat);
        timeUnit = resources.getString(StringRes.offHoursTimeUnit);
        unitsLabel = resources.getString(StringRes.unitsLabel);
        dateFormat = resources.getString(StringRes.dateFormat);
        this.messageView = messageView;
        // The no-argument Handler uses the constructing thread's Looper, so this object must be
        // built on a thread that has one, and hides run on that thread.
        this.handler = new Handler();
    }

    private Runnable getHideRunnable() {
        if (hideRunnable == null) {
            hideRunnable = () -> hideMessage();
        }
        return hideRunnable;
    }

    private void hideMessage() {
        if (messageView != null) {
            messageView.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the format by day: today uses hoursFormat, tomorrow uses minutesFormat, and any other
     * day uses fullFormat with the date first and the time second.
     */
    private String formatRemaining(long delayUntil) {
        if (DateUtils.isToday(delayUntil)) {
            String hourUnit = DateUtils.formatTime(unitsLabel, 3, delayUntil, timeUnit);
            return String.format(hoursFormat, hourUnit);
        } else if (DateUtils.isTomorrow(delayUntil)) {
            String minutesUnit = DateUtils.formatTime(unitsLabel, 3, delayUntil, timeUnit);
            return String.format(minutesFormat, minutesUnit);
        } else {
            String date = DateUtils.formatDate(dateFormat, 1, delayUntil);
            String remain = DateUtils.formatTime(unitsLabel, 3, delayUntil, timeUnit);
            return String.format(fullFormat, date, remain);
        }
    }

    private void showMessage(long delayUntil, boolean timeUpdated) {
        // -1 is also the default onReceive uses when the extra is absent, so a broadcast without a
        // time hides the message.
        if (delayUntil == -1) {
            if (messageView != null && (messageView.getVisibility() == View.VISIBLE)) {
                messageView.setVisibility(View.GONE);
            }
            return;
        } else if (messageView != null && (messageView.getVisibility() == View.VISIBLE) && !timeUpdated) {
            return;
        }
        String str = formatRemaining(delayUntil);
        Logger.INSTANCE.debug(TAG, "show off hours message: " + str + ", reShow = " + timeUpdated);

        // Example: a target two hours ahead gives 7,200,000 ms until the view is hidden again.
        long delayMS = delayUntil - System.currentTimeMillis();
        // Delays above Integer.MAX_VALUE ms (about 24.8 days) are capped at Integer.MAX_VALUE.
        if (delayMS > Integer.MAX_VALUE) {
            delayMS = Integer.MAX_VALUE;
        }
        messageView.setText(str);
        messageView.setVisibility(View.VISIBLE);
        // Removing first keeps only one pending hide, timed to the newest target.
        handler.removeCallbacks(getHideRunnable());
        handler.postDelayed(getHideRunnable(), delayMS);
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        long delaTill = intent.getLongExtra("DELAY_TILL_WHEN", -1);
        boolean isTimeUpdated = intent.getBooleanExtra("DELAY_TILL_WHEN_CHANGED", false);
        showMessage(delaTill, isTimeUpdated);
    }

    @Override
    public void release() {
        handler.removeCallbacks(getHideRunnable());
        messageView.setVisibility(View.GONE);
    }
}
