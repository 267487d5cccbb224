package app.ui.coupon;

import aj.a_2;

import vh.d_2;

public final class CouponViewModelKeyProvider implements a_2 {
  /**
   * The key is derived from the class name, so renaming the view model changes it.
   */
  public static String provideKey() {
    return d_2.d(CouponViewModelName.className());
  }
}
