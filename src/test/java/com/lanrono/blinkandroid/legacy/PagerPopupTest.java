package com.lanrono.blinkandroid.legacy;

import static com.lanrono.blinkandroid.host.AppHost.waitWhile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lanrono.blinkandroid.PagerMainActivity;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.activities.account.WalletTransactionActivity;
import com.lanrono.blinkandroid.dialogs.NotificationDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.BlinkServer;
import server.State;

/**
 * The popups the older pager shows a member over its pages: a wallet credit the member has not seen yet (a friend who
 * signed up with the member's code placed a first order) shows its amount and who earned it, and leads to the wallet;
 * the settings' upgrade warning, for an app older than it names, offers the store.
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

    @Test
    public void anOutdatedAppIsOfferedTheUpgradeWhoseOkOpensTheStore() throws Exception {
        Map<String, Object> settings = State.INSTANCE.getSettings();
        try {
            // the settings' warning names a version above the app's
            Map<String, Object> upgrade = new HashMap<>((Map<String, Object>) settings.get("android"));
            upgrade.put("warn_at", "999999999");
            upgrade.put("warning_text", "Update to keep saving.");
            Map<String, Object> changed = new HashMap<>(settings);
            changed.put("android", upgrade);
            State.INSTANCE.setSettings(changed);
            DeepLinkRouteTest.signInPat();
            // the pager's pharmacy tab runs the settings check, and the tab asks over the pager
            PagerMainActivity pager = Robolectric.buildActivity(PagerMainActivity.class).setup().get();
            AlertDialog[] prompt = new AlertDialog[1];
            waitWhile(() -> (prompt[0] = upgradePrompt(pager, "Update to keep saving.")) == null);

            // a warning, not a forced upgrade: it may be declined
            assertEquals(android.view.View.VISIBLE, prompt[0].getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
            prompt[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(pager.isFinishing());
            Intent store = shadowOf(pager).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("market://details?id=" + pager.getPackageName(), store.getDataString());
        } finally {
            State.INSTANCE.setSettings(settings);
        }
    }

    /** The pager's shown prompt of this message, if any. */
    private static AlertDialog upgradePrompt(PagerMainActivity pager, String message) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing() && dialog.getOwnerActivity() == pager
                    && message.equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()))) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }
}
