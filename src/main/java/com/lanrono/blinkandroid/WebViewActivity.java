/*
 * Shows a web page in a WebViewFragment. start() carries the URL as the intent action and the
 * title as an extra. onCreate styles the toolbar when a title is given, rejects intents with no
 * action, and adds the fragment only on a fresh creation. onResume then configures the fragment's
 * WebView and loads the URL.
 */
package com.lanrono.blinkandroid;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.webkit.WebViewFragment;

import com.lanrono.blinkandroid.widgets.GoodToolBar;

public class WebViewActivity extends BaseActivity {

    /**
     * Extra key under which start() stores the toolbar title that onCreate reads back.
     */
    public static String KEY_TITLE = "key_title";

    public static void start(Context context, String url, String title) {
        // The URL travels as the intent action rather than as data, so onCreate and onResume read
        // it with getAction().
        Intent intent = new Intent(context, WebViewActivity.class).setAction(url);
        intent.putExtra(KEY_TITLE, title);
        context.startActivity(intent);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.fragment_layout, false);

        String title = getIntent().getStringExtra(KEY_TITLE);
        if (title != null) {
            GoodToolBar tb = getGoodToolBar();
            tb.setInvertColors(true);
            tb.setTitle(title);
            tb.setBackIconEnabled(true);
            tb.setTitleLeft();
        }

        // Toolbar setup above runs first; an intent with no URL then ends creation with an
        // exception.
        if (getIntent().getAction() == null) {
            throw new IllegalArgumentException("Action needed");
        }

        // After recreation the framework restores the existing fragment, so adding another here
        // would stack a second one in the container.
        if (savedInstanceState == null) {
            final FragmentManager fragmentManager = getFragmentManager();
            fragmentManager.beginTransaction()
                    .add(R.id.fragment_container, new WebViewFragment())
                    .commit();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onResume() {
        super.onResume();

        // Runs until the page is loaded; a later resume keeps the page where the user left it.
        WebViewFragment fragment = (WebViewFragment) getFragmentManager().findFragmentById(R.id.fragment_container);
        // Relies on the fragment added in onCreate being attached to the container by the time the
        // activity resumes.
        WebView webview = fragment.getWebView();
        if (webview.getUrl() != null) return;

        webview.setWebChromeClient(new WebChromeClient());

        // Set up links to open in webview instead of default browser.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webview, String url) {
                // Returning false lets this WebView load the clicked link itself.
                return false;
            }
        });

        // Enable zooming
        webview.getSettings().setSupportZoom(true);

        // Enable JavaScript
        webview.getSettings().setJavaScriptEnabled(true);

        // Enable DOM storage
        webview.getSettings().setDomStorageEnabled(true);

        // Loads the URL that start() put into the intent action.
        webview.loadUrl(getIntent().getAction());
    }
}
