/*
 * Logs each URL at debug level before handing loading to AuthenticatedWebActivity.
 */
package com.lanrono.blinkandroid.ui.misc

import android.webkit.WebView

open class TelemedAuthActivity : AuthenticatedWebActivity() {
    override fun loadUrl(webview: WebView, url: String) {
        timber.log.Timber.d("loadUrl(): url: "+url)
        super.loadUrl(webview, url)
    }

}
