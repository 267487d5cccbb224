/*
 * Returns the name from PaymentSelectorViewModelName after Dagger checks that it is not null.
 */
package payment.selector;

import dagger.internal.Preconditions;

public final class PaymentSelectorViewModelKey {
  public static String getKey() {
    return Preconditions.checkNotNullFromProvides(PaymentSelectorViewModelName.getName());
  }
}
