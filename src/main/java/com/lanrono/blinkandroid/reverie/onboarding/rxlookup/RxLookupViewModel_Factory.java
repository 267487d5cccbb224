/*
 * Creates RxLookupViewModel from four dependencies: the onboarding navigation flow, a date parser,
 * the prescription API and the lookup tracker. On every call, get asks each provider for a value
 * and passes the four to newInstance, which calls the constructor; create only stores the
 * providers. Nothing is cached here, so each get builds a new view model, and whether the
 * dependencies are shared depends on how each provider scopes them.
 */
package com.lanrono.blinkandroid.reverie.onboarding.rxlookup;

import javax.inject.Provider;

import com.lanrono.blinkandroid.reverie.onboarding.OnboardingNavigationFlow;

import app.prescriptions.mapping.PrescriptionApi;

import dates.DateParser;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RxLookupViewModel_Factory implements Provider {
  private final Provider<OnboardingNavigationFlow> onboardingNavigationFlowProvider;

  private final Provider<DateParser> dateParserProvider;

  // This provider supplies the constructor's reverieRepository parameter, despite its
  // PrescriptionApi type.
  private final Provider<PrescriptionApi> reverieRepositoryProvider;

  private final Provider<RxLookupTracker> trackerProvider;

  public RxLookupViewModel_Factory(
      Provider<OnboardingNavigationFlow> onboardingNavigationFlowProvider,
      Provider<DateParser> dateParserProvider, Provider<PrescriptionApi> reverieRepositoryProvider,
      Provider<RxLookupTracker> trackerProvider) {
    this.onboardingNavigationFlowProvider = onboardingNavigationFlowProvider;
    this.dateParserProvider = dateParserProvider;
    this.reverieRepositoryProvider = reverieRepositoryProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public RxLookupViewModel get() {
    // Arguments follow the constructor's order: flow, parser, API, tracker.
    return newInstance(onboardingNavigationFlowProvider.get(), dateParserProvider.get(), reverieRepositoryProvider.get(), trackerProvider.get());
  }

  public static RxLookupViewModel_Factory create(
      Provider<OnboardingNavigationFlow> onboardingNavigationFlowProvider,
      Provider<DateParser> dateParserProvider, Provider<PrescriptionApi> reverieRepositoryProvider,
      Provider<RxLookupTracker> trackerProvider) {
    return new RxLookupViewModel_Factory(onboardingNavigationFlowProvider, dateParserProvider, reverieRepositoryProvider, trackerProvider);
  }

  public static RxLookupViewModel newInstance(OnboardingNavigationFlow onboardingNavigationFlow,
      DateParser dateParser, PrescriptionApi reverieRepository, RxLookupTracker tracker) {
    return new RxLookupViewModel(onboardingNavigationFlow, dateParser, reverieRepository, tracker);
  }
}
