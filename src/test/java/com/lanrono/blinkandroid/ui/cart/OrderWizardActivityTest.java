package com.lanrono.blinkandroid.ui.cart;

import static app.testing.WizardPages.wizardPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrono.blinkandroid.PagerMainActivity;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.auth.BlinkSession;
import com.lanrono.blinkandroid.db.DbHelper;
import com.lanrono.blinkandroid.common.PriceCategory;
import com.lanrono.blinkandroid.db.models.v2.Address;
import com.lanrono.blinkandroid.db.models.v2.V2Account;
import com.lanrono.blinkandroid.db.models.v2.V2Pharmacy;
import com.lanrono.blinkandroid.db.models.v2.V2PharmacyLocation;
import com.lanrono.blinkandroid.legacy.PushAnalyticsTest;
import com.lanrono.blinkandroid.managers.BlinkAccountManager;
import com.lanrono.blinkandroid.managers.CartManager;
import com.lanrono.blinkandroid.managers.PersistenceManager;
import com.lanrono.blinkandroid.service.components.manageaccount.AuthCookie;
import com.lanrono.blinkandroid.ui.cart.pages.ConfirmOrderPage;
import com.lanrono.blinkandroid.ui.cart.pages.DeliveryAddressPage;
import com.lanrono.blinkandroid.ui.cart.pages.PatientProfilePage;
import com.lanrono.blinkandroid.ui.cart.pages.PharmacySelectionPage;
import com.lanrono.blinkandroid.ui.cart.pages.PostPurchasePage;
import com.lanrono.blinkandroid.ui.cart.pages.PrescriptionConfirmationPage;
import com.lanrono.blinkandroid.ui.cart.pages.TransferMedicationPage;
import com.lanrono.blinkandroid.ui.main.MainActivity;
import com.lanrono.blinkandroid.widgets.views.SelectPickupTypeView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.junit.After;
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
 * Paying for the one medication the stand-in server holds saved for the account, which the main
 * screen loads onto its My Meds tab, opens the order wizard, whose progress page sends the cart to the
 * stand-in server and gives way to the confirm page, where the account's saved card pays for it; the
 * wizard closes with the placed order's result. Chosen for delivery, the order passes the wizard's
 * prescription, transfer and profile pages, and its post-purchase page shows the delivery's status.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderWizardActivityTest {
    private static final String ID = "acct-1001";
    private static final String EMAIL = "pat@example.com";

    private ActivityController<OrderWizardActivity> controller;

    @After
    public void signOut() throws Exception {
        // the wizard's pages are kept once a process; a destroyed wizard lets the next one add them
        controller.pause().stop().destroy();
        BlinkSession.get(RuntimeEnvironment.getApplication()).onLogout();
        // the account's rows, its saved card among them, as a logout deletes them
        DbHelper.deleteAccountRelatedData(ID);
        DbHelper.clearDatabase();
        resetAccountManager();
    }

    /** The account manager loads the session's account when it is made, once a process. */
    private static void resetAccountManager() throws Exception {
        Field instance = BlinkAccountManager.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static <T> T await(Supplier<T> value) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30_000;
        T found = value.get();
        while (found == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            found = value.get();
        }
        return found;
    }

    private static View payButton(MainActivity main, String medication) {
        Fragment tab = main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        RecyclerView list = tab.requireView().findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.title);
            if (name != null && medication.contentEquals(name.getText())) {
                return list.getChildAt(i).findViewById(R.id.button);
            }
        }
        return null;
    }

    /**
     * The one medication saved for the account, to be filled as the fill type says, paid for from the
     * main screen's My Meds tab, with the saved card loaded as after a sign-in; gives the wizard opened.
     * Lisinopril: its order is filled, so My Meds offers it to buy (atorvastatin's is still to pick up).
     */
    private OrderWizardActivity payForTheSavedMedication(Map<String, Object> account, String fillType) throws Exception {
        return payForTheSavedMedications(account, Collections.singletonMap("lisinopril", fillType));
    }

    /** The medications saved for the account, each filled as its fill type says, paid for as above. */
    private OrderWizardActivity payForTheSavedMedications(Map<String, Object> account, Map<String, String> fillTypes) throws Exception {
        PushAnalyticsTest.installAnalytics();
        Application app = RuntimeEnvironment.getApplication();
        account.put("prescriptions", new ArrayList<>(fillTypes.keySet()));
        account.put("price_categories", new HashMap<>(fillTypes));
        Map<String, Object> card = new HashMap<>();
        card.put("id", "card-4242");
        card.put("brand", "Visa");
        card.put("last4", "4242");
        card.put("default", true);
        account.put("cards", new ArrayList<>(Collections.singletonList(card)));
        String token = State.INSTANCE.openSession(account);
        DbHelper.saveAccount(new V2Account(ID, "1985-04-12", EMAIL, "Pat", "Rivera", "female", "4155550100", "94107",
                null, false, false, false, true));
        BlinkSession.get(app).onNewLoginObtained(EMAIL, new AuthCookie("https://api.pharmacy-service.example=session_token=" + token));
        resetAccountManager();
        // the account's data, cards included, as the sign-in wizard loads it
        BlinkAccountManager.get().updateAccountData();
        await(() -> PersistenceManager.get().getPaymentMethods(ID).isEmpty() ? null : ID);

        // the deep-link handler's page code of the saved medications tab
        Intent open = new Intent(app, MainActivity.class).putExtra("current_page", PagerMainActivity.CURRENT_PAGE_MY_RX);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        for (String slug : fillTypes.keySet()) {
            String name = Character.toUpperCase(slug.charAt(0)) + slug.substring(1);
            await(() -> payButton(main, name)).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (fillTypes.size() > 1) {
            // two or more are put in the cart one by one, then paid for together
            main.getSupportFragmentManager().findFragmentById(R.id.main_container).requireView().findViewById(R.id.bottombar_button).performClick();
        }

        Intent checkout = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderWizardActivity.class.getName(), checkout.getComponent().getClassName());
        controller = Robolectric.buildActivity(OrderWizardActivity.class, checkout).setup();
        return controller.get();
    }

    /** The prescription page answered "yes", the medication transferred from the doctor found by name. */
    private static void transferFromTheDoctorFound(OrderWizardActivity wizard) throws InterruptedException {
        View rx = wizardPage(wizard, PrescriptionConfirmationPage.class).requireView();
        rx.findViewById(R.id.confirm_prescription_yes).performClick();
        rx.findViewById(R.id.bottombar).performClick();
        TransferMedicationPage transfer = wizardPage(wizard, TransferMedicationPage.class);
        transfer.requireView().findViewById(R.id.selection_doctor).performClick();
        transfer.requireView().findViewById(R.id.transfer_source_doctor_detail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup search = (ViewGroup) ((DialogFragment) transfer.getChildFragmentManager().findFragmentByTag("transfer")).requireView();
        ((EditText) search.getChildAt(0)).setText("lee");
        RecyclerView doctors = (RecyclerView) search.getChildAt(1);
        await(() -> doctors.getChildCount() > 0 ? doctors : null).getChildAt(0).performClick();
        transfer.requireView().findViewById(R.id.bottombar).performClick();
    }

    @Test
    public void payingForALoadedSavedMedicationSendsTheCartAndShowsTheConfirmPage() throws Exception {
        Map<String, Object> account = State.INSTANCE.accountByEmail(EMAIL);
        OrderWizardActivity wizard = payForTheSavedMedication(account, "edlp");
        ConfirmOrderPage confirm = wizardPage(wizard, ConfirmOrderPage.class);

        assertNotNull(confirm);
        List<Map<String, Object>> cart = State.INSTANCE.getCarts().get(ID);
        assertEquals(1, cart.size());
        assertEquals("lisinopril-10", cart.get(0).get("med_id"));
        // with the saved card, one promo code row (the one that opens the coupons) and no wallet row
        RecyclerView list = confirm.requireView().findViewById(R.id.recycler_view);
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = list.getAdapter();
        await(() -> rows.getItemCount() > 0 ? rows : null);
        int promoRows = 0;
        for (int i = 0; i < rows.getItemCount(); i++) {
            RecyclerView.ViewHolder row = rows.createViewHolder(list, rows.getItemViewType(i));
            rows.bindViewHolder(row, i);
            View promo = row.itemView.findViewById(R.id.coupon_row);
            promoRows += promo != null && promo.getVisibility() == View.VISIBLE ? 1 : 0;
            View wallet = row.itemView.findViewById(R.id.wallet_row);
            assertTrue(wallet == null || wallet.getVisibility() != View.VISIBLE);
        }
        assertEquals(1, promoRows);

        // paid with the saved card: the stand-in takes the order
        shadowOf(Looper.getMainLooper()).idle();
        int before = ((List<?>) account.get("orders")).size();
        confirm.requireView().findViewById(R.id.bottombar).performClick();
        await(() -> ((List<?>) account.get("orders")).size() > before ? account : null);
        assertEquals(before + 1, ((List<?>) account.get("orders")).size());

        // the wizard closes with the order placed, a pickup, as the main screen and the detail read it
        await(() -> wizard.isFinishing() ? wizard : null);
        assertEquals(231, shadowOf(wizard).getResultCode());
        assertFalse(shadowOf(wizard).getResultIntent().getBooleanExtra("com.lanrono.blinkandroid.is_delivery_order", true));
    }

    @Test
    public void aDeliveryOrderShowsItsDeliveryStatusAfterThePurchase() throws Exception {
        Map<String, Object> account = accountWithAnAddress();
        OrderWizardActivity wizard = payForTheSavedMedication(account, "delivery");

        // without a prescription, the telehealth medication is checked for the state chosen
        View rx = wizardPage(wizard, PrescriptionConfirmationPage.class).requireView();
        rx.findViewById(R.id.confirm_prescription_no).performClick();
        rx.findViewById(R.id.telemed_eligibility_state_text_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 4, 4);
        View eligible = rx.findViewById(R.id.telemed_eligibility_success);
        await(() -> eligible.getVisibility() == View.VISIBLE || rx.findViewById(R.id.telemed_eligibility_failure).getVisibility() == View.VISIBLE ? rx : null);
        assertEquals(View.VISIBLE, eligible.getVisibility());

        // with one, transferred from the doctor found by name, and the profile as it stands
        transferFromTheDoctorFound(wizard);
        wizardPage(wizard, PatientProfilePage.class).requireView().findViewById(R.id.bottombar).performClick();
        assertEquals("1639100001", State.INSTANCE.getCarts().get(ID).get(0).get("rx_src_provider_id"));
        wizardPage(wizard, ConfirmOrderPage.class).requireView().findViewById(R.id.bottombar).performClick();

        // the order placed, its delivery is pending, to the account's address
        View done = wizardPage(wizard, PostPurchasePage.class).requireView();
        View delivery = done.findViewById(R.id.delivery_post_purchase_wrapper);
        await(() -> delivery.getVisibility() == View.VISIBLE ? delivery : null);
        assertEquals(View.VISIBLE, delivery.getVisibility());
        assertTrue(((TextView) done.findViewById(R.id.post_purchase_delivery_address)).getText().toString().startsWith("2200 Mission St"));
        RecyclerView steps = done.findViewById(R.id.status_recycler);
        assertEquals(4, steps.getAdapter().getItemCount());
    }

    @Test
    public void aDeliveryOrderWithoutAnAddressTakesTheVerifiedAddressPicked() throws Exception {
        Map<String, Object> account = State.INSTANCE.accountByEmail(EMAIL);
        account.remove("address");
        OrderWizardActivity wizard = payForTheSavedMedication(account, "delivery");
        transferFromTheDoctorFound(wizard);

        // the street typed with another zip code: the verified address is offered and picked
        typeTheStreetWithAnotherZip(wizard);
        DialogFragment choice = await(() -> (DialogFragment) wizard.getSupportFragmentManager().findFragmentByTag("address_selection"));
        assertNotNull(choice);
        assertEquals("2100 Mission St, San Francisco, CA 94107",
                ((TextView) choice.requireView().findViewById(R.id.original_address)).getText().toString());
        ViewGroup options = choice.requireView().findViewById(R.id.address_option_holder);
        options.getChildAt(0).performClick();
        choice.requireView().findViewById(R.id.confirm_selection).performClick();

        assertNotNull(wizardPage(wizard, PatientProfilePage.class));
        assertEquals("94110", ((Map<?, ?>) account.get("address")).get("zip_code"));
    }

    @Test
    public void aLocalDealPickupTakesThePharmacyFoundByName() throws Exception {
        // local deals are picked up at a supersaver pharmacy: Walgreens is one here
        List<Map<String, Object>> catalog = State.INSTANCE.getPharmacies();
        List<Map<String, Object>> pharmacies = new ArrayList<>();
        for (Map<String, Object> pharmacy : catalog) {
            pharmacies.add(new HashMap<>(pharmacy));
        }
        pharmacies.get(1).put("is_supersaver", true);
        State.INSTANCE.setPharmacies(pharmacies);
        try {
            pickThePharmacyFoundByName();
        } finally {
            State.INSTANCE.setPharmacies(catalog);
        }
    }

    private void pickThePharmacyFoundByName() throws Exception {
        OrderWizardActivity wizard = payForTheSavedMedication(State.INSTANCE.accountByEmail(EMAIL), "local");
        View page = wizardPage(wizard, PharmacySelectionPage.class).requireView();
        page.findViewById(R.id.choose_diff_pharmacy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup search = (ViewGroup) ((DialogFragment) wizard.getSupportFragmentManager().findFragmentByTag("choose_pharmacy")).requireView();
        ((EditText) search.getChildAt(0)).setText("Walgreens");
        RecyclerView found = (RecyclerView) search.getChildAt(1);
        await(() -> found.getChildCount() > 0 ? found : null).getChildAt(0).performClick();
        page.findViewById(R.id.bottombar).performClick();

        assertNotNull(wizardPage(wizard, ConfirmOrderPage.class));
        assertEquals("1538000102", State.INSTANCE.getCartPharmacies().get(ID));
    }

    @Test
    public void aDeliveryOrderSendsTheAllergyAndConditionFound() throws Exception {
        Map<String, Object> account = accountWithAnAddress();
        OrderWizardActivity wizard = payForTheSavedMedication(account, "delivery");
        transferFromTheDoctorFound(wizard);

        // an allergy and a condition, each found by name
        PatientProfilePage profile = wizardPage(wizard, PatientProfilePage.class);
        addFoundItem(profile, R.id.patient_info_allergies, "allergies", "peni");
        addFoundItem(profile, R.id.patient_info_health_conditions, "conditions", "asth");
        profile.requireView().findViewById(R.id.bottombar).performClick();

        assertNotNull(wizardPage(wizard, ConfirmOrderPage.class));
        Map<?, ?> sent = (Map<?, ?>) account.get("patient_profile");
        assertTrue(String.valueOf(sent), String.valueOf(sent.get("allergies")).contains("Penicillin"));
        assertTrue(String.valueOf(sent), String.valueOf(sent.get("medical_conditions")).contains("Asthma"));
    }

    private static void addFoundItem(PatientProfilePage profile, int section, String tag, String query) throws InterruptedException {
        View view = profile.requireView().findViewById(section);
        ((android.widget.RadioButton) view.findViewById(R.id.patient_info_toggle_yes)).setChecked(true);
        view.findViewById(R.id.patient_info_add_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup search = (ViewGroup) ((DialogFragment) profile.getChildFragmentManager().findFragmentByTag(tag)).requireView();
        ((EditText) search.getChildAt(0)).setText(query);
        RecyclerView found = (RecyclerView) search.getChildAt(1);
        await(() -> found.getChildCount() > 0 ? found : null).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aCartOfTwoFillTypesIsPaidAsTheOneChosen() throws Exception {
        Map<String, String> fillTypes = new java.util.LinkedHashMap<>();
        fillTypes.put("lisinopril", "edlp");
        fillTypes.put("metformin", "delivery");
        OrderWizardActivity wizard = payForTheSavedMedications(State.INSTANCE.accountByEmail(EMAIL), fillTypes);

        // the server refuses the mixed cart: both medications are offered at one fill type, pickup picked
        DialogFragment conflict = await(() -> (DialogFragment) wizard.getSupportFragmentManager().findFragmentByTag("conflictDialog"));
        assertNotNull(conflict);
        ViewGroup options = conflict.requireView().findViewById(R.id.pickup_option_holder);
        for (int i = 0; i < options.getChildCount(); i++) {
            if (((com.lanrono.blinkandroid.widgets.views.SelectPickupTypeView) options.getChildAt(i)).getPriceCategory()
                    == com.lanrono.blinkandroid.common.PriceCategory.edlp) {
                options.getChildAt(i).performClick();
            }
        }
        conflict.requireView().findViewById(R.id.confirm_selection).performClick();

        assertNotNull(wizardPage(wizard, ConfirmOrderPage.class));
        List<Map<String, Object>> cart = State.INSTANCE.getCarts().get(ID);
        assertEquals(2, cart.size());
        for (Map<String, Object> item : cart) {
            assertEquals("edlp", ((Map<?, ?>) item.get("price")).get("price_category"));
        }
    }

    @Test
    public void aMedicationWithoutAPrescriptionRemovedOnThePrescriptionPageLeavesTheCart() throws Exception {
        Map<String, String> fillTypes = new java.util.LinkedHashMap<>();
        fillTypes.put("lisinopril", "delivery");
        fillTypes.put("metformin", "delivery");
        OrderWizardActivity wizard = payForTheSavedMedications(accountWithAnAddress(), fillTypes);
        ViewGroup meds = wizardPage(wizard, PrescriptionConfirmationPage.class).requireView().findViewById(R.id.med_prescription_wrapper);
        assertEquals(2, meds.getChildCount());

        View first = meds.getChildAt(0);
        first.findViewById(R.id.confirm_prescription_no).performClick();
        assertTrue(first.findViewById(R.id.remove_med).isShown());
        first.findViewById(R.id.remove_med).performClick();
        android.app.Dialog spinner = ShadowDialog.getLatestDialog();
        await(() -> meds.getChildCount() == 1 && !spinner.isShowing() ? meds : null);

        assertEquals(1, meds.getChildCount());
        // the page's loading, shown while the medication leaves the cart, stops once the cart is loaded again
        assertTrue(spinner instanceof android.app.ProgressDialog);
        assertFalse(spinner.isShowing());
        assertEquals(1, State.INSTANCE.getCarts().get(ID).size());
        assertFalse(meds.getChildAt(0).findViewById(R.id.remove_med_box).isShown());
    }

    /**
     * In the fill-type choice, the local pickup's change link searches the pharmacies of its
     * pharmacy's zip code, and the pharmacy picked there becomes the pickup's pharmacy.
     */
    @Test
    public void theLocalPickupsChangeLinkSearchesItsPharmacysZipCode() throws Exception {
        Map<String, String> fillTypes = new java.util.LinkedHashMap<>();
        fillTypes.put("lisinopril", "local");
        fillTypes.put("metformin", "delivery");
        // the local deal's pharmacy, as a medication's detail keeps the one found by zip
        String cartPharmacy = State.INSTANCE.getCartPharmacies().get(ID);
        CartManager.get().setLocalPharmacy(new V2Pharmacy(ID, "loc-1", "Mission Street Pharmacy", true, false, true, false, null, null,
                new V2PharmacyLocation(new Address("San Francisco", "CA", "2100 Mission St", null, "94110"), null, null, "4155550111")));
        try {
            OrderWizardActivity wizard = payForTheSavedMedications(State.INSTANCE.accountByEmail(EMAIL), fillTypes);
            DialogFragment conflict = await(() -> (DialogFragment) wizard.getSupportFragmentManager().findFragmentByTag("conflictDialog"));
            ViewGroup options = conflict.requireView().findViewById(R.id.pickup_option_holder);
            // delivery is picked first: the local pickup's link still searches its own pharmacy's zip code
            View local = null;
            for (int i = 0; i < options.getChildCount(); i++) {
                PriceCategory category = ((SelectPickupTypeView) options.getChildAt(i)).getPriceCategory();
                if (category == PriceCategory.delivery) options.getChildAt(i).performClick();
                if (category == PriceCategory.local) local = options.getChildAt(i);
            }
            local.findViewById(R.id.change_pickup_location_link).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            View search = ((DialogFragment) wizard.getSupportFragmentManager().findFragmentByTag("Change Zip Dialog")).requireView();
            assertEquals("94110", ((EditText) search.findViewById(R.id.search_box)).getText().toString());
            RecyclerView found = search.findViewById(R.id.recyclerView);
            View walgreens = await(() -> {
                for (int i = 0; i < found.getChildCount(); i++) {
                    TextView title = found.getChildAt(i).findViewById(R.id.title);
                    if (title != null && title.getText().toString().startsWith("Walgreens")) return found.getChildAt(i);
                }
                return null;
            });
            walgreens.performClick();
            shadowOf(Looper.getMainLooper()).idle();

            // the option now offers Walgreens' zip code, and picked, the cart goes to Walgreens
            assertEquals(wizard.getString(R.string.cart_conflict_update_zip, "94107"),
                    ((TextView) local.findViewById(R.id.change_pickup_location_link)).getText().toString());
            local.performClick();
            // picked, the option names the pharmacy it picks up at
            assertTrue(((TextView) local.findViewById(R.id.subtitle)).getText().toString().startsWith("Pickup at Walgreens"));
            conflict.requireView().findViewById(R.id.confirm_selection).performClick();
            assertNotNull(await(() -> "1538000102".equals(State.INSTANCE.getCartPharmacies().get(ID)) ? ID : null));
        } finally {
            CartManager.get().setLocalPharmacy(null);
            if (cartPharmacy == null) State.INSTANCE.getCartPharmacies().remove(ID); else State.INSTANCE.getCartPharmacies().put(ID, cartPharmacy);
        }
    }

    /** The member's account at the stand-in, holding a delivery address. */
    private static Map<String, Object> accountWithAnAddress() {
        Map<String, Object> account = State.INSTANCE.accountByEmail(EMAIL);
        Map<String, Object> address = new HashMap<>();
        address.put("address1", "2200 Mission St");
        address.put("city", "San Francisco");
        address.put("state", "CA");
        address.put("zip_code", "94110");
        account.put("address", address);
        return account;
    }
    /** The confirm page's delivery address row opens the address page alone; the address sent there shows on the confirm page it brings back. */
    @Test
    @Config(qualifiers = "h2400dp")
    public void theConfirmPagesDeliveryAddressRowEditsTheAddressTheOrderGoesTo() throws Exception {
        Map<String, Object> account = accountWithAnAddress();
        OrderWizardActivity wizard = payForTheSavedMedication(account, "delivery");
        transferFromTheDoctorFound(wizard);
        wizardPage(wizard, PatientProfilePage.class).requireView().findViewById(R.id.bottombar).performClick();
        ConfirmOrderPage confirm = wizardPage(wizard, ConfirmOrderPage.class);
        TextView address = await(() -> (TextView) confirm.requireView().findViewById(R.id.delivery_address));
        assertTrue(address.getText().toString().startsWith("2200 Mission St"));

        ((View) address.getParent()).performClick();
        View page = wizardPage(wizard, DeliveryAddressPage.class).requireView();
        ((EditText) page.findViewById(R.id.address_line_1)).setText("2100 Mission St");
        page.findViewById(R.id.bottombar).performClick();

        ConfirmOrderPage back = wizardPage(wizard, ConfirmOrderPage.class);
        TextView shown = await(() -> {
            TextView row = back.requireView().findViewById(R.id.delivery_address);
            return row != null && row.getText().toString().startsWith("2100 Mission St") ? row : null;
        });
        assertEquals("2100 Mission St", ((Map<?, ?>) account.get("address")).get("address1"));
        assertNotNull(shown);
    }

    /**
     * A delivery address typed while an order of the account is still in flight (its details loaded,
     * as the post-purchase page loads them) goes on only once the warning that it changes that order's
     * address too is agreed to.
     */
    @Test
    public void aDeliveryAddressTypedWithAnOrderInFlightIsAgreedToFirst() throws Exception {
        Map<String, Object> account = State.INSTANCE.accountByEmail(EMAIL);
        account.remove("address");
        OrderWizardActivity wizard = payForTheSavedMedication(account, "delivery");
        // Pat's atorvastatin order, still to be picked up
        List<Object> loaded = new ArrayList<>();
        com.lanrono.blinkandroid.api.ApiManager.get().getOrderDetails("ord-5001").subscribe(loaded::add);
        await(() -> loaded.isEmpty() ? null : loaded);
        transferFromTheDoctorFound(wizard);

        typeTheStreetWithAnotherZip(wizard);
        AlertDialog warning = await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                ? (AlertDialog) ShadowDialog.getLatestDialog() : null);
        assertEquals(wizard.getString(R.string.update_all_in_flight_orders_warning),
                ((TextView) warning.findViewById(android.R.id.message)).getText().toString());
        warning.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();

        assertNotNull(await(() -> (DialogFragment) wizard.getSupportFragmentManager().findFragmentByTag("address_selection")));
    }

    /** Types the street with a zip code other than the one it verifies to, and goes on. */
    private static void typeTheStreetWithAnotherZip(OrderWizardActivity wizard) throws Exception {
        View page = wizardPage(wizard, DeliveryAddressPage.class).requireView();
        ((EditText) page.findViewById(R.id.address_line_1)).setText("2100 Mission St");
        ((EditText) page.findViewById(R.id.address_city)).setText("San Francisco");
        ((EditText) page.findViewById(R.id.address_state)).setText("CA");
        ((EditText) page.findViewById(R.id.address_zip)).setText("94107");
        page.findViewById(R.id.bottombar).performClick();
    }
}
