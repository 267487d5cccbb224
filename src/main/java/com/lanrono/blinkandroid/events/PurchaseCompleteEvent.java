package com.lanrono.blinkandroid.events;

import android.content.Intent;

/**
 * A finished purchase, carrying the result intent of the order flow (its pharmacy and order-type
 * extras) to the main screen, which shows the post-purchase dialog from it.
 */
public class PurchaseCompleteEvent {
    private final Intent intent;

    public PurchaseCompleteEvent(Intent intent) {
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }
}
