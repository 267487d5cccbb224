package payment.selector;

import app.di.MembersInjector;

public final class AddPaymentMethodHandleBinder implements MembersInjector<PaymentSelectorDialogFragment> {
  /**
   * Replaces the fragment's tracker; the field must remain reachable from this package.
   */
  public static void bindHandle(PaymentSelectorDialogFragment fragment,
      PaymentTracker paymentAnalytics) {
    fragment.tracker = paymentAnalytics;
  }

  }
