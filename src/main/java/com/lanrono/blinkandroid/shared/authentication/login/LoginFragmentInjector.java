/*
 * Declares the component hook that injects dependencies into a LoginFragment.
 */
package com.lanrono.blinkandroid.shared.authentication.login;

public interface LoginFragmentInjector {

	void injectFragment(LoginFragment fragment);
}
