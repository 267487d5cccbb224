/*
 * Lists authentication events; the only one defined is a log-in request.
 */
package com.lanrono.blinkandroid.reverie.onboarding.authentication

sealed class AuthenticationEvent {
    object LogIn : AuthenticationEvent()
}
