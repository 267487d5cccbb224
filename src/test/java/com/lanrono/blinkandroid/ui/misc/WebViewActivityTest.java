/*
 * Each test gets its intent from a real starter, either WebViewActivity.start or the deep-link
 * handler, then builds WebViewActivity from that intent. It reads the outcome through the WebView
 * shadow's last loaded URL, so the tests depend on how the URL and title extras are written and
 * read. One test checks that pausing and resuming does not reload the start page.
 */
package com.lanrono.blinkandroid.ui.misc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.lanrono.blinkandroid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ui/ web page screen: it loads the page its starter names. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void showsThePageItIsStartedWith() {
        // start needs an Activity to start from; a bare one is created and its started intent is
        // captured.
        Activity host = Robolectric.buildActivity(Activity.class).create().get();
        WebViewActivity.start(host, "https://pharmaco.example/m/faq", "FAQs");
        Intent started = shadowOf(host).getNextStartedActivity();

        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();

        WebView page = activity.findViewById(R.id.webview);
        assertEquals("https://pharmaco.example/m/faq", shadowOf(page).getLastLoadedUrl());
    }

    /** Back on the screen, the page stays where the user had gone rather than starting over. */
    @Test
    public void comingBackKeepsThePageTheUserWentTo() {
        Activity host = Robolectric.buildActivity(Activity.class).create().get();
        WebViewActivity.start(host, "https://pharmaco.example/m/faq", "FAQs");
        org.robolectric.android.controller.ActivityController<WebViewActivity> screen =
                Robolectric.buildActivity(WebViewActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        WebView page = screen.get().findViewById(R.id.webview);
        // Loading a fragment URL stands for the user moving within the page.
        page.loadUrl("https://pharmaco.example/m/faq#refills");

        // If resume reloaded the start URL, the last loaded URL would go back to the FAQ page
        // without "#refills".
        screen.pause().resume();

        assertEquals("https://pharmaco.example/m/faq#refills", shadowOf(page).getLastLoadedUrl());
    }

    /** The FAQ link, through the deep-link handler, opens the FAQ page under the title the handler names. */
    @Test
    public void theFaqLinkOpensTheFaqPageTitledFaqs() {
        // Only created, with no BROWSABLE category: the handler starts the web screen from
        // onCreate.
        DeeplinkHandlerActivity handler = Robolectric.buildActivity(DeeplinkHandlerActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("lanrono://faq"))).create().get();

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(handler).getNextStartedActivity()).setup().get();

        assertEquals("https://pharmaco.example/m/faq", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        // The toolbar title must equal the string resource settings_faqs that the handler passes
        // along.
        assertEquals(page.getString(R.string.settings_faqs), ((Toolbar) page.findViewById(R.id.toolbar)).getTitle().toString());
    }
}
