/*
 * Wires the onboarding screen's view fields to views found by id under a root view, and clears
 * them again on unbind. Construction first lets the base binding set up its own fields, then looks
 * up each required view and fails if one is missing. Unbind nulls the same fields and then hands
 * off to the base class, so the activity holds no view references afterwards.
 */
package com.lanrono.blinkandroid.ui.onboarding;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ui.base.BaseActivity_ViewBinding;
import com.lanrono.blinkandroid.widgets.views.CustomPagingViewPager;
import com.rd.PageIndicatorView;

public class OnboardingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OnboardingActivity target;

  @UiThread
  public OnboardingActivity_ViewBinding(OnboardingActivity target) {
    // With no explicit root, the search runs over the activity window's decor view, so the content
    // view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnboardingActivity_ViewBinding(OnboardingActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mSplashView = Utils.findRequiredView(source, R.id.splash, "field 'mSplashView'");
    target.mContentView = Utils.findRequiredView(source, R.id.onboarding_tutorial, "field 'mContentView'");
    target.mGetStartedButton = Utils.findRequiredView(source, R.id.bottombar, "field 'mGetStartedButton'");
    target.mLoginButton = Utils.findRequiredView(source, R.id.log_in, "field 'mLoginButton'");
    // These two lookups also cast the found view, so a view of another class under that id fails
    // here rather than at first use.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.onboarding_pager, "field 'mViewPager'", CustomPagingViewPager.class);
    target.mIndicatorHolder = Utils.findRequiredViewAsType(source, R.id.page_indicator, "field 'mIndicatorHolder'", PageIndicatorView.class);
  }

  @Override
  public void unbind() {
    OnboardingActivity target = this.target;
    // Clearing target marks the binding as spent, so a second unbind call throws instead of
    // silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSplashView = null;
    target.mContentView = null;
    target.mGetStartedButton = null;
    target.mLoginButton = null;
    target.mViewPager = null;
    target.mIndicatorHolder = null;

    // Base-class fields are cleared after this class's own, the reverse of the constructor's
    // order.
    super.unbind();
  }
}
