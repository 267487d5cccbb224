/*
 * Lists three auth states: login, claim_guest and register.
 */
package com.lanrono.blinkandroid.ui.auth;

public enum AuthState {
    login, claim_guest, register;
}
