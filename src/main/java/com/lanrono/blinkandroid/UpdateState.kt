/*
 * Possible outcomes of the update check; SoftUpdate also carries an Int callback for the UI.
 */
package com.lanrono.blinkandroid

sealed class UpdateState {
  object NoUpdate : UpdateState()
  data class ForceUpdate(val message: String?) : UpdateState()
  data class SoftUpdate(
    val message: String?,
    val callback: (Int) -> Unit
  ) : UpdateState()
}
