/*
 * Creates checkout view models from three providers: a navigation flow, an event bus and an update
 * checker. get() asks each provider in turn and passes the values to newInstance, which calls the
 * view model constructor. No other state is kept.
 */
package com.lanrono.blinkandroid.reverie.checkout;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.events.EventBus;

import com.lanrono.blinkandroid.UpdateChecker;

public final class ReverieCheckoutViewModel_Factory implements Factory<ReverieCheckoutViewModel> {
  private final Provider<ReverieCheckoutNavigationFlow> reverieCheckoutNavigationFlowProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<UpdateChecker> updateUseCaseProvider;

  public ReverieCheckoutViewModel_Factory(
      Provider<ReverieCheckoutNavigationFlow> reverieCheckoutNavigationFlowProvider,
      Provider<EventBus> eventBusProvider, Provider<UpdateChecker> updateUseCaseProvider) {
    this.reverieCheckoutNavigationFlowProvider = reverieCheckoutNavigationFlowProvider;
    this.eventBusProvider = eventBusProvider;
    this.updateUseCaseProvider = updateUseCaseProvider;
  }

  @Override
  public ReverieCheckoutViewModel get() {
    // The providers are read on every call, so each view model receives whatever they return at
    // that moment, shared or new according to each provider's own scoping.
    return newInstance(reverieCheckoutNavigationFlowProvider.get(), eventBusProvider.get(), updateUseCaseProvider.get());
  }

  public static ReverieCheckoutViewModel_Factory create(
      Provider<ReverieCheckoutNavigationFlow> reverieCheckoutNavigationFlowProvider,
      Provider<EventBus> eventBusProvider, Provider<UpdateChecker> updateUseCaseProvider) {
    return new ReverieCheckoutViewModel_Factory(reverieCheckoutNavigationFlowProvider, eventBusProvider, updateUseCaseProvider);
  }

  public static ReverieCheckoutViewModel newInstance(
      ReverieCheckoutNavigationFlow reverieCheckoutNavigationFlow, EventBus eventBus,
      UpdateChecker updateChecker) {
    // Argument order follows the view model constructor's parameter order.
    return new ReverieCheckoutViewModel(reverieCheckoutNavigationFlow, eventBus, updateChecker);
  }
}
