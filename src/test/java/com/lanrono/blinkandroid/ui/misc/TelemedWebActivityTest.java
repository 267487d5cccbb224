/*
 * Builds the tele-visit web activities from the intent that WebViewActivity.startWithAction makes,
 * so the real extras are used. The tests check that the WebView loads its URL with the session
 * cookie as a header, and that a link in the app's own scheme finishes the activity.
 */
package com.lanrono.blinkandroid.ui.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.auth.BlinkSession;
import com.lanrono.blinkandroid.service.components.manageaccount.AuthCookie;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The tele-visit web pages: opened in the signed-in session, closed by the link back to the app. */
@RunWith(RobolectricTestRunner.class)
public class TelemedWebActivityTest {

    /**
     * startWithAction needs an Activity to start from, so a bare Activity is created and the
     * intent it starts is captured and returned.
     */
    private Intent startIntent(Class<?> screen, String url) {
        Activity host = Robolectric.buildActivity(Activity.class).create().get();
        WebViewActivity.startWithAction(host, screen, url, "Visit");
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void visitPageCarriesTheSessionCookie() {
        BlinkSession.get().onNewLoginObtained("pat@example.com",
                new AuthCookie("https://api.example", "session", "abc123"));

        TelemedAuthActivity activity = Robolectric.buildActivity(TelemedAuthActivity.class,
                startIntent(TelemedAuthActivity.class, "https://visit.example/start")).setup().get();

        WebView page = activity.findViewById(R.id.webview);
        assertEquals("https://visit.example/start", shadowOf(page).getLastLoadedUrl());
        // The header is the cookie's name and value joined by "=", taken from the session set
        // above.
        assertEquals("session=abc123", shadowOf(page).getLastAdditionalHttpHeaders().get("Cookie"));
    }

    @Test
    public void visitClosesOnTheLinkBackToTheApp() {
        FireboltTelemedActivity visit = Robolectric.buildActivity(FireboltTelemedActivity.class,
                startIntent(FireboltTelemedActivity.class, "https://visit.example/start")).setup().get();
        assertFalse(visit.isFinishing());

        // Given the app-scheme URL as its page, the activity finishes during setup instead of
        // showing it.
        FireboltTelemedActivity done = Robolectric.buildActivity(FireboltTelemedActivity.class,
                startIntent(FireboltTelemedActivity.class, "lanrono://visit/done")).setup().get();
        assertTrue(done.isFinishing());
    }
}
