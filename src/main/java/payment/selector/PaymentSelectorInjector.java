/*
 * Injection contract that PaymentSelectorBaseFragment casts its component to before it injects.
 */
package payment.selector;

public interface PaymentSelectorInjector {
  void inject(AddPaymentMethodDialogFragment fragment);

  }
