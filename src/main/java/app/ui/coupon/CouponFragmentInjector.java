/*
 * Assigns the given helper straight into the fragment's helper field, with no check made.
 */
package app.ui.coupon;

public final class CouponFragmentInjector {
  public static void injectHelper(CouponFragment instance, CouponHelper helper) {
    instance.helper = helper;
  }
}
