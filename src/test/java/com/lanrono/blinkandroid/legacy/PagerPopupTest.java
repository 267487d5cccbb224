package com.lanrono.blinkandroid.legacy;

import static com.lanrono.blinkandroid.host.AppHost.waitWhile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.lanrono.blinkandroid.PagerMainActivity;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.activities.account.WalletTransactionActivity;
import com.lanrono.blinkandroid.dialogs.NotificationDialog;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.BlinkServer;
import server.State;

/**
 * The popups the older pager shows a member over its pages: a wallet credit the member has not seen yet (a friend who
 * signed up with the member's code placed a first order) shows its amount and who earned it, and leads to the wallet.
 */
@RunWith(RobolectricTestRunner.class)
public class PagerPopupTest {

    /** The screens track their steps with the analytics client, sent to the stand-in server. */
    @Before
    public void analytics() {
        PushAnalyticsTest.installAnalytics();
    }

    @After
    public void resetServer() {
        BlinkServer.reset();
    }

    @Test
    public void aNewWalletCreditPopsUpAndLeadsToTheWallet() throws Exception {
        DeepLinkRouteTest.signInPat();
        AccountSettingsTest.friendOrderedWithPatsCode();
        PagerMainActivity pager = Robolectric.buildActivity(PagerMainActivity.class).setup().get();
        waitWhile(() -> !(pager.getSupportFragmentManager().findFragmentByTag("dialog") instanceof NotificationDialog));
        NotificationDialog popup = (NotificationDialog) pager.getSupportFragmentManager().findFragmentByTag("dialog");

        assertEquals("5.00", ((TextView) popup.getView().findViewById(R.id.amount)).getText().toString());
        assertEquals("Ali", ((TextView) popup.getView().findViewById(R.id.message)).getText().toString());
        popup.getView().findViewById(R.id.notification_action).performClick();
        Intent next = shadowOf(pager).getNextStartedActivity();
        assertEquals(WalletTransactionActivity.class.getName(), next.getComponent().getClassName());
        // the stand-in keeps it seen, so it pops up no more
        Map<String, Object> pat = State.INSTANCE.accountByEmail("pat@example.com");
        waitWhile(() -> !acknowledged(pat).contains(popup.mNotification.id));
        assertTrue(acknowledged(pat).contains(popup.mNotification.id));
    }

    private static List<?> acknowledged(Map<String, Object> account) {
        return account.get("acknowledged_notifications") == null ? List.of() : (List<?>) account.get("acknowledged_notifications");
    }
}
