/*
 * Shows the settings screen by hosting a SettingsFragment in the single-fragment base activity. It
 * styles the toolbar on creation and logs a tracking view on every resume.
 */
package com.lanrono.blinkandroid;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lanrono.blinkandroid.fragments.SettingsFragment;
import com.lanrono.blinkandroid.util.TrackingUtils;
import com.lanrono.blinkandroid.widgets.GoodToolBar;

public class SettingsActivity extends BaseSingleFragmentActivity {

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Uses the base class's two-argument onCreate instead of the plain super call, which is
        // why the missing-super-call lint check is suppressed.
        super.onCreate(savedInstanceState, true);

        GoodToolBar tb = getGoodToolBar();
        tb.setTitle(R.string.action_settings);
        tb.setBackIconEnabled(true);
        tb.setInvertColors(true);
        tb.setTitleLeft();

    }

    @Override
    public Fragment createFragment(Intent intent) {
        // A new fragment is built on each call.
        return new SettingsFragment();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Placed in onResume, so returning to this screen logs another view.
        TrackingUtils.trackView("Settings");
    }
}
