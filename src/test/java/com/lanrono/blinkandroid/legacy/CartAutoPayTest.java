package com.lanrono.blinkandroid.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanrono.blinkandroid.AppController;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.activities.info.AutoPayInfoActivity;
import com.lanrono.blinkandroid.activities.medication.CartOrderActivity;
import com.lanrono.blinkandroid.auth.BlinkSession;
import com.lanrono.blinkandroid.db.models.AccountMedication;
import com.lanrono.blinkandroid.db.models.AutoPay;
import com.lanrono.blinkandroid.fragments.SavedMedicationShoppingCartFragment.AccountMedicationCartItem;
import com.lanrono.blinkandroid.service.components.manageaccount.ManageAccountComponent;
import com.lanrono.blinkandroid.util.SharedPreferencesUtils;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BlinkServer;

/**
 * The older cart (opened by My Meds' pay button with the medications in the cart) shows the
 * auto-pay opt-in of a medication the stand-in finds eligible; its learn-more link opens the three
 * auto-pay pages.
 */
@RunWith(RobolectricTestRunner.class)
public class CartAutoPayTest {

    @Test
    public void learnMoreOpensTheAutoPayPages() throws InterruptedException {
        BlinkServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        AppController controller = AppController.getInstance(RuntimeEnvironment.getApplication());
        SharedPreferencesUtils.putBoolean("onboarding_shown", true);
        ManageAccountComponent.AUTH.login(controller, "pat@example.com", "Blink-2024");
        for (int i = 0; i < 600 && BlinkSession.get(RuntimeEnvironment.getApplication()).getBlinkAccount() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A saved medication not yet enrolled in auto-pay, as the account's medications are stored.
        AccountMedication saved = new AccountMedication();
        saved.accountMedicationId = "am-atorvastatin";
        saved.medId = "atorvastatin-10";
        saved.medNameId = "mn-atorvastatin";
        saved.name = "Atorvastatin";
        saved.quantity = 30.0;
        saved.dosageForm = "tablet";
        AutoPay autoPay = new AutoPay();
        autoPay.accountMedicationId = saved.accountMedicationId;
        autoPay.isEnrolled = false;
        autoPay.save();
        ArrayList<AccountMedicationCartItem> cart = new ArrayList<>();
        cart.add(new AccountMedicationCartItem(saved));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CartOrderActivity.class)
                .putExtra(CartOrderActivity.EXTRA_MEDICATIONS, cart);
        CartOrderActivity checkout = Robolectric.buildActivity(CartOrderActivity.class, intent).setup().get();
        RecyclerView list = checkout.findViewById(R.id.recycler_view);
        for (int i = 0; i < 600 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View learnMore = null;
        for (int row = 0; row < list.getAdapter().getItemCount() && learnMore == null; row++) {
            list.scrollToPosition(row);
            shadowOf(Looper.getMainLooper()).idle();
            View link = list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.learn_more_link);
            learnMore = link != null && link.isShown() ? link : null;
        }
        assertNotNull(learnMore);
        learnMore.performClick();

        Intent next = shadowOf(checkout).getNextStartedActivity();
        assertEquals(AutoPayInfoActivity.class.getName(), next.getComponent().getClassName());
        AutoPayInfoActivity info = Robolectric.buildActivity(AutoPayInfoActivity.class, next).setup().get();
        TabLayout tabs = info.findViewById(R.id.sliding_tabs);
        assertEquals(3, tabs.getTabCount());
    }
}
