// Stand-in for the second chat SDK (a renamed vendor chat SDK whose service can't be had here, no
// registry serves it): the members its view bindings set and call, nothing more.
package com.dranebex.kustomersdk.Activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.dranebex.kustomersdk.BaseClasses.KUSBaseActivity;

public class KUSKnowledgeBaseActivity extends KUSBaseActivity {
    WebView wvKnowledge;
    ProgressBar progressBar;
    View backButton;
    View forwardButton;
    View refreshButton;

    void onWebBackPressed() {
        if (wvKnowledge.canGoBack()) {
            wvKnowledge.goBack();
        }
    }

    void onWebForwardPressed() {
        if (wvKnowledge.canGoForward()) {
            wvKnowledge.goForward();
        }
    }

    void onWebRefreshPressed() {
        wvKnowledge.reload();
    }
}
