/*
 * Sets a PaymentSelectorDialogFragment's tracker field to the given PaymentTracker.
 */
package payment.selector;

public final class AddPaymentMethodHandleBinder {
  public static void bindHandle(PaymentSelectorDialogFragment fragment,
      PaymentTracker paymentAnalytics) {
    fragment.tracker = paymentAnalytics;
  }

  }
