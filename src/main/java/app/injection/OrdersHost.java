package app.injection;

import app.orders.CancelOrderTracker;

/**
 * The orders screen that InjectableFragment is the injected base of; it receives the cancel-order
 * tracker.
 */
public class OrdersHost extends InjectableFragment {
    CancelOrderTracker cancelOrderTracker;
}
