/*
 * Declares the method a component implements to inject an InsuranceInfoFragment;
 * Hilt_InsuranceInfoFragment casts its component to this type.
 */
package com.lanrono.blinkandroid.reverie.insuranceinfo;

public interface InsuranceInfoFragment_GeneratedInjector {
  void injectInsuranceInfoFragment(InsuranceInfoFragment insuranceInfoFragment);
}
