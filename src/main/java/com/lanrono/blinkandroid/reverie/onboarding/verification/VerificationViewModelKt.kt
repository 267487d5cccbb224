/*
 * Failure limits the view model compares against: three requests, five checks.
 */
@file:JvmName("VerificationViewModelKt")

package com.lanrono.blinkandroid.reverie.onboarding.verification

const val GET_VERIFICATION_CODE_COUNT_MAX = 3

const val VERIFY_CODE_COUNT_MAX = 5
