/*
 * Names the onboarding steps that moveToNextFragment routes from.
 */
package com.lanrono.blinkandroid.reverie.onboarding

enum class OnboardingPage { RX_CHECK, RX_LOOKUP, VERIFICATION, INSURANCE_CHECK }
