/*
 * The colour and listener are fixed at construction; drawing and clicks read them and keep no
 * other state.
 */
package com.lanrono.blinkandroid.widgets;

import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Text in a color of its own, which calls the listener, if any, when clicked.
 */
public class ColoredSpan extends ClickableSpan {
    protected final int mColor;
    private final View.OnClickListener mListener;

    public ColoredSpan(int color) {
        this(color, null);
    }

    public ColoredSpan(int color, View.OnClickListener listener) {
        mColor = color;
        mListener = listener;
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (mListener != null) {
            mListener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint paint) {
        // Does not call the ClickableSpan version, so the default link colour and underline are
        // never applied; the span draws in mColor with no underline.
        paint.setColor(mColor);
        paint.setUnderlineText(false);
    }
}
