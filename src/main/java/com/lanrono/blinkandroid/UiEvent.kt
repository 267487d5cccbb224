/*
 * UI events: navigate to a link destination, or show an error message.
 */
package com.lanrono.blinkandroid

import app.deeplink.LinkDestination

sealed class UiEvent {
  data class Navigation(val destination: LinkDestination) : UiEvent()
  data class Error(val message: String) : UiEvent()
}
