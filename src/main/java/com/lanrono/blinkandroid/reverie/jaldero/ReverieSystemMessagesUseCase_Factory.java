/*
 * Supplies ReverieSystemMessagesUseCase instances: get resolves one PrescriptionApi and one
 * CartManager from the held providers, in that order, and passes them to newInstance, which calls
 * the use case's constructor. create only wraps the two providers.
 */
package com.lanrono.blinkandroid.reverie.jaldero;

import javax.inject.Provider;

import app.prescriptions.mapping.CartManager;
import app.prescriptions.mapping.PrescriptionApi;

public final class ReverieSystemMessagesUseCase_Factory implements Provider {
  private final Provider<PrescriptionApi> repoProvider;

  private final Provider<CartManager> dataStoreProvider;

  public ReverieSystemMessagesUseCase_Factory(Provider<PrescriptionApi> repoProvider,
      Provider<CartManager> dataStoreProvider) {
    this.repoProvider = repoProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public ReverieSystemMessagesUseCase get() {
    return newInstance(repoProvider.get(), dataStoreProvider.get());
  }

  public static ReverieSystemMessagesUseCase_Factory create(Provider<PrescriptionApi> repoProvider,
      Provider<CartManager> dataStoreProvider) {
    return new ReverieSystemMessagesUseCase_Factory(repoProvider, dataStoreProvider);
  }

  /**
   * Builds a use case from values already in hand, without providers.
   */
  public static ReverieSystemMessagesUseCase newInstance(PrescriptionApi repo,
      CartManager dataStore) {
    return new ReverieSystemMessagesUseCase(repo, dataStore);
  }
}
