/*
 * Clears the stored "medication_invite_banner_dismissed" preference by setting it to false
 * whenever any broadcast reaches this receiver, and logs the intent's action.
 */
package com.lanrono.blinkandroid.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lanrono.blinkandroid.util.SharedPreferencesUtils;

public class BlinkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d("BlinkReceiever", "got intent " + intent.getAction());
        SharedPreferencesUtils.putBoolean("medication_invite_banner_dismissed", false);

    }
}
