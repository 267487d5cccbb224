/*
 * Returns a constant, fully qualified view model class name string.
 */
package payment.selector;

public final class PaymentSelectorViewModelName {
  public static String getName() {
    return "com.lanrono.blinkandroid.shared.payment.PaymentSelectorViewModel";
  }
}
