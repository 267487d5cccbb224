package com.lanrono.blinkandroid.legacy;

import static com.lanrono.blinkandroid.host.AppHost.waitWhile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import com.lanrono.blinkandroid.host.AppHost;
import com.segment.analytics.Analytics;
import com.segment.analytics.ConnectionFactory;
import com.segment.analytics.Properties;
import com.segment.analytics.integrations.BasePayload;
import com.segment.analytics.integrations.TrackPayload;
import com.urbanairship.AirshipReceiver;
import com.urbanairship.push.PushMessage;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

import server.BlinkServer;

/** A push the app gets is handed to the analytics the receiver calls. */
@RunWith(RobolectricTestRunner.class)
public class PushAnalyticsTest {
    private static final List<BasePayload> TRACKED = new CopyOnWriteArrayList<>();
    private static boolean sAnalyticsSet;

    @Before
    public void analytics() throws Exception {
        installAnalytics();
        // An earlier test's screens may still track (a medication page's "Viewed Product" once its late
        // answer lands), and the client hands each event to TRACKED on its own thread: let the stand-in
        // answer everything and the client handle all it was given, so none of theirs comes after the clear.
        AppHost.waitForTheServer();
        ExecutorService client = ReflectionHelpers.getField(
                Analytics.with(RuntimeEnvironment.getApplication()), "analyticsExecutor");
        client.submit(() -> { }).get(30, TimeUnit.SECONDS);
        TRACKED.clear();
    }

    /** The analytics client is one per run: whichever test starts it first points it at the stand-in. */
    public static void installAnalytics() {
        if (!sAnalyticsSet) {
            String server = BlinkServer.start();
            // the app's manifest asks for it; Robolectric grants only what a test names
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
            Analytics.setSingletonInstance(new Analytics.Builder(RuntimeEnvironment.getApplication(), "test-write-key")
                    .connectionFactory(new ConnectionFactory() {
                        @Override
                        protected HttpURLConnection openConnection(String url) throws IOException {
                            return (HttpURLConnection) new URL(server + "/segment").openConnection();
                        }
                    })
                    .useSourceMiddleware(chain -> TRACKED.add(chain.payload()))
                    .build());
            // It applies the settings it fetches on the main thread; a test that ended first would drop
            // them, leaving it without integrations for every later sign-out.
            Analytics analytics = Analytics.with(RuntimeEnvironment.getApplication());
            try {
                waitWhile(() -> ReflectionHelpers.getField(analytics, "integrations") == null);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            sAnalyticsSet = true;
        }
    }

    private static TrackPayload send(String action, Bundle push) throws InterruptedException {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(AirshipReceiver.EXTRA_PUSH_MESSAGE_BUNDLE, push));
        waitWhile(() -> TRACKED.isEmpty());
        return (TrackPayload) TRACKED.get(0);
    }

    @Test
    public void receivedPushIsTrackedWithItsTemplate() throws InterruptedException {
        Bundle push = new Bundle();
        push.putString("template_name", "refill_reminder");
        push.putString("flow_name", "refills");
        TrackPayload event = send(AirshipReceiver.ACTION_PUSH_RECEIVED, push);

        assertEquals("received_push", event.event());
        Properties properties = event.properties();
        assertEquals("Urban Airship", properties.getString("Source"));
        assertEquals("refill_reminder", properties.getString("Template Name"));
        assertEquals("refills", properties.getString("flow_name"));
        assertNull(properties.getString("Destination"));
    }

    @Test
    public void openedPushIsTrackedWithItsDeepLink() throws InterruptedException {
        Bundle push = new Bundle();
        push.putString(PushMessage.ACTIONS_KEY, "{\"^d\":\"lanrono://my_meds\"}");
        TrackPayload event = send(AirshipReceiver.ACTION_NOTIFICATION_OPENED, push);

        assertEquals("clicked_push", event.event());
        assertEquals("lanrono://my_meds", event.properties().getString("Destination"));
    }
}
