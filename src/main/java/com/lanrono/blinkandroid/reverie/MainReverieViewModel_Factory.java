package com.lanrono.blinkandroid.reverie;

import javax.inject.Provider;

import app.account.AccountService;
import app.events.EventBus;
import app.prescriptions.mapping.PrescriptionApi;
import com.lanrono.blinkandroid.LoginState;
import com.lanrono.blinkandroid.reverie.evdedex.EvdeDexController;

/**
 * Builds MainReverieViewModel from five providers and asks each of them again on every get().
 */
public final class MainReverieViewModel_Factory implements Provider<MainReverieViewModel> {
  private final Provider<PrescriptionApi> reverieRepositoryProvider;

  private final Provider<AccountService> accountRepositoryProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Despite its name, this provider supplies the LoginState argument.
   */
  private final Provider<LoginState> updateUseCaseProvider;

  private final Provider<EvdeDexController> evdeDexControllerProvider;

  public MainReverieViewModel_Factory(Provider<PrescriptionApi> reverieRepositoryProvider,
      Provider<AccountService> accountRepositoryProvider, Provider<EventBus> eventBusProvider,
      Provider<LoginState> updateUseCaseProvider,
      Provider<EvdeDexController> evdeDexControllerProvider) {
    this.reverieRepositoryProvider = reverieRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
    this.updateUseCaseProvider = updateUseCaseProvider;
    this.evdeDexControllerProvider = evdeDexControllerProvider;
  }

  @Override
  public MainReverieViewModel get() {
    // The order must follow the constructor: prescriptions, account, event bus, login state, then
    // the EvdeDex controller.
    return newInstance(reverieRepositoryProvider.get(), accountRepositoryProvider.get(), eventBusProvider.get(), updateUseCaseProvider.get(), evdeDexControllerProvider.get());
  }

  public static MainReverieViewModel_Factory create(Provider<PrescriptionApi> reverieRepositoryProvider,
      Provider<AccountService> accountRepositoryProvider, Provider<EventBus> eventBusProvider,
      Provider<LoginState> updateUseCaseProvider,
      Provider<EvdeDexController> evdeDexControllerProvider) {
    return new MainReverieViewModel_Factory(reverieRepositoryProvider, accountRepositoryProvider, eventBusProvider, updateUseCaseProvider, evdeDexControllerProvider);
  }

  /**
   * Static, so callers that already hold the dependencies can build the view model without
   * providers.
   */
  public static MainReverieViewModel newInstance(PrescriptionApi reverieRepository,
      AccountService accountRepository, EventBus eventBus, LoginState updateUseCase,
      EvdeDexController evdeDexController) {
    return new MainReverieViewModel(reverieRepository, accountRepository, eventBus, updateUseCase, evdeDexController);
  }
}
