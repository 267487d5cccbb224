package com.lanrono.blinkandroid.common;

/**
 * The kinds of account the sign-up screens create and tell apart: a full user with a password, or
 * a guest known by an email alone.
 */
public enum AccountType {
    user,
    guest
}
