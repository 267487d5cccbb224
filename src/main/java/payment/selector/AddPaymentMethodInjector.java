/*
 * Injection contract that AddPaymentMethodBaseFragment casts its component to before it injects.
 */
package payment.selector;

public interface AddPaymentMethodInjector {
  void inject(PaymentSelectorDialogFragment fragment);

  }
