/*
 * Adapts an Rx error callback for wizard pages: any throwable is logged, then passed to the page
 * callback's onValidationFailed.
 */
package com.lanrono.blinkandroid.ui.auth.pages.v2

import com.lanrono.blinkandroid.ui.base.wizard.BaseWizardPage
import io.reactivex.functions.Consumer
import timber.log.Timber

internal class ErrorHandler(val callback: BaseWizardPage.PageCallback) : Consumer<Throwable> {

        override fun accept(t: Throwable) {
            Timber.e(t, "remoteValidate(): Error logging in!")
            callback.onValidationFailed(t)
        }
    }
