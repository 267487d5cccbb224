/*
 * Inflates view_two_line_banner into itself and passes the title, subtitle and button-visibility
 * setters on to the inner views.
 */
package com.lanrono.blinkandroid.widgets.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrono.blinkandroid.R;

/**
 * Banner with a title line, a subtitle line and a button.
 */
public class TwoLineBannerView extends LinearLayout {
    TextView titleView;
    TextView subtitleView;
    private final View buttonView;

    public TwoLineBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_two_line_banner, this);
        ButterKnife.bind(this);
        // The button is looked up by id after inflation, so the layout must define banner_button.
        buttonView = findViewById(R.id.banner_button);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setSubtitle(CharSequence subtitle) {
        subtitleView.setText(subtitle);
    }

    public void setButtonVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden button gives its space back to the banner.
        buttonView.setVisibility(visible ? VISIBLE : GONE);
    }
}
