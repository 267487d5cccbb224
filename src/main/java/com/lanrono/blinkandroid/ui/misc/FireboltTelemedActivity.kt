/*
 * Closes the web screen when CartUtils.UrlChecker marks the URL as an exit URL, yet still passes
 * the URL to the parent's loadUrl.
 */
package com.lanrono.blinkandroid.ui.misc

import android.webkit.WebView
import com.lanrono.blinkandroid.util.CartUtils

class FireboltTelemedActivity : TelemedAuthActivity() {
    override fun loadUrl(webview: WebView, url: String) {
        timber.log.Timber.d("loadUrl() called  with: url = [" + url + "]")
        if (CartUtils.UrlChecker.isExitUrl(url)) {
            finish()
        }
        super.loadUrl(webview, url)

    }
}
