/*
 * Assigns the given PaymentTracker to an AddPaymentMethodDialogFragment's tracker field.
 */
package payment.selector;

public final class PaymentSelectorHandleBinder {
  public static void bindHandle(AddPaymentMethodDialogFragment fragment,
      PaymentTracker paymentAnalytics) {
    fragment.tracker = paymentAnalytics;
  }

  }
