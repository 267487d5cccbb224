/*
 * Runs the base activity binding first, then binds the coupon input, error text and apply button.
 * The button is looked up as a plain View, with no type check.
 */
package com.lanrono.blinkandroid.ui.coupon;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ui.base.BaseActivity_ViewBinding;

public final class CouponActivity_ViewBinding extends BaseActivity_ViewBinding {
  public CouponActivity_ViewBinding(CouponActivity target, View source) {
    super(target, source);

    target.mCouponInput = Utils.findRequiredViewAsType(source, R.id.coupon_input, "field 'mCouponInput'", EditText.class);
    target.mErrorMessage = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'mErrorMessage'", TextView.class);
    target.mApplyCodeButton = Utils.findRequiredView(source, R.id.applyCodeButton, "field 'mApplyCodeButton'");
  }
}
