package com.lanrono.blinkandroid.legacy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanrono.blinkandroid.AppController;
import com.lanrono.blinkandroid.service.components.Components;
import com.lanrono.blinkandroid.util.SharedPreferencesUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BlinkServer;

/** The older screens' settings check, run as a service action, caches the server's texts. */
@RunWith(RobolectricTestRunner.class)
public class SettingsCheckTest {

    @BeforeClass
    public static void startServer() {
        BlinkServer.start();
    }

    @Test
    public void checkForUpgradeCachesTheCommonTexts() throws InterruptedException {
        AppController controller = AppController.getInstance(RuntimeEnvironment.getApplication());
        Components.settings().checkForUpgrade(controller);
        for (int i = 0; i < 600 && SharedPreferencesUtils.getString("customer_service_hours").isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("Mon-Fri 9am-9pm ET", SharedPreferencesUtils.getString("customer_service_hours"));
        assertEquals("Save on your prescriptions", SharedPreferencesUtils.getString("share_message_short"));
    }
}
