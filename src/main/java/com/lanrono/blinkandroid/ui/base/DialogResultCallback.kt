package com.lanrono.blinkandroid.ui.base

/**
 * What a user-action dialog reports: the selection the user made, or that the dialog was
 * cancelled. BaseUserActionSupportDialogFragment passes both on to the callback its show() got.
 */
interface DialogResultCallback<T> {
    fun onSuccess(selection: T)

    fun onCancelled()
}
