package com.lanrono.blinkandroid.ui.auth.pages.v2

/**
 * What the login page shows while it signs in: the request in flight, its error, or a validated login.
 */
sealed class LoginPageStateView {
    object InFlight : LoginPageStateView()
    class Error(val error: Throwable) : LoginPageStateView()
    object Validated : LoginPageStateView()
}
