/*
 * Context helpers for opening URIs, building alert dialogs and turning the app's start activity
 * component on or off. openUrl parses the string and hands it to openUri, which disables the start
 * component, launches a view intent and then enables the component again. The component that is
 * toggled depends on whether the package name passes isBppPackage. showDialog builds an
 * AlertDialog from plain text, resource ids or a UserMessage, and showGenericError calls it with a
 * fixed error string.
 */
package app.ui.ext2

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ReverieStartActivity
import com.lanrono.blinkandroid.StartActivity
import ui.message.UserMessage

fun Context.openUri(uri: Uri) {
    // the launcher stays disabled while the activity for the uri is being started
    disableLauncher()
    val intent = Intent(Intent.ACTION_VIEW, uri)
    // The intent is started only when some activity resolves it; otherwise nothing opens, but the
    // launcher is still re-enabled below.
    if (intent.resolveActivity(packageManager) != null) startActivity(intent)
    enableLauncher()
}

fun Context.openUrl(url: String) {
    Uri.parse(url)?.let { openUri(it) }
}

fun Context.showDialog(
    message: CharSequence? = null,
    title: CharSequence? = null,
    cancellable: Boolean = true,
    messageResource: Int? = null,
    titleResource: Int? = null,
    @StringRes positiveButtonLabel: Int = R.string.ok,
    positiveListener: (() -> Unit)? = null,
    @StringRes negativeButtonLabel: Int? = null,
    negativeListener: (() -> Unit)? = null,
    @StringRes neutralButtonLabel: Int? = null,
    neutralListener: (() -> Unit)? = null,
    userMessage: UserMessage? = null
) {
    // The setters run in order, so later sources win. A messageResource overrides message, a
    // titleResource overrides title, and a non-null userMessage overrides the title and any
    // message it carries. For example, message "A" together with a messageResource shows the
    // resource text.
    AlertDialog.Builder(this).apply {
        message?.let { setMessage(it) }
        messageResource?.let { setMessage(it) }
        title?.let { setTitle(it) }
        titleResource?.let { setTitle(it) }
        if (userMessage != null) {
            setTitle(userMessage.title)
            userMessage.messageResource?.let { setMessage(it) }
            userMessage.message?.let { setMessage(it) }
        }
        setCancelable(cancellable)
        // The positive button is always added and is labelled OK by default. Negative and neutral
        // buttons appear only when a label id is given, and any listener may be null.
        setPositiveButton(positiveButtonLabel) { di, _ -> positiveListener?.invoke() }
        negativeButtonLabel?.let { setNegativeButton(it) { di, _ -> negativeListener?.invoke() } }
        neutralButtonLabel?.let { setNeutralButton(it) { di, _ -> neutralListener?.invoke() } }
        show()
    }
}

fun Context.showGenericError() {
    showDialog(
            message = null,
            title = null,
            messageResource = R.string.generic_request_error,
            titleResource = null
    )
}

fun Context.setLauncherEnabled(enable: Boolean) {
    packageManager.setComponentEnabledSetting(
            when {
                // ReverieStartActivity is toggled for packages matching isBppPackage, and
                // StartActivity for all others.
                packageName.isBppPackage() -> ComponentName(
                        this,
                        ReverieStartActivity::class.java
                )
                else -> ComponentName(this, StartActivity::class.java)
            },
            if (enable) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
    )
}

fun Context.disableLauncher() = setLauncherEnabled(false)
fun Context.enableLauncher() = setLauncherEnabled(true)
