/*
 * Declares the one call that injects dependencies into a CouponFragment.
 */
package app.ui.coupon;

public interface CouponComponent {
  void injectCoupon(CouponFragment arg0);
}
