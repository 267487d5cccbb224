package app.ui.coupon;

import analytics.AnalyticsTracker;

import lh.a_2;

public final class ScreenFragmentInjector implements a_2<ScreenFragment> {
  /**
   * Assigns the tracker field directly; called during injection.
   */
  public static void injectField(ScreenFragment instance, AnalyticsTracker field) {
    instance.analyticsTracker = field;
  }
}
