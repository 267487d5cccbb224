/*
 * Builds AlertDialogFragment instances with optional button labels and click lambdas, and returns
 * them unshown so the caller decides when and where to display them. Each builder installs one
 * result handler that maps the dialog's button result to the matching lambda and skips null
 * lambdas. The createDialogWithDefaults overloads only fill in defaults and forward to
 * createTwoButtonDialog.
 */
package app.util

import android.content.DialogInterface
import androidx.annotation.StringRes
import app.ui.dialog.AlertDialogFragment
import com.lanrono.blinkandroid.R

object DialogFactory {

    /**
     * Three-button variant: a button appears only if its label resource is non-null, and a click
     * runs the matching lambda only when that lambda is non-null.
     */
    @JvmStatic
    fun createWarningDialog(
        title: String?,
        message: String,
        @StringRes positiveButtonRes: Int?,
        @StringRes neutralButtonRes: Int?,
        @StringRes negativeButtonRes: Int?,
        isCancelable: Boolean,
        positiveButtonListener: (() -> Unit)?,
        neutralButtonListener: (() -> Unit)?,
        negativeButtonListener: (() -> Unit)?
    ): AlertDialogFragment {
        // The same fixed id is passed by every builder in this object.
        val dialog: AlertDialogFragment =
            AlertDialogFragment.newInstance(4692)
        dialog.apply {
            setTitle(title)
            setMessage(message)
            positiveButtonRes?.let { setPositiveButton(it) }
            neutralButtonRes?.let { setNeutralButton(it) }
            negativeButtonRes?.let { setNegativeButton(it) }
            setCancelable(isCancelable)
            // The handler is set even when every lambda is null; it then does nothing.
            setListener { dialogInterface, position, result ->
                onThreeButtonResult(
                    negativeButtonListener,
                    neutralButtonListener,
                    positiveButtonListener, dialogInterface, position, result
                )
            }
        }
        return dialog
    }

    /**
     * With the defaults, a call that passes only message gives a cancelable dialog with an OK
     * button, no title and no callbacks.
     */
    @JvmStatic
    fun createTwoButtonDialog(
        title: String? = null,
        message: String,
        @StringRes positiveButtonRes: Int? = R.string.ok,
        @StringRes negativeButtonRes: Int? = null,
        isCancelable: Boolean = true,
        positiveButtonListener: (() -> Unit)? = null,
        negativeButtonListener: (() -> Unit)? = null
    ): AlertDialogFragment {
        val dialog: AlertDialogFragment =
            AlertDialogFragment.newInstance(4692)
        dialog.apply {
            setTitle(title)
            setMessage(message)
            positiveButtonRes?.let { setPositiveButton(it) }
            negativeButtonRes?.let { setNegativeButton(it) }
            setCancelable(isCancelable)
            // A neutral result can't reach a lambda here, since onTwoButtonResult matches only
            // negative and positive.
            setListener { dialogInterface, position, result ->
                onTwoButtonResult(
                    negativeButtonListener,
                    positiveButtonListener, dialogInterface, position, result
                )
            }
        }
        return dialog
    }

    /**
     * A message dialog with an OK button by default; when interactivePositive is false the user
     * can only leave through a button.
     */
    @JvmStatic
    fun createDialogWithDefaults(
        messageStr: String,
        @StringRes positiveRes: Int = R.string.ok,
        @StringRes negativeRes: Int? = null,
        interactivePositive: Boolean = true,
        positiveCallbackFn: (() -> Unit)? = null,
        negativeCallbackFn: (() -> Unit)? = null
    ): AlertDialogFragment = createTwoButtonDialog(
        message = messageStr,
        positiveButtonRes = positiveRes,
        negativeButtonRes = negativeRes,
        isCancelable = interactivePositive,
        positiveButtonListener = positiveCallbackFn,
        negativeButtonListener = negativeCallbackFn
    )

    @JvmStatic
    fun createDialogWithDefaults(
        title: String?,
        body: String,
        @StringRes positiveStringRes: Int = R.string.ok,
        @StringRes negativeStringRes: Int? = null,
        isCancelable: Boolean = true,
        onPositiveClick: (() -> Unit)? = null,
        onNegativeClick: (() -> Unit)? = null
    ): AlertDialogFragment = createTwoButtonDialog(
        title, body, positiveStringRes, negativeStringRes, isCancelable, onPositiveClick, onNegativeClick
    )

    /**
     * Runs the lambda that matches the button result; a null lambda or any other result does
     * nothing.
     */
    private fun onTwoButtonResult(
        negativeListener: (() -> Unit)?,
        positiveListener: (() -> Unit)?,
        dialog: DialogInterface, position: Int, result: Int
    ) {
        when (result) {
            DialogInterface.BUTTON_NEGATIVE -> {
                if (negativeListener != null) {
                    negativeListener()
                }
            }
            DialogInterface.BUTTON_POSITIVE -> {
                if (positiveListener != null) {
                    positiveListener()
                }
            }
        }
    }

    /**
     * Works like onTwoButtonResult with the neutral button added.
     */
    private fun onThreeButtonResult(
        negativeListener: (() -> Unit)?,
        neutralListener: (() -> Unit)?,
        positiveListener: (() -> Unit)?,
        dialog: DialogInterface, position: Int, result: Int
    ) {
        when (result) {
            DialogInterface.BUTTON_NEUTRAL -> {
                if (neutralListener != null) {
                    neutralListener()
                }
            }
            DialogInterface.BUTTON_NEGATIVE -> {
                if (negativeListener != null) {
                    negativeListener()
                }
            }
            DialogInterface.BUTTON_POSITIVE -> {
                if (positiveListener != null) {
                    positiveListener()
                }
            }
        }
    }
}
