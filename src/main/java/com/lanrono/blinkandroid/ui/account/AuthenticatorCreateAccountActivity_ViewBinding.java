/*
 * Looks up the ViewPager with id view_pager and assigns it to the activity's mViewPager. On
 * unbind, it clears that field before the base class clears its own bindings.
 */
package com.lanrono.blinkandroid.ui.account;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ui.base.BaseActivity_ViewBinding;

public class AuthenticatorCreateAccountActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AuthenticatorCreateAccountActivity target;

  @UiThread
  public AuthenticatorCreateAccountActivity_ViewBinding(AuthenticatorCreateAccountActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticatorCreateAccountActivity_ViewBinding(AuthenticatorCreateAccountActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the view is absent or of another type, naming the field in
    // its message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AuthenticatorCreateAccountActivity target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;

    super.unbind();
  }
}
