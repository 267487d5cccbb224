package com.lanrono.blinkandroid.ui.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Ends the My Meds tab's banner fade-out: the faded banner leaves the layout, so the banner shown
 * in its place takes its room.
 */
public class BannerAnimatorListener extends AnimatorListenerAdapter {

    private final SavedMedicationFragment mFragment;

    public BannerAnimatorListener(SavedMedicationFragment fragment) {
        mFragment = fragment;
    }

    @Override public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        mFragment.mHowItWorksBanner.setVisibility(View.GONE);
    }
}
