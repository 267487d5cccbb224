/*
 * Assigns the given tracker straight into ScreenFragment's analyticsTracker field, with no check
 * made.
 */
package app.ui.coupon;

import analytics.AnalyticsTracker;

public final class ScreenFragmentInjector {
  public static void injectField(ScreenFragment instance, AnalyticsTracker field) {
    instance.analyticsTracker = field;
  }
}
