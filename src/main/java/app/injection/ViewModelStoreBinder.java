package app.injection;

import app.orders.CancelOrderTracker;

/** Binds the CancelOrderTracker of an OrdersHost via field injection. */

public final class ViewModelStoreBinder {
  /**
   * Overwrites any tracker already set; the host field must stay reachable from this package.
   */
  public static void bindHolder(OrdersHost host, CancelOrderTracker holder) {
    host.cancelOrderTracker = holder;
  }
}
