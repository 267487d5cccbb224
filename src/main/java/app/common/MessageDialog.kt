package app.common

import android.content.Context
import androidx.annotation.StringRes
import app.ui.ext2.showDialog
import com.lanrono.blinkandroid.R
import ui.message.UserMessage

/**
 * Shows [message] with a dismiss button; with an [action], that button comes first and runs
 * [onPrimaryClicked], and the dismiss button runs [onDismiss].
 */
fun Context.showMessageDialog(
    message: UserMessage,
    @StringRes action: Int? = null,
    onPrimaryClicked: (() -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    @StringRes strDismiss: Int = R.string.ok
) = if (action != null) {
    showDialog(
        userMessage = message,
        positiveButtonLabel = action,
        positiveListener = onPrimaryClicked,
        negativeButtonLabel = strDismiss,
        negativeListener = onDismiss
    )
} else {
    showDialog(userMessage = message, positiveButtonLabel = strDismiss, positiveListener = onDismiss)
}
