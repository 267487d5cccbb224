/*
 * Binds an AutoPayInfoActivity's close button, tab strip and pager to its fields by view id
 * through ButterKnife, and clears those fields again on unbind. The one-argument constructor binds
 * against the activity window's decor view, so the content must already be set. Each binding may
 * be unbound only once.
 */
package com.lanrono.blinkandroid.activities.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;

public class AutoPayInfoActivity_ViewBinding implements Unbinder {
  private AutoPayInfoActivity target;

  @UiThread
  public AutoPayInfoActivity_ViewBinding(AutoPayInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AutoPayInfoActivity_ViewBinding(AutoPayInfoActivity target, View source) {
    this.target = target;

    target.mClose = Utils.findRequiredView(source, R.id.back_button, "field 'mClose'");
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoPayInfoActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding clears its activity
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClose = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
