package com.lanrono.blinkandroid.legacy;

import static com.lanrono.blinkandroid.host.AppHost.waitForTheServer;
import static com.lanrono.blinkandroid.host.AppHost.waitWhile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrono.blinkandroid.AppController;
import com.lanrono.blinkandroid.AuthFlowActivity;
import com.lanrono.blinkandroid.DeeplinkHandlerActivity;
import com.lanrono.blinkandroid.PagerMainActivity;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.SettingsActivity;
import com.lanrono.blinkandroid.WebViewActivity;
import com.lanrono.blinkandroid.managers.UserManager;
import com.lanrono.blinkandroid.activities.account.OrderDetailActivity;
import com.lanrono.blinkandroid.activities.account.UpdateMultiplePaymentActivity;
import com.lanrono.blinkandroid.activities.info.AutoPayInfoActivity;
import com.lanrono.blinkandroid.activities.medication.CartOrderActivity;
import com.lanrono.blinkandroid.activities.medication.MedicationDetailsActivity;
import com.lanrono.blinkandroid.activities.medication.SendToPatientActivity;
import com.lanrono.blinkandroid.adapters.CartOrderAdapter;
import com.lanrono.blinkandroid.adapters.SavedMedicationsAdapter;
import com.lanrono.blinkandroid.fragments.SavedMedicationShoppingCartFragment;
import com.lanrono.blinkandroid.auth.BlinkSession;
import com.lanrono.blinkandroid.db.models.Account;
import com.lanrono.blinkandroid.db.BlinkDatabaseHelper;
import com.lanrono.blinkandroid.db.models.AccountMedication;
import com.lanrono.blinkandroid.db.models.AccountPurchase;
import com.lanrono.blinkandroid.db.models.AutoPay;
import com.lanrono.blinkandroid.db.models.PaymentCard;
import com.lanrono.blinkandroid.fragments.SavedMedicationShoppingCartFragment.AccountMedicationCartItem;
import com.lanrono.blinkandroid.service.components.manageaccount.ManageAccountComponent;
import com.lanrono.blinkandroid.util.SharedPreferencesUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import server.LegacyEndpoints;
import server.State;

/**
 * The older cart (opened by My Meds' pay button with the medications in the cart) shows the
 * auto-pay opt-in of a medication the stand-in finds eligible; its learn-more link opens the three
 * auto-pay pages. Paying with a saved card places an order with the stand-in and closes the cart;
 * a paid order's detail (the settings' order history opens it) lists its prices, quantity and coupon.
 */
@RunWith(RobolectricTestRunner.class)
public class CartAutoPayTest {

    /** The screens track their steps with the analytics client, sent to the stand-in server. */
    @Before
    public void analytics() {
        PushAnalyticsTest.installAnalytics();
    }

    /**
     * A cart left open stays on the app's bus: one whose wallet (asked once its cart is in) is still on its way
     * would rebind its rows when the answer lands, after the test, in the next test's setup. The answers come first.
     */
    @After
    public void letTheServerAnswer() throws InterruptedException {
        waitForTheServer();
    }

    /** Pat's orders, set aside while a test needs none of her medications waiting at the pharmacy. */
    private List<Object> setAside;

    @After
    public void giveBackPatsOrders() {
        if (setAside == null) return;
        Map<String, Object> pat = State.INSTANCE.accountByEmail("pat@example.com");
        List<Object> orders = new ArrayList<>(setAside);
        orders.addAll((List<?>) pat.get("orders"));
        pat.put("orders", orders);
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
        assertEquals(checkout.getString(R.string.medication_free_learn_more), ((TextView) learnMore).getText().toString());
        assertTrue(((TextView) ((View) learnMore.getParent()).findViewById(R.id.autopay_optin_checkbox)).getText().length() > 0);
        learnMore.performClick();

        Intent next = shadowOf(checkout).getNextStartedActivity();
        assertEquals(AutoPayInfoActivity.class.getName(), next.getComponent().getClassName());
        AutoPayInfoActivity info = Robolectric.buildActivity(AutoPayInfoActivity.class, next).setup().get();
        TabLayout tabs = info.findViewById(R.id.sliding_tabs);
        assertEquals(3, tabs.getTabCount());
    }

    @Test
    public void aMedicationOnAutoPayIsMarkedSoInTheCartInsteadOfOfferingIt() throws InterruptedException {
        View medication = row(openCart(false, true), CartOrderAdapter.TYPE_MEDICATION);

        assertTrue(medication.findViewById(R.id.autopay_enrolled_view).isShown());
        assertEquals(medication.getContext().getString(R.string.saved_meds_autopay_on),
                ((TextView) medication.findViewById(R.id.autopay_enrolled_view)).getText().toString());
        assertTrue(!medication.findViewById(R.id.auto_pay_holder).isShown());
        // no consultation goes with it, so no consultation line shows
        assertTrue(!medication.findViewById(R.id.consultation_price).isShown());
    }

    @Test
    public void payingWithTheSavedCardPlacesAnOrder() throws InterruptedException {
        CartOrderActivity checkout = openCart(true);
        Map<String, Object> account = State.INSTANCE.accountByEmail("pat@example.com");
        int before = ((List<?>) account.get("orders")).size();
        checkout.findViewById(R.id.bottombar).performClick();
        waitWhile(() -> !checkout.isFinishing());
        assertEquals(MedicationDetailsActivity.MED_PURCHASED, shadowOf(checkout).getResultCode());
        List<Map<String, Object>> orders = (List<Map<String, Object>>) account.get("orders");
        assertEquals(before + 1, orders.size());
        Map<String, Object> item = ((List<Map<String, Object>>) orders.get(before).get("items")).get(0);
        assertEquals("atorvastatin-10", item.get("med_id"));
    }

    @Test
    public void payingFromMyMedsShowsTheCardAfterThePurchaseAndItsDoneClosesIt() throws Exception {
        PagerMainActivity pager = payFromMyMeds();

        DialogFragment card = (DialogFragment) pager.getFragmentManager().findFragmentByTag("fragment_post_purchase");
        assertNotNull(card);
        TextView name = card.getView().findViewById(R.id.user_name);
        waitWhile(() -> name.getText().length() == 0);
        Account pat = BlinkSession.get(pager).getBlinkAccount();
        assertEquals(pat.firstName + " " + pat.lastName, name.getText().toString());

        // the card's next shows the instructions, whose done closes the pages
        card.getView().findViewById(R.id.next).performClick();
        assertEquals(1, ((ViewPager) card.getView().findViewById(R.id.onboarding_pager)).getCurrentItem());
        card.getView().findViewById(R.id.done).performClick();
        pager.getFragmentManager().executePendingTransactions();
        assertTrue(!card.isAdded());
    }

    @Test
    public void aMemberWhoPickedUpBeforeIsShownThePickupInstructionsAfterPayingFromMyMeds() throws Exception {
        // an earlier order, picked up
        Map<String, Object> earlier = new HashMap<>((Map<String, Object>) ((List<?>) State.INSTANCE.accountByEmail("pat@example.com").get("orders")).get(0));
        earlier.put("id", "ord-4001");
        earlier.put("items", ((List<Map<String, Object>>) earlier.get("items")).stream()
                .filter(item -> "filled".equals(item.get("status_type"))).collect(java.util.stream.Collectors.toList()));
        PagerMainActivity pager = payFromMyMeds(new ArrayList<>(List.of(earlier)));
        State.INSTANCE.accountByEmail("pat@example.com").put("orders", new ArrayList<>());

        DialogFragment card = (DialogFragment) pager.getFragmentManager().findFragmentByTag("fragment_post_purchase");
        assertEquals(1, ((ViewPager) card.getView().findViewById(R.id.onboarding_pager)).getCurrentItem());
    }

    @Test
    public void aMemberAskedToSwitchPharmaciesIsOfferedItAfterPayingFromMyMedsWhoseActionOpensTheSwitchPage() throws Exception {
        Map<String, Object> pat = State.INSTANCE.accountByEmail("pat@example.com");
        pat.put("pharmacy_switch", Map.of("title", "Switch to Blink Pharmacy", "message", "Save on every refill.",
                "destination", "/switch", "action", "Continue", "close", "Not now"));
        UserManager.setAccountPharmacySummary(null);
        try {
            PagerMainActivity pager = payFromMyMeds();
            // the pager asked for her pharmacy summary as it resumed; the offer follows the card after a short delay
            waitWhile(() -> UserManager.getAccountPharmacySummary() == null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            android.support.v4.app.DialogFragment offer = (android.support.v4.app.DialogFragment)
                    pager.getSupportFragmentManager().findFragmentByTag("pharmacy_switch");
            assertNotNull(offer);
            assertEquals("Switch to Blink Pharmacy", ((TextView) offer.getView().findViewById(R.id.header)).getText().toString());
            shadowOf(pager).clearNextStartedActivities();
            offer.getView().findViewById(R.id.bottombar).performClick();
            Intent page = shadowOf(pager).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals("https://sampleapp.example/switch", page.getAction());
        } finally {
            pat.remove("pharmacy_switch");
            UserManager.setAccountPharmacySummary(null);
        }
    }

    @Test
    public void turningTheWalletOffPaysTheWholePriceByCard() throws InterruptedException {
        CartOrderActivity checkout = openCart(true);
        Map<String, Object> pat = State.INSTANCE.accountByEmail("pat@example.com");
        double credit = State.INSTANCE.walletBalance(pat);
        View block = paymentBlock(checkout);
        // the saved card pays, with the wallet's credit (Pat holds some) until its switch is turned off
        assertEquals("\u2022\u2022\u2022\u2022 4242", ((TextView) block.findViewById(R.id.card_info)).getText().toString());
        block.findViewById(R.id.wallet_enabled).performClick();
        TextView bar = checkout.findViewById(R.id.bottombar).findViewById(R.id.bottombar_text);
        assertTrue(bar.getText().toString().contains("$7.50"));
        checkout.findViewById(R.id.bottombar).performClick();
        waitWhile(() -> !checkout.isFinishing());

        // the order is placed at the whole price, the credit is kept
        assertEquals(MedicationDetailsActivity.MED_PURCHASED, shadowOf(checkout).getResultCode());
        List<Map<String, Object>> orders = (List<Map<String, Object>>) pat.get("orders");
        assertEquals("$7.50", orders.get(orders.size() - 1).get("total"));
        assertEquals(credit, State.INSTANCE.walletBalance(pat), 0);
    }

    @Test
    public void theWalletSwitchShowsTheWalletTheCartApplies() throws InterruptedException {
        CartOrderActivity checkout = openCart(true);
        // Pat's credit is applied as the cart opens: its switch shows it on, with the bar's price after the credit
        assertTrue(((android.widget.CompoundButton) paymentBlock(checkout).findViewById(R.id.wallet_enabled)).isChecked());
        TextView bar = checkout.findViewById(R.id.bottombar).findViewById(R.id.bottombar_text);
        assertTrue(bar.getText().toString().contains("$2.50"));
    }

    @Test
    public void closingThePagersCartEmptiesIt() throws Exception {
        DeepLinkRouteTest.signInPat();
        nothingToPickUp();
        PagerMainActivity pager = openMyMeds();
        RecyclerView list = ((ViewPager) pager.findViewById(R.id.viewpager)).findViewById(R.id.recycler_view);
        waitWhile(() -> list.getAdapter().getItemViewType(1) != SavedMedicationsAdapter.TYPE_MEDICATION);
        shadowOf(Looper.getMainLooper()).idle();
        // of two medications to pay for, the first goes in the cart, which the pager's cart bar shows
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the pager's own bar (My Meds' shared layout holds a copy of its ids, unused here)
        ViewGroup root = (ViewGroup) pager.findViewById(R.id.viewpager).getParent();
        View cartBar = null;
        for (int i = 0; i < root.getChildCount(); i++) if (root.getChildAt(i).getId() == R.id.cart_toolbar) cartBar = root.getChildAt(i);
        assertEquals(View.VISIBLE, cartBar.getVisibility());
        assertEquals("(1 medication)", ((TextView) cartBar.findViewById(R.id.cart_items)).getText().toString());
        cartBar.findViewById(R.id.close_cart).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // the cart is emptied and its bar goes
        assertEquals(View.INVISIBLE, cartBar.getVisibility());
        SavedMedicationShoppingCartFragment myMeds = (SavedMedicationShoppingCartFragment) pager.getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof SavedMedicationShoppingCartFragment).findFirst().get();
        assertTrue(myMeds.getCart().isEmpty());
    }

    @Test
    public void inProviderModeMyMedsSendsAMedicationToAPatientsPhone() throws Exception {
        DeepLinkRouteTest.signInPat();
        nothingToPickUp();
        SharedPreferencesUtils.putBoolean("doctor_mode_enabled", true);
        try {
            PagerMainActivity pager = openMyMeds();
            RecyclerView list = ((ViewPager) pager.findViewById(R.id.viewpager)).findViewById(R.id.recycler_view);
            waitWhile(() -> list.getAdapter().getItemViewType(1) != SavedMedicationsAdapter.TYPE_MEDICATION);
            shadowOf(Looper.getMainLooper()).idle();
            View row = list.findViewHolderForAdapterPosition(0).itemView;
            assertEquals(pager.getString(R.string.send), ((TextView) row.findViewById(R.id.unselected_text)).getText().toString());
            row.findViewById(R.id.button).performClick();
            Intent next = shadowOf(pager).getNextStartedActivity();
            assertEquals(SendToPatientActivity.class.getName(), next.getComponent().getClassName());
            SendToPatientActivity send = Robolectric.buildActivity(SendToPatientActivity.class, next).setup().get();
            ((EditText) send.findViewById(R.id.phoneNumber)).setText("(415) 555-0199");
            send.findViewById(R.id.sendButton).performClick();
            waitWhile(() -> LegacyEndpoints.INSTANCE.getPatientTexts().isEmpty());

            // the stand-in texted the patient the row's medication, in its saved dosage and quantity
            Map<String, Object> text = LegacyEndpoints.INSTANCE.getPatientTexts().remove(0);
            assertEquals("Atorvastatin (Lipitor)", ((TextView) row.findViewById(R.id.title)).getText().toString());
            assertEquals("4155550199", text.get("phone"));
            assertEquals("atorvastatin-10", text.get("med_id"));
            assertEquals(30.0, text.get("quantity"));
        } finally {
            SharedPreferencesUtils.putBoolean("doctor_mode_enabled", false);
        }
    }

    @Test
    public void payingFromTheMedicationPageWithoutASavedCardTakesATypedCardTheCardServiceRefuses() throws Exception {
        DeepLinkRouteTest.signInPat();
        // Pat has no saved card (the app's store outlives a test: cards earlier tests saved are taken off)
        for (PaymentCard card : BlinkSession.get(RuntimeEnvironment.getApplication()).getBlinkAccount().getPaymentCards()) {
            card.delete();
        }
        CartOrderActivity checkout = cartOpenedBy(payOnTheMedicationPage()).get();
        RecyclerView list = checkout.findViewById(R.id.recycler_view);

        // with no saved card, the cart asks for one in its payment entry row
        int entry = ((CartOrderAdapter) list.getAdapter()).getPaymentEntryIndex();
        list.scrollToPosition(entry);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.findViewHolderForAdapterPosition(entry).itemView;
        ((TextView) row.findViewById(R.id.card_number)).setText("4242 4242 4242 4242");
        ((TextView) row.findViewById(R.id.exp_date)).setText("12/30");
        ((TextView) row.findViewById(R.id.cvc)).setText("123");
        Map<String, Object> pat = State.INSTANCE.accountByEmail("pat@example.com");
        int before = ((List<?>) pat.get("orders")).size();
        checkout.findViewById(R.id.bottombar).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the card service stand-in takes no payment: its answer is shown, the purchasing spinner stops, no order is placed and the cart stays
        assertNotNull(checkout.getFragmentManager().findFragmentByTag("prompt_0"));
        assertFalse(checkout.mProgressDialog.isShowing());
        assertEquals("Card payments are not available", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(before, ((List<?>) pat.get("orders")).size());
        assertTrue(!checkout.isFinishing());
    }

    @Test
    public void paidInTheCartTheMedicationPageClosesWithThePurchase() throws Exception {
        DeepLinkRouteTest.signInPat();
        saveCard();
        MedicationDetailsActivity page = payOnTheMedicationPage();
        CartOrderActivity checkout = cartOpenedBy(page).get();
        checkout.findViewById(R.id.bottombar).performClick();
        waitWhile(() -> !checkout.isFinishing());
        shadowOf(page).receiveResult(checkout.getIntent(), shadowOf(checkout).getResultCode(), null);

        // the page hands the purchase on and closes
        assertEquals(MedicationDetailsActivity.MED_PURCHASED, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
    }

    @Test
    public void theCartsPaymentRowChangesTheCardItPaysWith() throws Exception {
        DeepLinkRouteTest.signInPat();
        // Pat's two cards, as the app and the stand-in hold them: the Visa is the default
        saveCard();
        PaymentCard amex = new PaymentCard();
        amex.id = "card-2";
        amex.brand = "American Express";
        amex.lastFour = "1005";
        amex.associateAccount(BlinkSession.get(RuntimeEnvironment.getApplication()).getBlinkAccount());
        amex.save();
        List<Map<String, Object>> cards = new ArrayList<>();
        for (PaymentCard card : new PaymentCard[] {BlinkSession.get(RuntimeEnvironment.getApplication()).getBlinkAccount()
                .getPaymentCards().get(0), amex}) {
            Map<String, Object> held = new HashMap<>();
            held.put("id", card.id);
            held.put("brand", card.brand);
            held.put("last4", card.lastFour);
            held.put("default", card.isDefault);
            cards.add(held);
        }
        State.INSTANCE.accountByEmail("pat@example.com").put("cards", cards);
        // the cart asks for the reimbursement consent, whose row comes after the payment block
        State.INSTANCE.accountByEmail("pat@example.com").put("reimbursement_consent_required", true);

        ActivityController<CartOrderActivity> cart = cartOpenedBy(payOnTheMedicationPage());
        RecyclerView list = cart.get().findViewById(R.id.recycler_view);
        int payment = list.getAdapter().getItemCount() - 2;
        list.scrollToPosition(payment);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(payment).itemView.findViewById(R.id.payment_method_row).performClick();
        Intent next = shadowOf(cart.get()).getNextStartedActivity();
        assertEquals(UpdateMultiplePaymentActivity.class.getName(), next.getComponent().getClassName());
        cart.pause();
        UpdateMultiplePaymentActivity payments = Robolectric.buildActivity(UpdateMultiplePaymentActivity.class, next).setup().get();
        RecyclerView rows = payments.findViewById(R.id.recycler_view);
        waitWhile(() -> AccountSettingsTest.cardRow(rows, "\u2022\u2022\u2022\u2022 1005") == null);
        AccountSettingsTest.cardRow(rows, "\u2022\u2022\u2022\u2022 1005").performClick();
        waitWhile(() -> !Boolean.TRUE.equals(cards.get(1).get("default")));
        cart.resume();
        shadowOf(Looper.getMainLooper()).idle();

        // the stand-in and the cart's payment block take the Amex
        assertEquals(true, cards.get(1).get("default"));
        assertEquals("\u2022\u2022\u2022\u2022 1005", ((TextView) list.findViewHolderForAdapterPosition(payment).itemView
                .findViewById(R.id.card_info)).getText().toString());
        // the app's store and the stand-in outlive the test: the Amex goes again
        amex.delete();
        State.INSTANCE.accountByEmail("pat@example.com").remove("cards");
        State.INSTANCE.accountByEmail("pat@example.com").remove("reimbursement_consent_required");
    }

    @Test
    public void aGuestPayingOnTheMedicationPageSignsInFirstThenGoesOnToTheCart() throws Exception {
        DeepLinkRouteTest.signInPat();
        // a guest, as the pager makes one on a new install
        BlinkSession session = BlinkSession.get(RuntimeEnvironment.getApplication());
        session.onLogout();
        ManageAccountComponent.AUTH.createPhantomAccount(AppController.getInstance(RuntimeEnvironment.getApplication()));
        waitWhile(() -> session.getBlinkAccount() == null || !session.getBlinkAccount().isPhantom);
        MedicationDetailsActivity page = payOnTheMedicationPage();
        ShadowActivity.IntentForResult toAuth = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(AuthFlowActivity.class.getName(), toAuth.intent.getComponent().getClassName());
        assertEquals(AuthFlowActivity.START_MODE_AUTH_FLOW, toAuth.intent.getIntExtra(AuthFlowActivity.EXTRA_START_MODE, -1));

        // signed in there, the page goes on to the cart
        DeepLinkRouteTest.signInPat();
        shadowOf(page).receiveResult(toAuth.intent, Activity.RESULT_OK, null);
        assertEquals(CartOrderActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void payingBeforeChoosingMarksTheRowsStillToChoose() throws Exception {
        DeepLinkRouteTest.signInPat();
        MedicationDetailsActivity page = Robolectric.buildActivity(MedicationDetailsActivity.class,
                MedicationDetailsActivity.getIntent(RuntimeEnvironment.getApplication(), "mn-atorvastatin", "Atorvastatin", null, "med_name"))
                .setup().get();
        TextView dosage = page.findViewById(R.id.dosage_container).findViewById(R.id.value);
        TextView quantity = page.findViewById(R.id.quantity_container).findViewById(R.id.value);
        waitWhile(() -> !page.getString(R.string.select).equals(quantity.getText().toString()));
        page.findViewById(R.id.pay_now_parent).performClick();

        // the rows still showing the prompt turn red and nothing opens
        int red = page.getResources().getColor(R.color.bk_red);
        assertEquals(red, quantity.getCurrentTextColor());
        assertEquals(page.getString(R.string.select).equals(dosage.getText().toString()), dosage.getCurrentTextColor() == red);
        assertEquals(null, shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void withAnEmptyWalletThePaymentBlockHidesTheWalletSwitchWithItsRow() throws InterruptedException {
        Map<String, Object> pat = State.INSTANCE.accountByEmail("pat@example.com");
        Object credit = pat.put("wallet_credit", 0.0);
        try {
            View block = paymentBlock(openCart(true));
            // the cart asks the stand-in for Pat's wallet, now empty, and hides its row
            waitWhile(() -> block.findViewById(R.id.wallet_row).getVisibility() != View.GONE);

            // the row's switch goes with it: there is no credit to turn on
            assertTrue(!block.findViewById(R.id.wallet_enabled).isShown());
        } finally {
            pat.put("wallet_credit", credit);
        }
    }

    @Test
    public void aCouponAppliedInTheCartComesOffItsTotalAndThePaidOrdersDetailListsItWithThePriceAndQuantity() throws Exception {
        CartOrderActivity checkout = openCart(true);
        try {
            assertEquals(checkout.getString(R.string.promo_code_row), ((TextView) paymentBlock(checkout).findViewById(R.id.coupon_row)).getText().toString());
            // the wallet turned off first stays off, in its switch and the bar's price, once the coupon is in
            paymentBlock(checkout).findViewById(R.id.wallet_enabled).performClick();
            paymentBlock(checkout).findViewById(R.id.coupon_row).performClick();
            app.testing.OlderCoupon.applyFirstFill(checkout);

            // the cart's totals are asked again: the total row lists the coupon, and its $5 comes off the $7.50
            waitWhile(() -> row(checkout, CartOrderAdapter.TYPE_TOTAL_BLOCK).findViewById(R.id.coupon_holder).getVisibility() != View.VISIBLE);
            View applied = ((ViewGroup) row(checkout, CartOrderAdapter.TYPE_TOTAL_BLOCK).findViewById(R.id.coupon_view)).getChildAt(0);
            assertEquals("$5 off your first fill", ((TextView) applied.findViewById(R.id.title)).getText().toString());
            assertEquals("- $5.00", ((TextView) applied.findViewById(R.id.price)).getText().toString());
            TextView bar = checkout.findViewById(R.id.bottombar).findViewById(R.id.bottombar_text);
            assertEquals("off " + checkout.getString(R.string.cart_bottombar_price_confirm, "$2.50"),
                    (((android.widget.CompoundButton) paymentBlock(checkout).findViewById(R.id.wallet_enabled)).isChecked() ? "on " : "off ") + bar.getText());

            // paid with her saved Visa, as the stand-in holds it too (Pat's other orders set aside), the order history's one order opens its detail
            State.INSTANCE.accountByEmail("pat@example.com").put("cards", new ArrayList<>(List.of(new HashMap<>(Map.of("id", "card-1", "brand", "Visa", "last4", "4242", "default", true)))));
            nothingToPickUp();
            checkout.findViewById(R.id.bottombar).performClick();
            waitWhile(() -> !checkout.isFinishing());
            SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            OrderDetailActivity detail = AccountSettingsTest.openFirstOrderDetail(settings);

            // the medication at its price and quantity, the coupon, and the subtotal it came off
            View medication = detailRow(detail, 1);
            assertEquals("$7.50", ((TextView) medication.findViewById(R.id.price)).getText().toString());
            assertEquals("30", ((TextView) medication.findViewById(R.id.description)).getText().toString());
            View totals = detailRow(detail, 2);
            ViewGroup coupons = totals.findViewById(R.id.coupon_view);
            waitWhile(() -> coupons.getChildCount() == 0);
            assertEquals("- $5.00", ((TextView) coupons.getChildAt(0).findViewById(R.id.price)).getText().toString());
            assertEquals("$7.50", ((TextView) totals.findViewById(R.id.price)).getText().toString());
            assertEquals("$2.50", ((TextView) totals.findViewById(R.id.total)).getText().toString());
            // the card the rest was charged to
            assertEquals(View.VISIBLE, totals.findViewById(R.id.payment_method_row).getVisibility());
            assertEquals("\u2022\u2022\u2022\u2022 4242", ((TextView) totals.findViewById(R.id.card_info)).getText().toString());
        } finally {
            State.INSTANCE.accountByEmail("pat@example.com").remove("coupons");
            State.INSTANCE.accountByEmail("pat@example.com").remove("cards");
        }
    }

    @Test
    public void withNoSavedCardTheWalletTurnedOffStaysOffInTheBarOnceACouponIsIn() throws Exception {
        CartOrderActivity checkout = openCart(false);
        try {
            row(checkout, CartOrderAdapter.TYPE_PROMOTIONAL_BLOCK).findViewById(R.id.wallet_enabled).performClick();
            row(checkout, CartOrderAdapter.TYPE_PROMOTIONAL_BLOCK).findViewById(R.id.coupon_row).performClick();
            app.testing.OlderCoupon.applyFirstFill(checkout);
            waitWhile(() -> row(checkout, CartOrderAdapter.TYPE_TOTAL_BLOCK).findViewById(R.id.coupon_holder).getVisibility() != View.VISIBLE);
            TextView bar = checkout.findViewById(R.id.bottombar).findViewById(R.id.bottombar_text);
            assertEquals("off " + checkout.getString(R.string.cart_bottombar_price_confirm, "$2.50"),
                    (((android.widget.CompoundButton) row(checkout, CartOrderAdapter.TYPE_PROMOTIONAL_BLOCK).findViewById(R.id.wallet_enabled)).isChecked() ? "on " : "off ") + bar.getText());
        } finally {
            State.INSTANCE.accountByEmail("pat@example.com").remove("coupons");
        }
    }

    /** The order detail's row at a position, scrolled to. */
    private static View detailRow(OrderDetailActivity detail, int position) {
        RecyclerView rows = detail.findViewById(R.id.recycler_view);
        rows.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The cart's payment block (a saved card's), scrolled to. */
    private static View paymentBlock(CartOrderActivity checkout) {
        return row(checkout, CartOrderAdapter.TYPE_PAYMENT_BLOCK);
    }

    /** The cart's first row of a type, scrolled to. */
    private static View row(CartOrderActivity checkout, int type) {
        RecyclerView list = checkout.findViewById(R.id.recycler_view);
        int position = 0;
        while (list.getAdapter().getItemViewType(position) != type) position++;
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Pat's atorvastatin page (as the pager's search opens it) with a dosage and quantity chosen, its pay button tapped. */
    private static MedicationDetailsActivity payOnTheMedicationPage() throws InterruptedException {
        // pages earlier tests left resumed still take the static bus's answers: each asks its formulations again on
        // this page's, whose answers rebind this page too (its chosen quantity back to Select) after it was chosen; they leave it
        DeepLinkRouteTest.leaveTheBus((left, events) -> left instanceof MedicationDetailsActivity.MedicationDetailsEventListener);
        MedicationDetailsActivity page = Robolectric.buildActivity(MedicationDetailsActivity.class,
                MedicationDetailsActivity.getIntent(RuntimeEnvironment.getApplication(), "mn-atorvastatin", "Atorvastatin", null, "med_name"))
                .setup().get();
        AccountSettingsTest.choose(page, R.id.dosage_container, 0);
        AccountSettingsTest.choose(page, R.id.quantity_container, 0);
        page.findViewById(R.id.pay_now_parent).performClick();
        return page;
    }

    /** The older cart the page's pay button opened, once its rows are listed. */
    private static ActivityController<CartOrderActivity> cartOpenedBy(MedicationDetailsActivity page) throws InterruptedException {
        ShadowActivity.IntentForResult toCart = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(CartOrderActivity.class.getName(), toCart.intent.getComponent().getClassName());
        ActivityController<CartOrderActivity> cart = Robolectric.buildActivity(CartOrderActivity.class, toCart.intent).setup();
        RecyclerView list = cart.get().findViewById(R.id.recycler_view);
        waitWhile(() -> list.getAdapter().getItemCount() == 0);
        return cart;
    }

    private CartOrderActivity openCart(boolean withSavedCard) throws InterruptedException {
        return openCart(withSavedCard, false);
    }

    /** Signs in, stores a saved medication (on auto-pay, and a saved card, if asked) and opens the cart with it. */
    private CartOrderActivity openCart(boolean withSavedCard, boolean onAutoPay) throws InterruptedException {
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
        autoPay.isEnrolled = onAutoPay;
        autoPay.save();
        if (withSavedCard) {
            saveCard();
        } else {
            // the app's store outlives a test: cards earlier tests saved are taken off
            for (PaymentCard card : BlinkSession.get(RuntimeEnvironment.getApplication()).getBlinkAccount().getPaymentCards()) card.delete();
        }
        ArrayList<AccountMedicationCartItem> cart = new ArrayList<>();
        cart.add(new AccountMedicationCartItem(saved));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CartOrderActivity.class)
                .putExtra(CartOrderActivity.EXTRA_MEDICATIONS, cart);
        CartOrderActivity checkout = Robolectric.buildActivity(CartOrderActivity.class, intent).setup().get();
        RecyclerView list = checkout.findViewById(R.id.recycler_view);
        waitWhile(() -> list.getAdapter().getItemCount() == 0);
        // the wallet, asked once the cart is in, rebinds its rows when it lands
        waitForTheServer();
        return checkout;
    }

    /** The pager on My Meds (its link), once the signed-in member's two saved medications are listed. */
    /** Pat (signed in, a card saved, nothing to pick up) pays from the pager's My Meds for her first medication to pay for. */
    private PagerMainActivity payFromMyMeds() throws Exception {
        return payFromMyMeds(new ArrayList<>());
    }

    /** Pays for My Meds' first medication, Pat's orders being just the given ones. */
    private PagerMainActivity payFromMyMeds(List<Object> orders) throws Exception {
        DeepLinkRouteTest.signInPat();
        nothingToPickUp();
        State.INSTANCE.accountByEmail("pat@example.com").put("orders", orders);
        saveCard();
        PagerMainActivity pager = openMyMeds();
        RecyclerView list = ((ViewPager) pager.findViewById(R.id.viewpager)).findViewById(R.id.recycler_view);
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
        return pager;
    }

    private static PagerMainActivity openMyMeds() throws InterruptedException {
        DeeplinkHandlerActivity handler = Robolectric.buildActivity(DeeplinkHandlerActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("lanrono://my_meds"))).create().get();
        PagerMainActivity pager = Robolectric.buildActivity(PagerMainActivity.class,
                shadowOf(handler).getNextStartedActivity()).setup().get();
        RecyclerView list = ((ViewPager) pager.findViewById(R.id.viewpager)).findViewById(R.id.recycler_view);
        waitWhile(() -> list.getAdapter().getItemCount() < 2
                || list.getAdapter().getItemViewType(0) != SavedMedicationsAdapter.TYPE_MEDICATION);
        shadowOf(Looper.getMainLooper()).idle();
        return pager;
    }

    /** None of Pat's medications waits at the pharmacy (both are to pay for): her orders are set aside and the purchases the app stored dropped. */
    private void nothingToPickUp() {
        Map<String, Object> pat = State.INSTANCE.accountByEmail("pat@example.com");
        setAside = (List<Object>) pat.get("orders");
        pat.put("orders", new ArrayList<>());
        for (AccountPurchase purchase : BlinkDatabaseHelper.findAllAccountPurchases(BlinkSession.get(RuntimeEnvironment.getApplication()).getBlinkAccount())) {
            purchase.delete();
        }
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
