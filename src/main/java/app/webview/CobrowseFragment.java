/*
 * Fragment-side clients for a WebView session: a chrome client that answers page permission
 * requests and a web client that logs navigation, load errors and the final page HTML. On a
 * permission request, the pending request is stored in the fragment and granted in full. Each
 * resource is then only logged against the matching Android permissions. A cancellation clears the
 * stored request and dismisses any child dialog. Both inner clients read the enclosing fragment's
 * context and child fragment manager, so they act only while the fragment is attached.
 */
package app.webview;

import android.Manifest.permission;
import android.content.pm.PackageManager;
import android.os.Build;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import evdedex.logging.Logger;

public class CobrowseFragment extends Fragment {

    private final static Logger logger = Logger.INSTANCE;

    private final static String TAG = "CobrowseFragment";

    private WebView webView;
    /**
     * Latest permission request seen by the chrome client; it is set on request and cleared to
     * null on cancellation.
     */
    private PermissionRequest permissionRequest;

    class CobrowsePermissionClient extends WebChromeClient {

        CobrowsePermissionClient() {

        }

        /**
         * Grants every requested resource and logs which of the matching
         * Android permissions the app already holds.
         *
         * @param request PermissionRequest
         */
        @Override
        public void onPermissionRequest(PermissionRequest request) {
            // When the fragment is detached, the request is neither granted nor denied.
            if (getContext() == null) return;
            permissionRequest = request;

            // The grant happens before any permission checks, so the checks below cannot change
            // the outcome.
            request.grant(request.getResources());

            for (String resource : request.getResources()) {
                // get required permission based on Type of PermissionRequest

                logger.info(TAG, "onPermissionRequest " + resource);

                // Resource types other than audio and video capture only get the log line above.
                switch (resource) {
                    case PermissionRequest.RESOURCE_AUDIO_CAPTURE:
                        //check if app have RECORD_AUDIO permission
                        if (getContext().checkCallingOrSelfPermission(permission.RECORD_AUDIO)
                                == PackageManager.PERMISSION_GRANTED)

                        {
                            logger.info(TAG, "onPermissionRequest AUDIO_CAPTURE already GRANTED");
                        }
                        break;
                    case PermissionRequest.RESOURCE_VIDEO_CAPTURE:
                        //for video two permissions are checked
                        if (getContext().checkCallingOrSelfPermission(permission.CAMERA) ==
                                PackageManager.PERMISSION_GRANTED)
                            logger.info(TAG, "onPermissionRequest CAMERA already GRANTED");
                        //next permission
                        if (getContext().checkCallingOrSelfPermission(permission.READ_EXTERNAL_STORAGE) ==
                                PackageManager.PERMISSION_GRANTED)
                            logger.info(TAG, "onPermissionRequest READ_EXTERNAL_STORAGE already GRANTED");
                        break;
                }
            }
        }

        /**
         * Clears the pending permission request and dismisses the
         * "dialog" fragment, if it is shown.
         */
        @Override
        public void onPermissionRequestCanceled(PermissionRequest request) {
            if (getContext() == null) return;
            permissionRequest = null;
            // Looks up a DialogFragment shown under the tag 'dialog' in this fragment's child
            // manager; if no fragment has that tag, nothing is dismissed.
            DialogFragment fragment = (DialogFragment) getChildFragmentManager().findFragmentByTag("dialog");
            if (fragment != null) fragment.dismiss();
        }
    }

    class CobrowseWebViewClient extends WebViewClient {
        /**
         * Logs the redirect and lets the WebView load the URL itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            logger.info(TAG, "PCI receive  redirect: " + url);
            // False means the WebView loads the URL itself instead of the app handling it.
            return false;
        }

        /**
         * Logs the loaded page's HTML.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            logger.debug(TAG, "onPageFinished sdk - " + Build.VERSION.SDK_INT);

            // The script wraps the root element's inner HTML in html tags. The callback gets the
            // result as a JSON-encoded string, so the logged text is quoted and escaped.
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

        /**
         * Logs under the fixed tag 'HTML' rather than the fragment's tag.
         */
        private static void logHtml(String html) {
            logger.debug("HTML", html);
        }
    }
}
