package app.ui.coupon;

import lh.a_2;

public final class CouponFragmentInjector implements a_2<CouponFragment> {
  /**
   * Assigns the helper field directly; called during injection, before the fragment uses it.
   */
  public static void injectHelper(CouponFragment instance, CouponHelper helper) {
    instance.helper = helper;
  }
}
