package com.lanrono.blinkandroid.util;

import android.text.Editable;

/**
 * Tracks the event once, the first time the user types in the field.
 */
public class TrackingTextWatcher extends AfterTextChangedWatcher {
    private final String mEvent;
    private boolean mTracked;

    public TrackingTextWatcher(String event) {
        mEvent = event;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!mTracked && s.length() > 0) {
            mTracked = true;
            TrackingUtils.trackEvent(mEvent);
        }
    }
}
