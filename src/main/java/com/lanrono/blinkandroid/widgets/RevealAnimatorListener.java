/*
 * Animator listener that swaps two views around a reveal animation. The view underneath becomes
 * visible when the animation starts, and the view on top becomes invisible only when it ends, so
 * both stay on screen while it runs.
 */
package com.lanrono.blinkandroid.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class RevealAnimatorListener extends AnimatorListenerAdapter {
    final CircularRevealButton circularRevealButton;
    final View underView, overView;

    RevealAnimatorListener(CircularRevealButton circularRevealButton, View underView, View overView) {
        this.circularRevealButton = circularRevealButton;
        this.underView = underView;
        this.overView = overView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        underView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        overView.setVisibility(View.INVISIBLE);
    }
}
