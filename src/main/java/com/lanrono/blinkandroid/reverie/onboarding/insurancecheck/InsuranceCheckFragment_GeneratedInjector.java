/*
 * Hilt_InsuranceCheckFragment.inject() casts the fragment component to this type and calls it.
 */
package com.lanrono.blinkandroid.reverie.onboarding.insurancecheck;

public interface InsuranceCheckFragment_GeneratedInjector {
  void injectInsuranceCheckFragment(InsuranceCheckFragment insuranceCheckFragment);
}
