/*
 * Declares a single callback for objects that can reload their content.
 */
package com.lanrono.blinkandroid.shared.authentication

interface Refreshable {
  fun refresh()
}
