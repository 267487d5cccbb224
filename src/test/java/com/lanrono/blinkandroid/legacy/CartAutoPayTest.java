package com.lanrono.blinkandroid.legacy;

import static com.lanrono.blinkandroid.host.AppHost.waitWhile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanrono.blinkandroid.DeeplinkHandlerActivity;
import com.lanrono.blinkandroid.PagerMainActivity;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.activities.info.AutoPayInfoActivity;
import com.lanrono.blinkandroid.activities.medication.CartOrderActivity;
import com.lanrono.blinkandroid.adapters.SavedMedicationsAdapter;
import com.lanrono.blinkandroid.auth.BlinkSession;
import com.lanrono.blinkandroid.db.models.Account;
import com.lanrono.blinkandroid.db.models.AccountMedication;
import com.lanrono.blinkandroid.db.models.AutoPay;
import com.lanrono.blinkandroid.db.models.PaymentCard;
import com.lanrono.blinkandroid.fragments.SavedMedicationShoppingCartFragment.AccountMedicationCartItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import server.State;

/**
 * The older cart (opened by My Meds' pay button with the medications in the cart) shows the
 * auto-pay opt-in of a medication the stand-in finds eligible; its learn-more link opens the three
 * auto-pay pages. Paying with a saved card places an order with the stand-in and closes the cart.
 */
@RunWith(RobolectricTestRunner.class)
public class CartAutoPayTest {

    /** The screens track their steps with the analytics client, sent to the stand-in server. */
    @Before
    public void analytics() {
        PushAnalyticsTest.installAnalytics();
    }

    @Test
    public void learnMoreOpensTheAutoPayPages() throws InterruptedException {
        CartOrderActivity checkout = openCart(false);
        RecyclerView list = checkout.findViewById(R.id.recycler_view);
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

    @Test
    public void payingWithTheSavedCardPlacesAnOrder() throws InterruptedException {
        CartOrderActivity checkout = openCart(true);
        Map<String, Object> account = State.INSTANCE.accountByEmail("pat@example.com");
        int before = ((List<?>) account.get("orders")).size();
        checkout.findViewById(R.id.bottombar).performClick();
        waitWhile(() -> !checkout.isFinishing());
        assertEquals(231, shadowOf(checkout).getResultCode());
        List<Map<String, Object>> orders = (List<Map<String, Object>>) account.get("orders");
        assertEquals(before + 1, orders.size());
        Map<String, Object> item = ((List<Map<String, Object>>) orders.get(before).get("items")).get(0);
        assertEquals("atorvastatin-10", item.get("med_id"));
    }

    @Test
    public void payingFromMyMedsShowsTheCardAfterThePurchase() throws Exception {
        DeepLinkRouteTest.signInPat();
        saveCard();
        DeeplinkHandlerActivity handler = Robolectric.buildActivity(DeeplinkHandlerActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("lanrono://my_meds"))).create().get();
        PagerMainActivity pager = Robolectric.buildActivity(PagerMainActivity.class,
                shadowOf(handler).getNextStartedActivity()).setup().get();
        RecyclerView list = ((ViewPager) pager.findViewById(R.id.viewpager)).findViewById(R.id.recycler_view);
        waitWhile(() -> list.getAdapter().getItemCount() < 2
                || list.getAdapter().getItemViewType(0) != SavedMedicationsAdapter.TYPE_MEDICATION);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult toCart = cartStartedBy(pager);
        if (toCart == null) {
            // more than one medication to pay for: the first is in the cart, the pay bar pays for it
            pager.findViewById(R.id.bottombar_button).performClick();
            toCart = cartStartedBy(pager);
        }
        assertEquals(CartOrderActivity.class.getName(), toCart.intent.getComponent().getClassName());
        CartOrderActivity checkout = Robolectric.buildActivity(CartOrderActivity.class, toCart.intent).setup().get();
        RecyclerView cart = checkout.findViewById(R.id.recycler_view);
        waitWhile(() -> cart.getAdapter().getItemCount() == 0);
        checkout.findViewById(R.id.bottombar).performClick();
        waitWhile(() -> !checkout.isFinishing());
        shadowOf(pager).receiveResult(toCart.intent, shadowOf(checkout).getResultCode(), shadowOf(checkout).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment card = (DialogFragment) pager.getFragmentManager().findFragmentByTag("fragment_post_purchase");
        assertNotNull(card);
        TextView name = card.getView().findViewById(R.id.user_name);
        waitWhile(() -> name.getText().length() == 0);
        Account pat = BlinkSession.get(pager).getBlinkAccount();
        assertEquals(pat.firstName + " " + pat.lastName, name.getText().toString());
    }

    /** Signs in, stores a saved medication (and a saved card, if asked) and opens the cart with it. */
    private CartOrderActivity openCart(boolean withSavedCard) throws InterruptedException {
        DeepLinkRouteTest.signInPat();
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
        if (withSavedCard) {
            saveCard();
        }
        ArrayList<AccountMedicationCartItem> cart = new ArrayList<>();
        cart.add(new AccountMedicationCartItem(saved));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CartOrderActivity.class)
                .putExtra(CartOrderActivity.EXTRA_MEDICATIONS, cart);
        CartOrderActivity checkout = Robolectric.buildActivity(CartOrderActivity.class, intent).setup().get();
        RecyclerView list = checkout.findViewById(R.id.recycler_view);
        waitWhile(() -> list.getAdapter().getItemCount() == 0);
        return checkout;
    }

    private static void saveCard() {
        PaymentCard card = new PaymentCard();
        card.id = "card-1";
        card.brand = "Visa";
        card.lastFour = "4242";
        card.isDefault = true;
        card.associateAccount(BlinkSession.get(RuntimeEnvironment.getApplication()).getBlinkAccount());
        card.save();
    }

    private static ShadowActivity.IntentForResult cartStartedBy(PagerMainActivity pager) {
        for (ShadowActivity.IntentForResult started = shadowOf(pager).getNextStartedActivityForResult(); started != null;
                started = shadowOf(pager).getNextStartedActivityForResult()) {
            if (started.intent.getComponent().getClassName().equals(CartOrderActivity.class.getName())) return started;
        }
        return null;
    }
}
