package com.lanrono.blinkandroid.ui.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrono.blinkandroid.AppController;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.auth.BlinkSession;
import com.lanrono.blinkandroid.common.PriceCategory;
import com.lanrono.blinkandroid.db.DbHelper;
import com.lanrono.blinkandroid.db.models.v2.V2Account;
import com.lanrono.blinkandroid.db.models.v2.V2Pharmacy;
import com.lanrono.blinkandroid.legacy.PushAnalyticsTest;
import com.lanrono.blinkandroid.managers.BlinkAccountManager;
import com.lanrono.blinkandroid.managers.CartManager;
import com.lanrono.blinkandroid.models.ClientCartItem;
import com.lanrono.blinkandroid.service.components.manageaccount.AuthCookie;
import com.lanrono.blinkandroid.ui.cart.pages.ConfirmOrderPage;
import com.lanrono.blinkandroid.ui.cart.pages.PatientProfilePage;
import com.lanrono.blinkandroid.ui.cart.pages.PharmacySelectionPage;

import io.card.payment.CardIOActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.State;

/**
 * The order wizard, started as the main screen starts it with a pickup cart at a pharmacy, sends
 * the cart to the stand-in and shows the confirm page: its pharmacy row, a refill switch per
 * medication, with no saved card, the card entry row, and the cart's total.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class ConfirmOrderRowsTest {
    private static final String EMAIL = "pat@example.com";
    private static final String NPI = "1538000101";

    private ActivityController<OrderWizardActivity> controller;
    private OrderWizardActivity wizard;

    @Before
    public void openConfirmPage() throws Exception {
        PushAnalyticsTest.installAnalytics();
        Application app = RuntimeEnvironment.getApplication();
        // the main screen, a BaseActivity, has set up the older screens' HTTP stack before it starts the wizard
        AppController.getInstance(app);
        Map<String, Object> account = State.INSTANCE.accountByEmail(EMAIL);
        String id = (String) account.get("id");
        State.INSTANCE.getCarts().remove(id);
        DbHelper.saveAccount(new V2Account(id, null, EMAIL, "Pat", "Rivera", null, null, "94107", null,
                false, false, false, false));
        // an earlier test's session cookie, set by the stand-in with path "/", outlives that test in the shared
        // cookie store and goes with the cart in place of this one's (the cart is refused, the wizard stays on its
        // progress page): the earlier session is signed out first, as this test's own sign-out does after it
        BlinkSession.get(app).onLogout();
        BlinkSession.get(app).onNewLoginObtained(EMAIL,
                new AuthCookie("https://api.pharmacy-service.example=session_token=" + State.INSTANCE.openSession(account)));
        // the account manager loads the session's account when it is made, once a process
        Field instance = BlinkAccountManager.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);

        CartManager cart = CartManager.get();
        cart.reset();
        cart.setClientCartItems(Collections.singletonList(new ClientCartItem("atorvastatin-10", "mn-atorvastatin",
                "Atorvastatin", "30.0", 30f, "atorvastatin-10-30-local", "$11.20", 11.2f, PriceCategory.local, false)));
        cart.setCartPharmacy(new V2Pharmacy(id, NPI, "Mission Street Pharmacy", false, false, true, false, null, null, null));

        controller = Robolectric.buildActivity(OrderWizardActivity.class).setup();
        wizard = controller.get();
        waitFor(() -> wizard.findViewById(R.id.card_number) != null);
    }

    @After
    public void signOut() {
        // the wizard's pages are kept once a process; a destroyed wizard lets the next one add them
        controller.pause().stop().destroy();
        BlinkSession.get(RuntimeEnvironment.getApplication()).onLogout();
        DbHelper.clearDatabase();
        CartManager.get().reset();
    }

    @Test
    public void cardEntryCameraButtonAsksForTheCameraThenOpensTheCardScanner() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        View cardEntry = (View) wizard.findViewById(R.id.card_number).getParent();
        cardEntry.findViewById(R.id.camera_button).performClick();
        assertEquals(Collections.singletonList(Manifest.permission.CAMERA),
                Arrays.asList(shadowOf(wizard).getLastRequestedPermission().requestedPermissions));
        assertTrue(Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions).contains(Manifest.permission.CAMERA));

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // the user's yes comes back under the request's code and opens the scanner
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(wizard).getLastRequestedPermission();
        wizard.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(CardIOActivity.class.getName(), shadowOf(wizard).getNextStartedActivity().getComponent().getClassName());
        cardEntry.findViewById(R.id.camera_button).performClick();

        Intent scanner = shadowOf(wizard).getNextStartedActivity();
        assertEquals(CardIOActivity.class.getName(), scanner.getComponent().getClassName());
        assertNotNull(app.getPackageManager().resolveActivity(scanner, 0));
    }

    @Test
    public void pharmacyRowShowsTheCartPharmacyAndLeadsToThePharmacyChoice() throws Exception {
        // with no coupon the cart's total after coupons is its base price, on the total row and the order button
        assertEquals("$11.20", ((TextView) wizard.findViewById(R.id.total_cost)).getText().toString());
        assertEquals("$11.20", ((TextView) app.testing.WizardPages.wizardPage(wizard, ConfirmOrderPage.class).requireView()
                .findViewById(R.id.bottombar)).getText().toString());
        assertEquals("Mission Street Pharmacy", ((TextView) wizard.findViewById(R.id.pharmacy_name)).getText().toString());
        // the medication row, with no consultation, shows no consultation price, nor the older cart's auto-pay, wallet and rounding rows
        assertFalse(wizard.findViewById(R.id.consultation_price).isShown());
        for (int olderCarts : new int[] {R.id.auto_pay_holder, R.id.autopay_enrolled_view, R.id.wallet_row, R.id.rounding_subtotal_holder}) {
            assertFalse(wizard.findViewById(olderCarts).isShown());
        }
        assertEquals("2100 Mission St, San Francisco, CA 94110",
                ((TextView) wizard.findViewById(R.id.pharmacy_address)).getText().toString());

        wizard.findViewById(R.id.choose_diff_pharmacy).performClick();
        waitFor(this::showsThePharmacyChoice);

        assertTrue(showsThePharmacyChoice());
    }

    @Test
    public void tappingTheRefillRowSetsTheItemsAutoRefillOnTheServer() {
        SwitchCompat refill = wizard.findViewById(R.id.refill_switch);
        assertFalse(refill.isChecked());

        // a tap anywhere on the row flips its switch
        ((View) refill.getParent().getParent()).performClick();
        List<Map<String, Object>> items = State.INSTANCE.getCarts().get(State.INSTANCE.accountByEmail(EMAIL).get("id"));
        waitFor(() -> Boolean.TRUE.equals(items.get(0).get("is_recurring")));

        assertEquals(Boolean.TRUE, items.get(0).get("is_recurring"));
    }

    @Test
    public void backFromThePharmacyChoiceBringsBackTheConfirmPage() throws Exception {
        wizard.findViewById(R.id.choose_diff_pharmacy).performClick();
        waitFor(this::showsThePharmacyChoice);

        wizard.onBackPressed();
        waitFor(() -> !showsThePharmacyChoice() && wizard.findViewById(R.id.pharmacy_name) != null);

        assertFalse(wizard.isFinishing());
        assertFalse(showsThePharmacyChoice());
        assertEquals("Mission Street Pharmacy", ((TextView) wizard.findViewById(R.id.pharmacy_name)).getText().toString());
    }

    @Test
    public void backOnTheConfirmPageLeavesTheWizardWithTheCartEmptied() {
        // its close icon, white, on a bar of another colour
        androidx.appcompat.widget.Toolbar bar = wizard.findViewById(R.id.toolbar);
        assertNotNull(bar.getNavigationIcon());
        int colour = ((android.graphics.drawable.ColorDrawable) bar.getBackground()).getColor();
        assertTrue(android.graphics.Color.alpha(colour) == 255 && colour != android.graphics.Color.WHITE);
        wizard.onBackPressed();

        assertTrue(wizard.isFinishing());
        assertTrue(CartManager.get().getClientCartItems().isEmpty());
    }

    private boolean showsThePharmacyChoice() {
        for (Fragment page : wizard.getSupportFragmentManager().getFragments()) {
            if (page instanceof PharmacySelectionPage && page.isResumed()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void anOrderPaidWithATypedCardThatTheCardServiceRefusesIsNotPlacedAndThePageSaysWhy() throws Exception {
        View cardEntry = (View) wizard.findViewById(R.id.card_number).getParent();
        assertEquals("Card number Expiration date (MM/YY) CVC", ((TextView) cardEntry.findViewById(R.id.card_number)).getHint() + " "
                + ((TextView) cardEntry.findViewById(R.id.exp_date)).getHint() + " " + ((TextView) cardEntry.findViewById(R.id.cvc)).getHint());
        ((TextView) cardEntry.findViewById(R.id.card_number)).setText("4242424242424242");
        ((TextView) cardEntry.findViewById(R.id.exp_date)).setText("12/30");
        ((TextView) cardEntry.findViewById(R.id.cvc)).setText("123");
        Map<String, Object> account = State.INSTANCE.accountByEmail(EMAIL);
        int orders = State.INSTANCE.ordersOf(account).size();

        app.testing.WizardPages.wizardPage(wizard, ConfirmOrderPage.class).requireView().findViewById(R.id.bottombar).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);

        assertEquals("Card payments are not available",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals(orders, State.INSTANCE.ordersOf(account).size());
        assertFalse(wizard.isFinishing());
    }

    @Test
    public void aCouponAppliedFromThePromotionsRowComesOffTheTotal() throws Exception {
        try {
            wizard.findViewById(R.id.coupon_row).performClick();
            app.testing.OlderCoupon.applyFirstFill(wizard);

            // the cart is loaded again: its $5 coupon is listed on the total row and comes off the $11.20
            waitFor(() -> wizard.findViewById(R.id.coupon_holder).getVisibility() == View.VISIBLE);
            assertEquals("$6.20", ((TextView) wizard.findViewById(R.id.total_cost)).getText().toString());
            assertEquals("$6.20", ((TextView) app.testing.WizardPages.wizardPage(wizard, ConfirmOrderPage.class).requireView()
                    .findViewById(R.id.bottombar)).getText().toString());
        } finally {
            State.INSTANCE.accountByEmail(EMAIL).remove("coupons");
        }
    }

    @Test
    public void thePatientInfoRowOpensTheProfileWhichSentBringsBackTheConfirmPage() throws Exception {
        Map<String, Object> account = State.INSTANCE.accountByEmail(EMAIL);
        Object profileBefore = account.get("patient_profile");
        Object hadProfile = account.get("has_patient_profile");
        try {
            RecyclerView rows = wizard.findViewById(R.id.recycler_view);
            View patientInfo = null;
            for (int i = 0; i < rows.getChildCount(); i++) {
                View row = rows.getChildAt(i);
                if (row instanceof TextView && wizard.getString(R.string.update_patient_info).contentEquals(((TextView) row).getText())) {
                    patientInfo = row;
                }
            }
            patientInfo.performClick();
            PatientProfilePage profile = app.testing.WizardPages.wizardPage(wizard, PatientProfilePage.class);
            profile.requireView().findViewById(R.id.bottombar).performClick();

            // the profile is sent as it stands and the confirm page comes back with the cart's rows
            assertNotNull(app.testing.WizardPages.wizardPage(wizard, ConfirmOrderPage.class));
            waitFor(() -> wizard.findViewById(R.id.pharmacy_name) != null);
            assertEquals("Mission Street Pharmacy", ((TextView) wizard.findViewById(R.id.pharmacy_name)).getText().toString());
            assertNotNull(account.get("patient_profile"));
        } finally {
            if (profileBefore == null) account.remove("patient_profile"); else account.put("patient_profile", profileBefore);
            account.put("has_patient_profile", hadProfile);
        }
    }

    private static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // the frames that lay the rows out run as the main looper's clock moves on
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
