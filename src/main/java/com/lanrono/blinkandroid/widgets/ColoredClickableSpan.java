package com.lanrono.blinkandroid.widgets;

import android.view.View;

/**
 * The name the account wizard's pages, the profile and the post-visit screen give ColoredSpan: a
 * link drawn in the given colour without an underline; a tap runs the listener, when one is given.
 */
public class ColoredClickableSpan extends ColoredSpan {

    public ColoredClickableSpan(int color) {
        super(color);
    }

    public ColoredClickableSpan(int color, View.OnClickListener listener) {
        super(color, listener);
    }
}
