/*
 * Declares the component hook that injects dependencies into a ResetPasswordFragment.
 */
package com.lanrono.blinkandroid.shared.authentication.login;

public interface ResetPasswordFragmentInjector {

	void injectFragment(ResetPasswordFragment fragment);
}
