/*
 * Shows a portrait-locked screen announcing a first-use discount. The amount arrives as a string
 * extra under EXTRA_COUPON_AMOUNT and is formatted into both the header and the body header
 * strings. A tracking event is logged when the screen opens and another when the done view closes
 * it.
 */
package com.lanrono.blinkandroid.ui.coupon;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ui.base.BaseActivity;
import com.lanrono.blinkandroid.util.TrackingUtils;

public class FirstCouponDialogActivity extends BaseActivity {
    public static final String EXTRA_COUPON_AMOUNT = "coupon_amount";

    @BindView(R.id.header)
    TextView mHeaderView;

    @BindView(R.id.body_header)
    TextView mBodyHeader;

    @BindView(R.id.done)
    View mActionButton;

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base's createWithLayout sets the layout itself, which is why the plain super call is
        // suppressed.
        createWithLayout(savedInstanceState, R.layout.dialog_first_coupon, false);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        TrackingUtils.trackEvent("First App Discount Alert Shown");

        // If the extra is absent, getStringExtra returns null and that null is passed on as the
        // format argument for both strings.
        String couponAmount = getIntent().getStringExtra(EXTRA_COUPON_AMOUNT);
        mHeaderView.setText(this.getString(R.string.first_app_discount_title, couponAmount));
        mBodyHeader.setText(this.getString(R.string.first_app_discount_body_header, couponAmount));

        mActionButton.setOnClickListener(view -> {
            TrackingUtils.trackEvent("First App Discount Alert Closed");

            // Closing only finishes this activity after logging; no result is set for the caller.
            finish();
        });
    }

}
