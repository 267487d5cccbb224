package com.lanrono.blinkandroid.ui.auth;

/**
 * The path the account wizard takes after AccountTypePage looks up the entered email: a known user
 * signs in, an unclaimed guest claims the account, and an unknown email registers.
 */
public enum AuthFlow {
    login,
    claim_guest,
    register
}
