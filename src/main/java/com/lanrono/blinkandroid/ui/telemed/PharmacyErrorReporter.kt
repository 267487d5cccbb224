/*
 * Callable error handler that shows any received Throwable's message as the view's failed state.
 */
package com.lanrono.blinkandroid.ui.telemed

import com.lanrono.blinkandroid.widgets.views.PharmacySearchResultView

internal class PharmacyErrorReporter(private val view: PharmacySearchResultView) : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        view.showFailedState(t.message)
    }
}
