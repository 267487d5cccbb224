/*
 * Declares the component hook that injects dependencies into an AccountGenderDobFragment.
 */
package com.lanrono.blinkandroid.shared.authentication.createaccount;

public interface AccountGenderDobFragmentInjector {

	void injectFragment(AccountGenderDobFragment fragment);
}
