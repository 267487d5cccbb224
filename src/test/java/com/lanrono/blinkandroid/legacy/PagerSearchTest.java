package com.lanrono.blinkandroid.legacy;

import static com.lanrono.blinkandroid.host.AppHost.waitForTheServer;
import static com.lanrono.blinkandroid.host.AppHost.waitWhile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.lanrono.blinkandroid.DeeplinkHandlerActivity;
import com.lanrono.blinkandroid.PagerMainActivity;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.adapters.SavedMedicationsAdapter;
import com.lanrono.blinkandroid.activities.medication.MedicationDetailsActivity;
import com.lanrono.blinkandroid.ui.search.pharmacy.PharmacySearchMapActivity;
import com.lanrono.blinkandroid.dialogs.CancelConfirmDialog;
import com.lanrono.blinkandroid.service.components.medication.purchase.CancelPurchaseServiceAction;
import com.lanrono.blinkandroid.util.SharedPreferencesUtils;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import server.BlinkServer;
import server.OrderEndpoints;
import server.State;

/**
 * A search link opens the pager's search, which lists the popular medications; a row opens its page,
 * where the user chooses a dosage and quantity and saves the medication. My Meds' add row opens the same search.
 */
@RunWith(RobolectricTestRunner.class)
public class PagerSearchTest {

    /** The screens track their steps with the analytics client, sent to the stand-in server. */
    @Before
    public void analytics() {
        PushAnalyticsTest.installAnalytics();
    }

    /**
     * The qualifiers give the phone configuration, so the search box and the bottom bar are
     * checked as laid out on a phone.
     */
    @Test
    @Config(qualifiers = app.testing.OnScreen.PHONE)
    public void searchLinkListsPopularMedicationsAndOpensOne() throws InterruptedException {
        // `openFromSearch` also clicks the Atorvastatin row, but this test only inspects the pager
        // left in `searchPager`.
        openFromSearch();
        // Advancing 600 ms of looper time runs the pager's delayed posts before its views are
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        // on a phone the search box shows what it is for and the list runs to the bottom, under no tab bar of the newer main screen
        PagerMainActivity pager = searchPager.get();
        EditText box = pager.findViewById(R.id.search_box);
        assertEquals(pager.getString(R.string.medication_search_hint), String.valueOf(box.getHint()));
        // A non-null background is the only sign checked that the box is drawn as a field.
        assertTrue(box.getBackground() != null);
        assertFalse(pager.findViewById(R.id.bottom_navigation).isShown());
    }

    @Test
    public void medicationFromSearchTakesItsDosageAndQuantityAndIsSaved() throws InterruptedException {
        Map<String, Object> pat = State.INSTANCE.accountByEmail("pat@example.com");
        // Starting from an empty list lets the wait below tell exactly when the save has reached
        // the server.
        pat.put("prescriptions", Collections.emptyList());
        MedicationDetailsActivity details = openSettledFromSearch();
        TextView dosage = details.findViewById(R.id.dosage_container).findViewById(R.id.value);
        details.findViewById(R.id.dosage_container).performClick();
        // `pick(1)` clicks the second entry of the latest alert dialog, which the dosage row's
        // click has just shown; here that entry is 20mg.
        pick(1);
        details.findViewById(R.id.quantity_container).performClick();
        pick(0);
        assertEquals("20mg", dosage.getText().toString());
        assertEquals("$9.80", ((TextView) details.findViewById(R.id.price)).getText().toString());
        assertEquals(details.getString(R.string.my_medications_pay_button), ((TextView) details.findViewById(R.id.primary_cta_text)).getText().toString());
        details.findViewById(R.id.save_to_my_rx).performClick();
        waitWhile(() -> ((List<?>) pat.get("prescriptions")).isEmpty());
        assertEquals(Collections.singletonList("atorvastatin"), pat.get("prescriptions"));
        // This result code is what the pager acts on below to switch to My Meds.
        assertEquals(PagerMainActivity.RESULT_SHOW_MY_RX, shadowOf(details).getResultCode());
        assertTrue(details.isFinishing());

        // back on the pager, My Meds shows it
        PagerMainActivity pager = searchPager.get();
        // The pager is stopped around the result so it gets it the way an activity covered by the
        // details page would, then goes through restart and resume.
        searchPager.pause().stop();
        // `detailsIntent` is the intent the pager started, and Robolectric matches it against the
        // started activities to find the request code the result answers.
        shadowOf(pager).receiveResult(detailsIntent, PagerMainActivity.RESULT_SHOW_MY_RX, null);
        searchPager.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager viewPager = pager.findViewById(R.id.viewpager);
        // Page 1 of the pager is My Meds, the page the result asks for.
        assertEquals(1, viewPager.getCurrentItem());
        RecyclerView list = viewPager.findViewById(R.id.recycler_view);
        // wherever the headers (vouchers, to pay for) put her medication rows
        java.util.function.BooleanSupplier listed = () -> {
            // Each medication-type position gets a freshly created and bound holder, so a row
            // counts even when it is off screen and not laid out; header positions of other types
            // are skipped.
            RecyclerView.Adapter adapter = list.getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (adapter.getItemViewType(i) != SavedMedicationsAdapter.TYPE_MEDICATION) continue;
                RecyclerView.ViewHolder row = adapter.createViewHolder(list, SavedMedicationsAdapter.TYPE_MEDICATION);
                adapter.bindViewHolder(row, i);
                if ("Atorvastatin (Lipitor)".contentEquals(((TextView) row.itemView.findViewById(R.id.title)).getText())) return true;
            }
            return false;
        };
        // The same supplier is checked again below, so the assertion states the outcome the wait
        // was for.
        waitWhile(() -> !listed.getAsBoolean());
        assertTrue(listed.getAsBoolean());
    }

    @Test
    public void typingANameListsTheMedicationsOfThatNameAndOneOpensItsPage() throws InterruptedException {
        DeepLinkRouteTest.signInPat();
        // no popular medications cached: the list shows them once the pager's own load has landed
        SharedPreferencesUtils.putString("popular_drugs", "");
        PagerMainActivity pager = searchOnThePopularMedications();
        ListView results = pager.findViewById(R.id.search_result);

        // amoxicillin is no popular medication: once typing pauses, the stand-in's name search finds it
        ((EditText) pager.findViewById(R.id.search_box)).setText("amox");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // `getView` with a null convert view inflates and binds a fresh row, so the name read here
        // is what position 0 currently holds.
        waitWhile(() -> results.getCount() != 1
                || !"Amoxicillin".contentEquals(((TextView) results.getAdapter().getView(0, null, results).findViewById(R.id.name)).getText()));
        View row = results.getAdapter().getView(0, null, results);
        assertEquals("Amoxicillin", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("Amoxil", ((TextView) row.findViewById(R.id.alternateName)).getText().toString());
        row.performClick();

        Intent details = shadowOf(pager).getNextStartedActivity();
        assertEquals(MedicationDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The action carries the medication's slug with the `mn-` prefix, the same form
        // `amoxicillinPage` builds for amoxicillin.
        assertEquals("mn-amoxicillin", details.getAction());
    }

    @Test
    public void theSearchBarsClearIconErasesTheNameAndListsThePopularMedicationsAgain() throws InterruptedException {
        DeepLinkRouteTest.signInPat();
        PagerMainActivity pager = searchOnThePopularMedications();
        ListView results = pager.findViewById(R.id.search_result);
        EditText box = pager.findViewById(R.id.search_box);
        View clear = pager.findViewById(R.id.cancel_icon);
        box.setText("amox");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitWhile(() -> results.getCount() != 1);
        // The clear icon shows only while the box holds text.
        assertEquals(View.VISIBLE, clear.getVisibility());

        clear.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", box.getText().toString());
        // After clearing, the icon is hidden as `INVISIBLE`, not `GONE`, so the bar keeps its
        // layout.
        assertEquals(View.INVISIBLE, clear.getVisibility());
        // More than two rows means the header plus the popular medications are back in place of
        // the single name result.
        assertTrue(results.getCount() > 2);
        assertEquals("Atorvastatin", ((TextView) results.getAdapter().getView(1, null, results).findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void aNamesResultsStayWhenThePagerComesBack() throws InterruptedException {
        DeepLinkRouteTest.signInPat();
        PagerMainActivity pager = searchOnThePopularMedications();
        ListView results = pager.findViewById(R.id.search_result);
        ((EditText) pager.findViewById(R.id.search_box)).setText("amox");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitWhile(() -> results.getCount() != 1);

        // the user steps away and comes back to the search
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(pager);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(pager);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.getCount());
    }

    /** The pager the search link opens, once its search (half a second on) lists the popular medications. */
    private static PagerMainActivity searchOnThePopularMedications() throws InterruptedException {
        // The handler is only created; the intent it starts, search extras included, is what the
        // pager is built from.
        DeeplinkHandlerActivity handler = Robolectric.buildActivity(DeeplinkHandlerActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("lanrono://search"))).create().get();
        PagerMainActivity pager = Robolectric.buildActivity(PagerMainActivity.class,
                shadowOf(handler).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ListView results = pager.findViewById(R.id.search_result);
        // Two rows are the header plus at least one popular medication.
        waitWhile(() -> results.getCount() < 2);
        return pager;
    }

    @Test
    public void myMedsAddRowOpensTheSearchOnThePopularMedications() throws InterruptedException {
        DeepLinkRouteTest.signInPat();
        DeeplinkHandlerActivity handler = Robolectric.buildActivity(DeeplinkHandlerActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("lanrono://my_meds"))).create().get();
        PagerMainActivity pager = Robolectric.buildActivity(PagerMainActivity.class,
                shadowOf(handler).getNextStartedActivity()).setup().get();
        RecyclerView meds = pager.findViewById(R.id.viewpager).findViewById(R.id.recycler_view);
        View add = null;
        // Up to 600 rounds of a real 50 ms sleep, roughly 30 seconds, each idling the looper so
        // server answers can bind the list before the add row is searched for again.
        for (int i = 0; i < 600 && add == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            // the add row follows the medications (and the paid ones Pat's orders hold)
            for (int row = 0; row < meds.getAdapter().getItemCount() && add == null; row++) {
                if (meds.getAdapter().getItemViewType(row) != SavedMedicationsAdapter.TYPE_ADD_MEDICATION) continue;
                // Scrolling lays the row out, since `findViewHolderForAdapterPosition` returns
                // null for a position with no laid-out holder; a null leaves `add` unset and the
                // search continues.
                meds.scrollToPosition(row);
                shadowOf(Looper.getMainLooper()).idle();
                RecyclerView.ViewHolder holder = meds.findViewHolderForAdapterPosition(row);
                add = holder == null ? null : holder.itemView;
            }
        }
        ListView results = pager.findViewById(R.id.search_result);
        // The search list stays hidden while My Meds is shown.
        assertFalse(results.isShown());

        // If no add row was found in time, `add` is still null and this click throws.
        add.performClick();
        waitWhile(() -> !results.isShown() || results.getCount() < 2);
        assertTrue(results.isShown());
        assertEquals("Atorvastatin", ((TextView) results.getAdapter().getView(1, null, results).findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void customQuantityIsTheMedicationsQuantity() throws InterruptedException {
        String selection = State.INSTANCE.accountByEmail("pat@example.com").get("id") + "/atorvastatin";
        // Removing any earlier choice lets the wait below see only the one this test makes.
        State.INSTANCE.getSelections().remove(selection);
        MedicationDetailsActivity details = openSettledFromSearch();
        TextView dosage = details.findViewById(R.id.dosage_container).findViewById(R.id.value);
        details.findViewById(R.id.dosage_container).performClick();
        pick(1);
        details.findViewById(R.id.quantity_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the list's last row is the custom quantity
        pick(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems().length - 1);
        AlertDialog custom = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) custom.findViewById(R.id.value)).setText("45");
        custom.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitWhile(() -> State.INSTANCE.getSelections().get(selection) == null);

        // The first half of the stored pair names the medication and dosage, `atorvastatin-20` for
        // the 20mg picked above.
        assertEquals("atorvastatin-20", State.INSTANCE.getSelections().get(selection).getFirst());
        // Read through `Number` so the comparison holds whatever numeric type the stored quantity
        // has.
        assertEquals(45.0, ((Number) State.INSTANCE.getSelections().get(selection).getSecond().get("raw_quantity")).doubleValue(), 0);

        // a listed quantity picked since stays when the custom quantity is asked again and cancelled
        TextView quantity = details.findViewById(R.id.quantity_container).findViewById(R.id.value);
        details.findViewById(R.id.quantity_container).performClick();
        pick(0);
        String listed = quantity.getText().toString();
        details.findViewById(R.id.quantity_container).performClick();
        pick(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems().length - 1);
        // Cancelling the custom dialog must leave the quantity row as the last listed pick set it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(listed, quantity.getText().toString());
    }

    @Test
    public void aCustomQuantityConfirmedEmptyKeepsTheQuantityChosenSince() throws InterruptedException {
        MedicationDetailsActivity details = openSettledFromSearch();
        TextView quantity = details.findViewById(R.id.quantity_container).findViewById(R.id.value);
        details.findViewById(R.id.dosage_container).performClick();
        pick(1);
        // A custom 45 is confirmed first, so the listed pick afterwards replaces a custom
        // quantity.
        confirmCustomQuantity(details, "45");
        details.findViewById(R.id.quantity_container).performClick();
        pick(0);
        String listed = quantity.getText().toString();

        // Confirming with nothing typed must keep the listed quantity, neither clearing the row
        // nor going back to 45.
        confirmCustomQuantity(details, "");
        assertEquals(listed, quantity.getText().toString());
    }

    /**
     * Opens the quantity list, picks its last entry, the custom quantity, types the amount,
     * confirms, and idles the looper so the page takes the answer.
     */
    private static void confirmCustomQuantity(MedicationDetailsActivity details, String typed) {
        details.findViewById(R.id.quantity_container).performClick();
        pick(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems().length - 1);
        AlertDialog custom = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) custom.findViewById(R.id.value)).setText(typed);
        custom.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void turningOffAutoPayOnTheMedicationPageCancelsIt() throws InterruptedException {
        Map<String, Object> pat = State.INSTANCE.accountByEmail("pat@example.com");
        // Pat pays for amoxicillin by auto-pay (none of it waits at the pharmacy)
        DeepLinkRouteTest.signInPat();
        // Set after signing in, so the sign-in does not change the auto-pay list before the page
        // loads it.
        pat.put("autopay", Collections.singletonList("amoxicillin"));
        MedicationDetailsActivity details = Robolectric.buildActivity(MedicationDetailsActivity.class, amoxicillinPage())
                .setup().get();
        TextView turnOff = details.findViewById(R.id.cancel_auto_pay);
        // The turn-off link gets its listener once the page has bound the auto-pay panel, so this
        // waits for that binding.
        waitWhile(() -> !turnOff.hasOnClickListeners());
        // the auto-pay panel tells nothing was filled yet and offers to pay now or turn auto-pay off
        assertEquals(details.getString(R.string.mdv_no_fills), ((TextView) details.findViewById(R.id.no_fills_text)).getText().toString());
        assertTrue(details.findViewById(R.id.no_fills_text).isShown());
        assertEquals(details.getString(R.string.mdv_autopay_pay_now), ((TextView) details.findViewById(R.id.autopay_pay_now)).getText().toString());
        assertEquals(details.getString(R.string.mdv_turn_off_auto_pay), turnOff.getText().toString());
        assertTrue(turnOff.isShown());
        // The click shows the cancel dialog as a fragment tagged `dialog`; the idle lets it attach
        // before its view is used.
        turnOff.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // any of the reasons offered turns it off
        ((DialogFragment) details.getSupportFragmentManager().findFragmentByTag("dialog")).getView()
                .findViewById(R.id.cancel_1).performClick();
        waitWhile(() -> !((List<?>) pat.get("autopay")).isEmpty());

        assertEquals(Collections.emptyList(), pat.get("autopay"));
    }

    @Test
    public void aSavedMedicationsPageRemovesItFromTheMembersMedsAndStaysOpen() throws InterruptedException {
        DeepLinkRouteTest.signInPat();
        Map<String, Object> pat = State.INSTANCE.accountByEmail("pat@example.com");
        // The account's list is kept, replaced with atorvastatin alone, and put back in the
        // finally block so later tests see it unchanged.
        List<?> saved = (List<?>) pat.get("prescriptions");
        pat.put("prescriptions", Collections.singletonList("atorvastatin"));
        try {
            MedicationDetailsActivity page = Robolectric.buildActivity(MedicationDetailsActivity.class, MedicationDetailsActivity.getIntent(
                    RuntimeEnvironment.getApplication(), "mn-atorvastatin", "Atorvastatin", null, "med_name")).setup().get();
            TextView save = page.findViewById(R.id.save_to_my_rx_text);
            // The button reads remove once the page knows the medication is saved.
            waitWhile(() -> !page.getString(R.string.remove_from_my_medications).contentEquals(save.getText()));
            waitForTheServer(); // the page's other loads answered, so none comes back after the removal
            // A dosage and quantity are chosen before the button is used, as the save does on a
            // fresh medication.
            AccountSettingsTest.choose(page, R.id.dosage_container, 0);
            AccountSettingsTest.choose(page, R.id.quantity_container, 0);
            page.findViewById(R.id.save_to_my_rx).performClick();
            // The wait ends only when both the server list is empty and the label has flipped
            // back, so neither check below can race the other.
            waitWhile(() -> !((List<?>) pat.get("prescriptions")).isEmpty()
                    || !page.getString(R.string.save_to_my_medications).contentEquals(save.getText()));

            // the page stays, now offering to save it again
            assertEquals(page.getString(R.string.save_to_my_medications), save.getText().toString());
            assertTrue(!page.isFinishing());
        } finally {
            pat.put("prescriptions", saved);
        }
    }

    @Test
    public void aMedicationPageWithNothingToPickUpOffersNoCancel() throws InterruptedException {
        BlinkServer.reset();
        DeepLinkRouteTest.signInPat();
        MedicationDetailsActivity page = Robolectric.buildActivity(MedicationDetailsActivity.class, amoxicillinPage()).setup().get();
        TextView dosage = page.findViewById(R.id.dosage_container).findViewById(R.id.value);
        View progress = page.findViewById(R.id.progress);
        // The page is settled once the dosage row is bound and the spinner is gone.
        waitWhile(() -> dosage.getText().length() == 0 || progress.getVisibility() != View.GONE);

        // none of Pat's amoxicillin waits at the pharmacy: no cancel, no pickup's pharmacy search, no pay of the saved sheet
        assertFalse(page.findViewById(R.id.cancel_med).isShown());
        assertFalse(page.findViewById(R.id.pharmacy_search).isShown());
        // The null check covers a page whose layout has no pay button at all.
        assertTrue(page.findViewById(R.id.button_pay) == null || !page.findViewById(R.id.button_pay).isShown());
        // nor is it paid by auto-pay: no auto-pay panel with its turn-off link
        assertFalse(page.findViewById(R.id.cancel_auto_pay).isShown());
    }

    @Test
    public void anOpenPurchaseShowsItsPickupOnTheMedicationPageWhoseCancelCancelsIt() throws Exception {
        DeepLinkRouteTest.signInPat();
        // Run before the order is placed, so only this test's page answers the cancel.
        dropLeftCancelListeners();
        // The order is placed before the page is built, so the page's first load finds it waiting
        // for pickup.
        Map<String, Object> item = orderAmoxicillin();
        MedicationDetailsActivity page = Robolectric.buildActivity(MedicationDetailsActivity.class, amoxicillinPage()).setup().get();
        View pickup = page.findViewById(R.id.purchase_complete);
        waitWhile(() -> !pickup.isShown());
        // the pickup's pharmacy search opens the pharmacies' map
        assertEquals(page.getString(R.string.settings_find_your_pharmacy), ((TextView) page.findViewById(R.id.pharmacy_search)).getText().toString());
        page.findViewById(R.id.pharmacy_search).performClick();
        // The map screen is the next activity the page started.
        assertEquals(PharmacySearchMapActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        page.findViewById(R.id.cancel_med).performClick();
        cancelForAReason(page);

        assertEquals("canceled", item.get("status_type"));
        assertEquals(page.getString(R.string.cancel_purchase_complete_body), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void turningOffAutoPayWithAnOpenPurchaseCancelsThePurchase() throws Exception {
        DeepLinkRouteTest.signInPat();
        dropLeftCancelListeners();
        Map<String, Object> pat = State.INSTANCE.accountByEmail("pat@example.com");
        // Both auto-pay and an open purchase are set up, so the link offers the combined turn-off
        // and cancel.
        pat.put("autopay", Collections.singletonList("amoxicillin"));
        Map<String, Object> item = orderAmoxicillin();
        MedicationDetailsActivity page = Robolectric.buildActivity(MedicationDetailsActivity.class, amoxicillinPage()).setup().get();
        TextView turnOff = page.findViewById(R.id.cancel_auto_pay);
        waitWhile(() -> !turnOff.hasOnClickListeners());
        // the purchase waits at the pharmacy: the link turns auto-pay off and cancels it
        assertEquals(page.getString(R.string.mdv_turn_off_auto_pay_and_cancel), turnOff.getText().toString());
        assertTrue(page.findViewById(R.id.ready_for_pickup_text).isShown());
        turnOff.performClick();
        cancelForAReason(page);
        // Removing the auto-pay entry leaves Pat's account without auto-pay for later tests.
        pat.remove("autopay");

        assertEquals("canceled", item.get("status_type"));
        assertEquals(page.getString(R.string.cancel_purchase_complete_body), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /**
     * Screens earlier tests left resumed still take the static bus's events: a cancel confirmed here would cancel the
     * purchases they show too, and each would answer the cancel. Those that take cancels leave the bus.
     */
    static void dropLeftCancelListeners() {
        // The predicate receives each left subscriber with its event types and selects those
        // listening for either cancel event; only these leave the bus.
        DeepLinkRouteTest.leaveTheBus((left, events) -> events.contains(CancelConfirmDialog.OnCancelConfirmedEvent.class)
                || events.contains(CancelPurchaseServiceAction.onCancelPurchaseEvent.class));
    }

    @Test
    public void choosingAnotherFormTakesItsOnlyDosageWhoseQuantityIsChosenAtTheStandIn() throws InterruptedException {
        DeepLinkRouteTest.signInPat();
        String selection = State.INSTANCE.accountByEmail("pat@example.com").get("id") + "/amoxicillin";
        State.INSTANCE.getSelections().remove(selection);
        MedicationDetailsActivity page = Robolectric.buildActivity(MedicationDetailsActivity.class, amoxicillinPage()).setup().get();
        // amoxicillin comes as capsules and tablets: the tablet, of one dosage, takes it
        AccountSettingsTest.choose(page, R.id.form_container, 1);
        // Read right after the form choice, before the quantity is chosen, to show the dosage came
        // from the form alone.
        String dosage = ((TextView) page.findViewById(R.id.dosage_container).findViewById(R.id.value)).getText().toString();
        AccountSettingsTest.choose(page, R.id.quantity_container, 0);
        waitWhile(() -> State.INSTANCE.getSelections().get(selection) == null);

        assertEquals("875mg", dosage);
        // The stored id pairs slug and dosage, so 875mg gives `amoxicillin-875`.
        assertEquals("amoxicillin-875", State.INSTANCE.getSelections().get(selection).getFirst());
    }

    /** A new order of Pat's amoxicillin at the stand-in; its item, still to be picked up. */
    private static Map<String, Object> orderAmoxicillin() {
        // `med_id` follows the same slug-and-dosage form as the selection ids, here the 500mg
        // dosage.
        Map<String, Object> line = new java.util.HashMap<>();
        line.put("med_id", "amoxicillin-500");
        line.put("slug", "amoxicillin");
        line.put("formatted_name", "Amoxicillin");
        Map<String, Object> order = OrderEndpoints.INSTANCE.placeOrder(State.INSTANCE.accountByEmail("pat@example.com"), "$6.30",
                Collections.singletonList(line));
        return ((List<Map<String, Object>>) order.get("items")).get(0);
    }

    private static Intent amoxicillinPage() {
        return MedicationDetailsActivity.getIntent(RuntimeEnvironment.getApplication(), "mn-amoxicillin", "Amoxicillin", null, "med_name");
    }

    /** Picks a reason in the page's cancel dialog and waits for the cancel's answer. */
    private static void cancelForAReason(MedicationDetailsActivity page) throws InterruptedException {
        // Idling first lets the cancel dialog fragment the click showed attach its view.
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("dialog")).getView()
                .findViewById(R.id.cancel_1).performClick();
        // A `ProgressDialog` is itself an `AlertDialog`, so the wait skips it and ends only when
        // the result dialog is the latest one.
        waitWhile(() -> ShadowAlertDialog.getLatestAlertDialog() == null
                || ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog);
    }

    private static void pick(int item) {
        // The idle before lets the list dialog the caller's click opened be shown; the idle after
        // lets the page handle the chosen item.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent openFromSearch() throws InterruptedException {
        DeepLinkRouteTest.signInPat();
        DeeplinkHandlerActivity handler = Robolectric.buildActivity(DeeplinkHandlerActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("lanrono://search"))).create().get();
        Intent next = shadowOf(handler).getNextStartedActivity();
        // The controller is kept so a test can later drive the pager's lifecycle and hand it
        // results.
        searchPager = Robolectric.buildActivity(PagerMainActivity.class, next).setup();
        PagerMainActivity pager = searchPager.get();

        ListView results = pager.findViewById(R.id.search_result);
        waitWhile(() -> results.getCount() < 2);
        // Row 0 is the popular list's header.
        View row = results.getAdapter().getView(1, null, results);
        assertEquals("Atorvastatin", ((TextView) row.findViewById(R.id.name)).getText().toString());
        // A gone coming-soon label means the row is clickable into a medication page.
        assertEquals(View.GONE, row.findViewById(R.id.comingSoon).getVisibility());
        row.performClick();
        Intent details = shadowOf(pager).getNextStartedActivity();
        assertEquals(MedicationDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Kept as the request intent that `receiveResult` matches when handing the pager the
        // page's result.
        detailsIntent = details;
        return details;
    }

    /** The pager the last search opened, and the medication page it started. */
    private static ActivityController<PagerMainActivity> searchPager;
    /**
     * Both fields are overwritten by each `openFromSearch` call.
     */
    private static Intent detailsIntent;

    /** The medication page a search row opens, once its dosage and quantity rows are bound and settled. */
    private static MedicationDetailsActivity openSettledFromSearch() throws InterruptedException {
        // The page is built from the very intent the pager started, as the app would launch it.
        MedicationDetailsActivity details = Robolectric.buildActivity(MedicationDetailsActivity.class, openFromSearch())
                .setup().get();
        TextView dosage = details.findViewById(R.id.dosage_container).findViewById(R.id.value);
        // the rows are chosen from once the formulations have bound them (the spinner then goes)
        View progress = details.findViewById(R.id.progress);
        // Both conditions are needed: the dosage text can appear before the spinner is hidden.
        waitWhile(() -> dosage.getText().length() == 0 || progress.getVisibility() != View.GONE);
        // more formulation answers can bind the rows anew a moment later (medication pages an earlier
        // test left resumed take this page's events from the static bus and fetch them too); they land within a second
        for (int i = 0; i < 20; i++) {
            // Twenty rounds of a real 50 ms sleep, about one second, each idling the looper so
            // late formulation answers bind before the test picks from the rows.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return details;
    }
}
