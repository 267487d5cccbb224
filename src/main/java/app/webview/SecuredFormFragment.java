/*
 * Holds a WebView client that only logs: redirects, which it leaves to the WebView, load and HTTP
 * errors, and the loaded page's HTML. The class itself is not a Fragment. The client is an inner
 * class, so it needs an enclosing instance to be created.
 */
package app.webview;

import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import evdedex.logging.Logger;

public class SecuredFormFragment {

    private static final Logger logger = Logger.INSTANCE;

    private static final String TAG = "SecuredFormFragment";

    private WebView webView;

    class SecuredFormWebViewClient extends WebViewClient {
        /**
         * Logs the redirect and lets the WebView load the URL itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            logger.info(TAG, "PCI receive  redirect: " + url);
            // Returning false keeps navigation inside the WebView.
            return false;
        }

        /**
         * Logs the loaded page's HTML.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            logger.debug(TAG, "onPageFinished sdk - " + Build.VERSION.SDK_INT);

            // The callback receives the script result JSON-encoded, so the logged HTML arrives
            // quoted and escaped.
            view.evaluateJavascript(
                    "(function() { return ('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>'); })();",
                    (html) -> logHtml(html)
            );
        }

        /**
         * Logs an error reported while loading a resource.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            logger.info(TAG, "PCI receive  error: " + error);
        }

        /**
         * Logs an HTTP error response received while loading a resource.
         */
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            logger.info(TAG, "PCI receive http error: " + errorResponse);
        }

        private static void logHtml(String html) {
            // Unlike the cobrowse client, this logs under the class tag with an 'HTML=' prefix.
            logger.debug(TAG, "HTML=" + html);
        }
    }
}
