/*
 * Declares the component hook that injects dependencies into a LoginDialog.
 */
package com.lanrono.blinkandroid.shared.authentication.login;

public interface DialogFragmentInjector {

	void injectFragment(LoginDialog fragment);
}
