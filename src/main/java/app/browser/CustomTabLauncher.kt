/*
 * Opens a URL in a Custom Tab built with default settings, handing CustomTabsHelper a lambda that
 * routes the Uri to the Context.openUri extension; launch is the only public entry point.
 */
package app.browser

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import customtabs.CustomTabsHelper
import app.ui.ext2.openUri

class CustomTabLauncher {

    private fun launchCustomTab(ctx: Context, url: String) {
        val customTabsIntent = CustomTabsIntent.Builder().build()
        CustomTabsHelper.openCustomTab(
            ctx,
            customTabsIntent,
            Uri.parse(url)
        ) { context, uri -> openUri(context, uri) }
    }

    private fun openUri(context: Context, uri: Uri) {
        context.openUri(uri)
    }

    fun launch(ctx: Context, url: String) {
        launchCustomTab(ctx, url)
    }
}
