package com.lanrono.blinkandroid.ui.base;

import com.lanrono.blinkandroid.common.SavedMedItem;
import com.lanrono.blinkandroid.util.TrackingUtils;

import java.util.List;

/**
 * The checkout base's analytics: a medication added to the local cart, and a checkout started
 * with the cart's medications, sent through TrackingUtils.
 */
public final class Tracker {

    private Tracker() {
    }

    public static void trackAdded(SavedMedItem medication) {
        TrackingUtils.trackEvent("Added To Cart", "medNameId", medication.getMedNameId(), "name", medication.getDisplayedName());
    }

    public static void trackStarted(List<String> medications) {
        TrackingUtils.trackEventWithArray("Started Checkout", "medications", medications.toArray(new String[0]));
    }
}
