package com.lanrono.blinkandroid.util;

import android.view.View;

/**
 * Tracks the event each time the field gains focus.
 */
public class TrackingFocusChangeListener implements View.OnFocusChangeListener {
    private final String mEvent;

    public TrackingFocusChangeListener(String event) {
        mEvent = event;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            TrackingUtils.trackEvent(mEvent);
        }
    }
}
