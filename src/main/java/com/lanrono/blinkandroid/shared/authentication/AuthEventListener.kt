/*
 * Declares a single callback that is invoked when the authentication state changes.
 */
package com.lanrono.blinkandroid.shared.authentication

interface AuthEventListener {
  fun onAuthChanged()
}
