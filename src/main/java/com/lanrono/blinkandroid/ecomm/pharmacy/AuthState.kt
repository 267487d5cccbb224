/*
 * Three authentication states: logged out, no profile, active.
 */
package com.lanrono.blinkandroid.ecomm.pharmacy

enum class AuthState {
    LOGGED_OUT, NO_PROFILE, ACTIVE
}
