package com.lanrono.blinkandroid.ui.misc;

import android.webkit.WebView;

import com.lanrono.blinkandroid.auth.BlinkSession;
import com.lanrono.blinkandroid.service.components.manageaccount.AuthCookie;

import java.util.Collections;

/**
 * A web page screen that opens its page in the signed-in session: the session cookie goes with the
 * page request, as the app's HTTP client sends it (AppManager). Subclasses hook loadUrl.
 */
public class AuthenticatedWebActivity extends WebViewActivity {

  @Override
  protected void loadUrl2(WebView webview, String url) {
    loadUrl(webview, url);
  }

  protected void loadUrl(WebView webview, String url) {
    AuthCookie cookie = BlinkSession.get().getSessionTokenCookie();
    if (cookie == null) {
      webview.loadUrl(url);
    } else {
      webview.loadUrl(url, Collections.singletonMap("Cookie", cookie.toCookieString()));
    }
  }
}
