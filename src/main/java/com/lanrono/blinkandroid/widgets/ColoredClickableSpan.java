package com.lanrono.blinkandroid.widgets;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A link inside a text, drawn in the given colour without an underline; a tap runs the listener,
 * when one is given (the account wizard's terms links, the profile's email link, the email-sent
 * page's and the delivery cancel's highlighted words).
 */
public class ColoredClickableSpan extends ClickableSpan {

    private final int color;
    private final View.OnClickListener listener;

    public ColoredClickableSpan(int color) {
        this(color, null);
    }

    public ColoredClickableSpan(int color, View.OnClickListener listener) {
        this.color = color;
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
