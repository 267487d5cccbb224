/*
 * Supplies the coupon view-model key, failing if the name lookup yields null.
 */
package app.ui.coupon;

import dagger.internal.Preconditions;

public final class CouponViewModelKeyProvider {
  public static String provideKey() {
    return Preconditions.checkNotNullFromProvides(CouponViewModelName.className());
  }
}
