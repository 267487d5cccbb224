package com.lanrono.blinkandroid.reverie;

import aj.a_2;

import app.account.AccountService;
import app.events.EventBus;
import app.prescriptions.mapping.PrescriptionApi;
import com.lanrono.blinkandroid.LoginState;
import com.lanrono.blinkandroid.reverie.evdedex.EvdeDexController;

/**
 * Builds MainReverieViewModel from five providers and asks each of them again on every get().
 */
public final class MainReverieViewModel_Factory implements a_2<MainReverieViewModel> {
  private final a_2<PrescriptionApi> reverieRepositoryProvider;

  private final a_2<AccountService> accountRepositoryProvider;

  private final a_2<EventBus> eventBusProvider;

  /**
   * Despite its name, this provider supplies the LoginState argument.
   */
  private final a_2<LoginState> updateUseCaseProvider;

  private final a_2<EvdeDexController> evdeDexControllerProvider;

  public MainReverieViewModel_Factory(a_2<PrescriptionApi> reverieRepositoryProvider,
      a_2<AccountService> accountRepositoryProvider, a_2<EventBus> eventBusProvider,
      a_2<LoginState> updateUseCaseProvider,
      a_2<EvdeDexController> evdeDexControllerProvider) {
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

  public static MainReverieViewModel_Factory create(a_2<PrescriptionApi> reverieRepositoryProvider,
      a_2<AccountService> accountRepositoryProvider, a_2<EventBus> eventBusProvider,
      a_2<LoginState> updateUseCaseProvider,
      a_2<EvdeDexController> evdeDexControllerProvider) {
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
