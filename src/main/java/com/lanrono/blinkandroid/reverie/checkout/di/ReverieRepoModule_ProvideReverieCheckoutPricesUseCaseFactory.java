/*
 * Supplies a ReverieCheckoutPricesUseCase to Dagger by asking its provider for a CheckoutState on
 * every get() and passing it to ReverieRepoModule.provideReverieCheckoutPricesUseCase. The static
 * create and provideReverieCheckoutPricesUseCase methods let callers build the factory, or call
 * the module method directly, without first holding a Provider instance.
 */
package com.lanrono.blinkandroid.reverie.checkout.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import com.lanrono.blinkandroid.reverie.checkout.ReverieCheckoutPricesUseCase;

import app.prescriptions.mapping.CheckoutState;

@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ReverieRepoModule_ProvideReverieCheckoutPricesUseCaseFactory implements Provider {
  private final ReverieRepoModule module;

  private final Provider<CheckoutState> dataStoreProvider;

  public ReverieRepoModule_ProvideReverieCheckoutPricesUseCaseFactory(ReverieRepoModule module,
      Provider<CheckoutState> dataStoreProvider) {
    this.module = module;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public ReverieCheckoutPricesUseCase get() {
    return provideReverieCheckoutPricesUseCase(module, dataStoreProvider.get());
  }

  public static ReverieRepoModule_ProvideReverieCheckoutPricesUseCaseFactory create(
      ReverieRepoModule module, Provider<CheckoutState> dataStoreProvider) {
    return new ReverieRepoModule_ProvideReverieCheckoutPricesUseCaseFactory(module, dataStoreProvider);
  }

  public static ReverieCheckoutPricesUseCase provideReverieCheckoutPricesUseCase(
      ReverieRepoModule instance, CheckoutState dataStore) {
    // checkNotNullFromProvides throws if the module method returns null, so a missing use case
    // fails here rather than at a later use site.
    return Preconditions.checkNotNullFromProvides(instance.provideReverieCheckoutPricesUseCase(dataStore));
  }
}
