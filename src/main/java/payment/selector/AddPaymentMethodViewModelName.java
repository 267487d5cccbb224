/*
 * Returns a constant, fully qualified view model class name string.
 */
package payment.selector;

public final class AddPaymentMethodViewModelName {
  public static String getName() {
    return "com.lanrono.blinkandroid.shared.payment.AddPaymentMethodViewModel";
  }
}
