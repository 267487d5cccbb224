package payment.selector;

import app.di.MembersInjector;

public final class PaymentSelectorHandleBinder implements MembersInjector<AddPaymentMethodDialogFragment> {
  /**
   * Replaces the fragment's tracker; the field must remain reachable from this package.
   */
  public static void bindHandle(AddPaymentMethodDialogFragment fragment,
      PaymentTracker paymentAnalytics) {
    fragment.tracker = paymentAnalytics;
  }

  }
