/*
 * Holds the constant class-name string that serves as the coupon view-model key.
 */
package app.ui.coupon;

public final class CouponViewModelName {
  public static String className() {
    return "com.lanrono.blinkandroid.ecomm.coupon.CouponViewModel";
  }
}
