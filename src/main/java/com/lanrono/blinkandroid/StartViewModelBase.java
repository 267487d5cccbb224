package com.lanrono.blinkandroid;

/**
 * Base type for the view model component of StartViewModel.
 */
public abstract class StartViewModelBase
    implements oh.d_2, sh.c_2.b_2, uh.a_2 {}
