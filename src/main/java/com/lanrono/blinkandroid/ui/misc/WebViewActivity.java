/*
 * Displays a web page inside the app. The page URL arrives as the launching intent's action, and
 * the toolbar title arrives as an extra. onCreate sets up the layout and closes the page when no
 * action was given. onResume configures the WebView and loads the URL only while the view has no
 * URL yet, so the current page survives returning to the activity. configureWebView installs
 * clients that keep link navigation in the same view, open pop-up windows as child WebViews,
 * decline HTTP authentication, log console output and errors, and hide the progress bar when a
 * page finishes. File uploads go through a system chooser; its result returns to onActivityResult
 * under request code 100 and is passed to the stored callback.
 */
package com.lanrono.blinkandroid.ui.misc;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.HttpAuthHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import logging.AppLogger;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ui.base.BaseActivity;

public class WebViewActivity extends BaseActivity {
  public static String titleExtraKey = "key_title";
  /**
   * Pending file-chooser callback from the page; it is set in onShowFileChooser and cleared once
   * it has been answered with a result or with null.
   */
  public ValueCallback<Uri[]> filePathCallback;
  ProgressBar mProgress;
  private ValueCallback<Uri> fileUriCallback;

  @SuppressLint("SetJavaScriptEnabled")
  private void configureWebView(WebView newWebView) {
    WebSettings settings = newWebView.getSettings();
    settings.setSupportZoom(true);
    settings.setJavaScriptEnabled(true);
    settings.setDomStorageEnabled(true);
    settings.setSupportMultipleWindows(true);
    settings.setJavaScriptCanOpenWindowsAutomatically(true);
    settings.setPluginState(WebSettings.PluginState.ON);
    settings.setDisplayZoomControls(true);
    settings.setBuiltInZoomControls(true);
    newWebView.setWebChromeClient(
        new WebChromeClient() {

          @Override
          public boolean onConsoleMessage(
              ConsoleMessage consoleMessage) {
            AppLogger.log(
                "onConsoleMessage() called with: consoleMessage = ["
                    + consoleMessage.message()
                    + " -- From line "
                    + consoleMessage.lineNumber()
                    + " of "
                    + consoleMessage.sourceId()
                    + "]");
            // Logging only; the default return value is kept.
            return super.onConsoleMessage(consoleMessage);
          }

          @Override
          public boolean onCreateWindow(
              WebView view,
              boolean isDialog,
              boolean isUserGesture,
              Message resultMsg) {
            AppLogger.log(
                "onCreateWindow() called with: view = ["
                    + view
                    + "], isDialog = ["
                    + isDialog
                    + "], isUserGesture = ["
                    + isUserGesture
                    + "], resultMsg = ["
                    + resultMsg
                    + "]");
            // The new WebView fills its parent and is added as a child of the opener, then handed
            // back through the transport in resultMsg. sendToTarget completes the window creation,
            // and returning true tells the engine that a window was made.
            WebView newWebView = new WebView(WebViewActivity.this);
            configureWebView(newWebView);
            newWebView.setLayoutParams(
                new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            );
            view.addView(newWebView);
            WebView.WebViewTransport transport =
                (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(newWebView);
            resultMsg.sendToTarget();
            return true;
          }

          @Override
          @SuppressLint("NewApi")
          public boolean onShowFileChooser(
              WebView webView,
              ValueCallback<Uri[]> filePathCallback,
              FileChooserParams fileChooserParams) {
            // An open chooser request is answered with null first, so the page is not left waiting
            // on a callback that would otherwise be dropped.
            if (WebViewActivity.this.filePathCallback != null) {
              WebViewActivity.this.filePathCallback.onReceiveValue(null);
              WebViewActivity.this.filePathCallback = null;
            }
            WebViewActivity.this.filePathCallback = filePathCallback;

            Intent intent = fileChooserParams
                .createIntent();
            try {
              // Returning true below means this activity now owns the callback and answers it in
              // onActivityResult. If no app can handle the intent, the callback is cleared and
              // false lets the WebView treat the request as cancelled.
              startActivityForResult(intent, 100);
            } catch (ActivityNotFoundException e) {
              WebViewActivity.this.filePathCallback = null;
              Toast.makeText(
                  getApplicationContext(), "Error",
                  Toast.LENGTH_LONG
              ).show();
              return false;
            }
            return true;
          }
        }
    );

    newWebView.setWebViewClient(
        new WebViewClient() {
          @Override
          public void onReceivedHttpAuthRequest(
              WebView view,
              HttpAuthHandler handler,
              String host, String realm) {
            // decline auth request
            handler.cancel();
          }

          @Override
          public void onPageFinished(WebView view, String url) {
            AppLogger.log(
                "onPageFinished() called with: view = ["
                    + view
                    + "], url = ["
                    + url
                    + "]");
            super.onPageFinished(view, url);
            // Every finished page, including pages in pop-ups, hides the shared progress bar.
            mProgress.setVisibility(View.GONE);
          }

          @Override
          public void onReceivedError(
              WebView view,
              WebResourceRequest request,
              WebResourceError error) {
            super.onReceivedError(view, request, error);
            AppLogger.log(
                "onReceivedError() called with: request = ["
                    + request
                    + "], error = ["
                    + error
                    + "]");
          }

          @Override
          public void onReceivedHttpError(
              WebView view,
              WebResourceRequest request,
              WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            AppLogger.log(
                "onReceivedHttpError() called with: request = ["
                    + request.toString()
                    + "], errorResponse = ["
                    + errorResponse
                    + "]");
          }

          @Override
          public boolean shouldOverrideUrlLoading(
              WebView view,
              String url) {
            AppLogger.log(
                "shouldOverrideUrlLoading() called with: view = ["
                    + view
                    + "], url = ["
                    + url
                    + "]");
            // Each link loads in the view that requested it, and returning true stops the system
            // from handing the URL to another app.
            view.loadUrl(url);
            return true;
          }
        }
    );
    newWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
  }

  public static void startWithAction(
      Context context,
      Class<?> cls,
      String action,
      String pageTitle) {
    // The URL is carried in the intent action, not in an extra, and getActionUrl reads it back.
    // The cls parameter lets a subclass launch itself with the same extras.
    Intent intent = new Intent(context, cls)
        .setAction(action);
    intent.putExtra(titleExtraKey, pageTitle);
    context.startActivity(intent);
  }

  public static void start(
      Context context,
      String action,
      String pageTitle) {
    startWithAction(context, WebViewActivity.class, action, pageTitle);
  }

  public String getActionUrl() {
    return getIntent().getAction();
  }

  protected void initializeWebView2(WebView webview) {
    AppLogger.log(
        "initializeWebView() called with: webview = ["
            + webview
            + "]");
    configureWebView(webview);
  }

  protected void loadUrl2(WebView webview, String url) {
    AppLogger.log("loadUrl() called with: url = [" + url + "]");
    webview.loadUrl(url);
  }

  @Override
  public void onActivityResult(
      int requestCode,
      int resultCode,
      Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    switch (requestCode) {
      case 100:
        // A result that arrives with no pending callback is dropped.
        if (null == filePathCallback) return;
        // parseResult turns the result into the chosen URIs, or into null when the user cancelled,
        // which the page sees as no file selected.
        filePathCallback.onReceiveValue(
            WebChromeClient.FileChooserParams.parseResult(
                resultCode,
                intent
            )
        );
        // Cleared so the next chooser request does not start with a stale callback.
        filePathCallback = null;
        break;
    }
  }

  @SuppressLint("MissingSuperCall")
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Layout and base setup go through BaseActivity.createWithLayout and not through a direct call
    // to super.onCreate.
    super.createWithLayout(
        savedInstanceState,
        R.layout.activity_webview,
        false
    );

    setToolbarTitle(getIntent().getStringExtra(titleExtraKey));

    mProgress = findViewById(R.id.progress);
    // No URL was passed as the intent action
    if (getIntent().getAction() == null) {
      // Calling finish inside onCreate skips onStart and onResume, so onResume never tries to load
      // a null URL.
      handleMissingUrl();
    }
  }

  private void handleMissingUrl() {
    finish();
  }

  @Override
  protected void onResume() {
    super.onResume();
    WebView webview = findViewById(R.id.webview);
    // A WebView that already has a URL has loaded before, so resuming after a pause or a return
    // from the chooser leaves the page and its state untouched.
    if (webview.getUrl() != null) return;
    initializeWebView2(webview);
    loadUrl2(
        webview,
        getActionUrl()
    );
  }
}
