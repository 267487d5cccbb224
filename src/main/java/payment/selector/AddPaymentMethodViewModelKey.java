/*
 * Returns the name from AddPaymentMethodViewModelName after Dagger checks that it is not null.
 */
package payment.selector;

import dagger.internal.Preconditions;

public final class AddPaymentMethodViewModelKey {
  public static String getKey() {
    return Preconditions.checkNotNullFromProvides(AddPaymentMethodViewModelName.getName());
  }
}
