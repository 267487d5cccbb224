/*
 * Declares the component hook that injects a ForgotPasswordFragment.
 */
package com.lanrono.blinkandroid.shared.authentication.login;

public interface ConfirmationFragmentInjector {

	void injectFragment(ForgotPasswordFragment fragment);
}
