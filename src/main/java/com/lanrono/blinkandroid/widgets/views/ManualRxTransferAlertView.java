package com.lanrono.blinkandroid.widgets.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lanrono.blinkandroid.R;

/**
 * Alert about a prescription transfer done by hand; its close button hides it.
 */
public class ManualRxTransferAlertView extends FrameLayout {
    ImageView closeButton;

    public ManualRxTransferAlertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_manual_rx_transfer_alert, this);
        ButterKnife.bind(this);
        closeButton.setOnClickListener(v -> setVisibility(GONE));
    }
}
