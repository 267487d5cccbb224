/*
 * Collects a coupon code and submits it through MedicationComponent.PURCHASE.searchCoupon,
 * triggered from either the bottom bar or the Enter key. When a coupon comes back, the
 * SearchCouponEvent handler closes the screen with RESULT_OK. Otherwise it keeps the screen open
 * and shows an error under the input. The close view finishes without setting a result.
 */
package com.lanrono.blinkandroid.activities.account;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrono.blinkandroid.BaseActivity;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.service.components.medication.MedicationComponent;
import com.lanrono.blinkandroid.service.components.medication.purchase.SearchCouponServiceAction;
import com.lanrono.blinkandroid.util.TrackingUtils;
import com.lanrono.blinkandroid.util.log.SLog;

public class CouponActivity extends BaseActivity {
    EditText mCouponInput;
    TextView mErrorMessage;

    @Override
    @SuppressLint({"MissingSuperCall"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_coupon, false);
        mCouponInput = (EditText) findViewById(R.id.coupon_input);

        View bottombar = findViewById(R.id.bottombar);
        bottombar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackingUtils.trackEvent("Coupons Apply Coupon Pressed");
                searchCoupon();
            }
        });

        mErrorMessage = (TextView) findViewById(R.id.error_text);
        // Acts only on the key-down half of Enter, so one press triggers one search. Returning
        // true consumes that key, while every other key passes through to the EditText.
        mCouponInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean result = false;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        // Perform action on enter
                        searchCoupon();
                        result = true;
                    }
                }
                return result;
            }
        });

        View close = findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Registered at the end of onCreate, after every view field has been looked up.
        mAppSessionListener.register(this);

    }


    /**
     * Blank input is ignored silently, with no request, no error text and no tracking.
     */
    private void searchCoupon() {


                if (!TextUtils.isEmpty(mCouponInput.getText())) {
                    MedicationComponent.PURCHASE.searchCoupon(mAppController, mCouponInput.getText().toString());

                }
            }

    public void onEventMainThread(SearchCouponServiceAction.SearchCouponEvent event) {
        SLog.d("got result back from search coupon service action");
        // A non-null couponResponse is the only success test. The error text is cleared before
        // finishing with RESULT_OK. The tracking call after finish still runs, because finish only
        // schedules the close.
        if (event.couponResponse != null) {
            mErrorMessage.setText("");
            setResult(RESULT_OK);
            finish();

            TrackingUtils.trackEvent("Coupons Apply Coupon Response", "Valid", "Yes");
        } else {
            // The invalid response is always tracked. A missing error object makes the chain
            // throw; the generic error text then replaces the old one and the failure is logged.
            TrackingUtils.trackEvent("Coupons Apply Coupon Response", "Valid", "No");
            try {
                mErrorMessage.setText(event.sn.getError().getErrorMessage());
            } catch (Exception e) {
                mErrorMessage.setText(event.sn.getGenericErrorString(this));
                SLog.d("search coupon response carried no error message: " + e);
            }
        }

    }
}
