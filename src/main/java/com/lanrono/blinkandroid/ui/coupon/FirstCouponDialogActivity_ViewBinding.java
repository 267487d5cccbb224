/*
 * Binds the coupon activity's three annotated views by looking them up by id under a source view,
 * which is the activity's decor view by default, and clears them again on unbind. The base binding
 * runs first when binding and last when unbinding.
 */
package com.lanrono.blinkandroid.ui.coupon;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ui.base.BaseActivity_ViewBinding;

public class FirstCouponDialogActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FirstCouponDialogActivity target;

  @UiThread
  public FirstCouponDialogActivity_ViewBinding(FirstCouponDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstCouponDialogActivity_ViewBinding(FirstCouponDialogActivity target, View source) {
    super(target, source);

    this.target = target;

    // These lookups are required ones, so a layout missing any of these ids fails here rather than
    // leaving a null field.
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeaderView'", TextView.class);
    target.mBodyHeader = Utils.findRequiredViewAsType(source, R.id.body_header, "field 'mBodyHeader'", TextView.class);
    target.mActionButton = Utils.findRequiredView(source, R.id.done, "field 'mActionButton'");
  }

  @Override
  public void unbind() {
    FirstCouponDialogActivity target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mBodyHeader = null;
    target.mActionButton = null;

    super.unbind();
  }
}
