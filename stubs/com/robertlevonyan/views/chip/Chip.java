/*
 * Stand-in for com.robertlevonyan.views.chip.Chip (MaterialChipView, which no registry serves): a
 * chip showing a text with a close mark; a tap on the close mark tells the close listener.
 */
package com.robertlevonyan.views.chip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Chip extends LinearLayout {
    public interface OnCloseClickListener {
        void onCloseClick(View v);
    }

    private final TextView text;
    private final TextView close;

    public Chip(Context context) {
        this(context, null);
    }

    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        text = new TextView(context);
        close = new TextView(context);
        close.setText("\u00d7");
        close.setPadding(24, 0, 0, 0);
        addView(text);
        addView(close);
    }

    public void setChipText(String chipText) {
        text.setText(chipText);
    }

    public void setOnCloseClickListener(OnCloseClickListener listener) {
        close.setOnClickListener(listener == null ? null : listener::onCloseClick);
    }
}
