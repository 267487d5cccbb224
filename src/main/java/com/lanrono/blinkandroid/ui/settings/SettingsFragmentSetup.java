package com.lanrono.blinkandroid.ui.settings;

/**
 * Sets up the settings list once its views are bound: the fragment swaps in a fresh adapter on
 * every resume, so the list runs no change animations.
 */
final class SettingsFragmentSetup {

    private SettingsFragmentSetup() {
    }

    static void init(SettingsFragment fragment) {
        fragment.mRecyclerView.setItemAnimator(null);
    }
}
