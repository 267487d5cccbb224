/*
 * Declares the call that Hilt_SurveyFragment.inject makes on its component.
 */
package com.lanrono.blinkandroid.reverie.checkout.survey;

public interface SurveyFragment_GeneratedInjector {
  void injectSurveyFragment(SurveyFragment surveyFragment);
}
