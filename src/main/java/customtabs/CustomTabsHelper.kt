/*
 * Looks for any installed service that handles the custom tabs connection action. If one is found,
 * it launches the tab through the first one; otherwise it calls the fallback.
 */
package customtabs

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService

object CustomTabsHelper {

    /**
     * Opens [uri] in a custom tab when an installed browser supports them, otherwise hands it to
     * [fallback].
     */
    fun openCustomTab(
        context: Context,
        customTabsIntent: CustomTabsIntent,
        uri: Uri,
        fallback: (Context, Uri) -> Unit
    ) {
        val services = context.packageManager.queryIntentServices(
            Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION), PackageManager.MATCH_ALL
        )
        if (services.isEmpty()) {
            fallback(context, uri)
        } else {
            // This changes the caller's intent, so the package stays pinned if the same
            // CustomTabsIntent is launched again.
            customTabsIntent.intent.setPackage(services[0].serviceInfo.packageName)
            customTabsIntent.launchUrl(context, uri)
        }
    }
}
