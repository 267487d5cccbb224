/*
 * Outcomes of a refill change; the confirm fragment shows a different dialog for each.
 */
package com.lanrono.blinkandroid.reverie.taltazo.confirmprocessnow

sealed class ConfirmProcessNowState {
    object ChangeSuccess : ConfirmProcessNowState()
    object ChangeError : ConfirmProcessNowState()
}
