package com.lanrono.blinkandroid.ui.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.lanrono.blinkandroid.AppController;
import com.lanrono.blinkandroid.auth.BlinkSession;
import com.lanrono.blinkandroid.db.BlinkDatabaseHelper;
import com.lanrono.blinkandroid.service.components.manageaccount.ManageAccountComponent;
import com.lanrono.blinkandroid.service.components.medication.MedicationComponent;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BlinkServer;

/** A signed-in account's first-app coupon, fetched by the coupons service action, starts the discount alert with its amount. */
@RunWith(RobolectricTestRunner.class)
public class FirstCouponDialogActivityTest {

    @BeforeClass
    public static void startServer() {
        BlinkServer.start();
    }

    @After
    public void signOut() {
        BlinkSession.get(RuntimeEnvironment.getApplication()).onLogout();
        BlinkDatabaseHelper.deleteExistingData(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theFirstAppCouponOpensTheAlertWithItsAmount() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        AppController controller = AppController.getInstance(app);
        // the session outlives a test: another test's cookie would stand for this sign-in
        BlinkSession.get(app).onLogout();
        ManageAccountComponent.AUTH.login(controller, "pat@example.com", "Blink-2024");
        long deadline = System.currentTimeMillis() + 30_000;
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
            started = shadowOf(app).getNextStartedActivity();
        }

        assertNotNull(started);
        assertEquals(FirstCouponDialogActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("$5.00", started.getStringExtra(FirstCouponDialogActivity.EXTRA_COUPON_AMOUNT));
        // the alert itself is not created here: it reports to the analytics library, whose one
        // instance another test sets up
        assertNotNull(app.getPackageManager().resolveActivity(started, 0));
    }
}
