/*
 * Submission outcomes the view model posts and the fragment shows as dialogs.
 */
package com.lanrono.blinkandroid.reverie.taltazo.submitdatechange

sealed class SubmitDateChangeState {
    object Error : SubmitDateChangeState()
    object Success : SubmitDateChangeState()
}
