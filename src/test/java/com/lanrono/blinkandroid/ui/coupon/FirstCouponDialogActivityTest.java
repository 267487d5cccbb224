/*
 * Signs in through the account component against the server that BlinkServer starts, asks for the
 * account's coupons, and checks that the answer starts FirstCouponDialogActivity with the coupon
 * amount as an extra. Both waits poll every 50 ms for up to 30 seconds. Each pass idles the main
 * looper, so callbacks that the network answers posted there run on the test thread. The started
 * intent then builds the alert itself, whose header and Done button are checked.
 */
package com.lanrono.blinkandroid.ui.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lanrono.blinkandroid.AppController;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.auth.BlinkSession;
import com.lanrono.blinkandroid.db.BlinkDatabaseHelper;
import com.lanrono.blinkandroid.legacy.PushAnalyticsTest;
import com.lanrono.blinkandroid.service.components.manageaccount.ManageAccountComponent;
import com.lanrono.blinkandroid.service.components.medication.MedicationComponent;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BlinkServer;

/** A signed-in account's first-app coupon, fetched by the coupons service action, starts the discount alert with its amount. */
@RunWith(RobolectricTestRunner.class)
public class FirstCouponDialogActivityTest {

    /**
     * Runs once, before any test in the class sends a request to the server.
     */
    @BeforeClass
    public static void startServer() {
        BlinkServer.start();
    }

    /**
     * Runs after each test, so the next one starts with no session cookie and no stored rows.
     */
    @After
    public void signOut() {
        BlinkSession.get(RuntimeEnvironment.getApplication()).onLogout();
        BlinkDatabaseHelper.deleteExistingData(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theFirstAppCouponOpensTheAlertWithItsAmountWhoseDoneClosesIt() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        AppController controller = AppController.getInstance(app);
        // the session outlives a test: another test's cookie would stand for this sign-in
        BlinkSession.get(app).onLogout();
        ManageAccountComponent.AUTH.login(controller, "pat@example.com", "Blink-2024");
        long deadline = System.currentTimeMillis() + 30_000;
        // The loop ends when the session holds a cookie or the deadline passes; a timeout does not
        // fail here, only the later assertions do.
        while (BlinkSession.get(app).getSessionTokenCookie() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        MedicationComponent.PURCHASE.getAccountCoupons(controller);
        Intent started = null;
        deadline = System.currentTimeMillis() + 30_000;
        while (started == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so each pass sees only starts
            // not yet taken; a null keeps the loop going.
            started = shadowOf(app).getNextStartedActivity();
        }

        assertNotNull(started);
        assertEquals(FirstCouponDialogActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("$5.00", started.getStringExtra(FirstCouponDialogActivity.EXTRA_COUPON_AMOUNT));
        // Non-null only when the manifest declares an activity that matches this intent.
        assertNotNull(app.getPackageManager().resolveActivity(started, 0));

        // the alert names the amount, and its Done closes it
        PushAnalyticsTest.installAnalytics();
        // setup() takes the alert through create, start, post-create, resume and visible, so its
        // views are filled before they are read.
        FirstCouponDialogActivity alert = Robolectric.buildActivity(FirstCouponDialogActivity.class, started).setup().get();
        assertTrue(((TextView) alert.findViewById(R.id.header)).getText().toString().contains("$5.00"));
        alert.findViewById(R.id.done).performClick();
        // isFinishing turns true once finish() has been called, which is what the Done click is
        // checked to do.
        assertTrue(alert.isFinishing());
    }
}
