/*
 * Fills the trackingUtils field of OrderDetailsDialogFragment from an AnalyticsTracker provider.
 * injectMembers asks the provider for a tracker on each call and writes it through
 * injectTrackingUtils. That helper is public and static, so it can also be called directly with a
 * tracker already in hand.
 */
package com.lanrono.blinkandroid.reverie.transactions.orderdetails;

import analytics.AnalyticsTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailsDialogFragment_MembersInjector implements MembersInjector<OrderDetailsDialogFragment> {
    private final Provider<AnalyticsTracker> trackingUtilsProvider;

    public OrderDetailsDialogFragment_MembersInjector(Provider<AnalyticsTracker> provider) {
        this.trackingUtilsProvider = provider;
    }

    public static MembersInjector<OrderDetailsDialogFragment> create(Provider<AnalyticsTracker> provider) {
        return new OrderDetailsDialogFragment_MembersInjector(provider);
    }

    /**
     * Writes the field directly, so the field must be visible within this package and is
     * overwritten on each call.
     */
    public static void injectTrackingUtils(OrderDetailsDialogFragment orderDetailsDialogFragment, AnalyticsTracker analyticsTracker) {
        orderDetailsDialogFragment.trackingUtils = analyticsTracker;
    }

    public void injectMembers(OrderDetailsDialogFragment orderDetailsDialogFragment) {
        // The provider is queried on every injection, so whether fragments share one tracker
        // depends on that provider's scope.
        injectTrackingUtils(orderDetailsDialogFragment, this.trackingUtilsProvider.get());
    }
}
