/*
 * Exercises the account rows of the older settings screen and the screens they open, under
 * Robolectric, against the in-process BlinkServer whose State holds the accounts as live maps.
 * Most tests start from openSettingsAsPat, which resets the server, signs in through
 * DeepLinkRouteTest.signInPat and builds SettingsActivity. row then finds a settings row by the
 * exact text it shows, and openFromSettings taps it and builds the activity from the intent the
 * settings started. Server answers arrive on other threads, so tests poll with AppHost.waitWhile,
 * which idles the main looper between sleeps, until the screen or the server's maps show the
 * result. texts and shownViews flatten view trees into pipe-delimited text or visible views for
 * the assertions.
 */
package com.lanrono.blinkandroid.legacy;

import static com.lanrono.blinkandroid.host.AppHost.waitWhile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.PagerMainActivity;
import com.lanrono.blinkandroid.SettingsActivity;
import com.lanrono.blinkandroid.WebViewActivity;
import com.lanrono.blinkandroid.AppController;
import com.lanrono.blinkandroid.AuthFlowActivity;
import com.lanrono.blinkandroid.activities.account.ChangePasswordActivity;
import com.lanrono.blinkandroid.activities.account.CouponActivity;
import com.lanrono.blinkandroid.activities.account.EmployerCodeActivity;
import com.lanrono.blinkandroid.activities.account.OrderDetailActivity;
import com.lanrono.blinkandroid.activities.account.OrderHistoryActivity;
import com.lanrono.blinkandroid.activities.account.UpdateMultiplePaymentActivity;
import com.lanrono.blinkandroid.activities.account.UpdateProfileInformationActivity;
import com.lanrono.blinkandroid.activities.account.WalletTransactionActivity;
import com.lanrono.blinkandroid.activities.info.ContactUsActivity;
import com.lanrono.blinkandroid.activities.info.PatientInstructionsActivity;
import com.lanrono.blinkandroid.activities.medication.MedicationDetailsActivity;
import com.lanrono.blinkandroid.activities.medication.SendToPatientActivity;
import com.lanrono.blinkandroid.auth.BlinkSession;
import com.lanrono.blinkandroid.db.BlinkDatabaseHelper;
import com.lanrono.blinkandroid.db.models.PaymentCard;
import com.lanrono.blinkandroid.host.AppHost;
import com.lanrono.blinkandroid.service.components.Components;
import com.lanrono.blinkandroid.service.components.manageaccount.authenticate.SessionExpiredEvent;
import com.lanrono.blinkandroid.util.SharedPreferencesUtils;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.BlinkServer;
import server.LegacyEndpoints;
import server.OrderEndpoints;
import server.State;

/**
 * The account rows of the older settings screen (the pager's overflow opens it; the main screen's
 * account tab opens the same screens): a member's order history lists the order the stand-in holds
 * and opens its detail; the profile form saves a changed name; the password screen changes the
 * password. Its other rows: contact us shows the service hours and the email; the FAQ row shows its page; the patient
 * instructions lead to the pharmacy card; the coupon screen
 * applies a valid code; the wallet shows the balance, or with no activity its zero state and email link; update payment deletes a saved card; the employer code
 * joins an employer, whose logo the medication pages show (a code of none is told so); provider mode sends a medication to a patient's phone;
 * the logout footer signs the member out, as does the OK of the prompt a session the server ended shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {

    /** The screens track their steps with the analytics client, sent to the stand-in server. */
    @Before
    public void analytics() {
        // Runs before every test, because each test builds its activities in a fresh Robolectric
        // application, which would otherwise have no analytics client to send the screens' steps
        // through.
        PushAnalyticsTest.installAnalytics();
    }

    /** The stand-in's accounts as the data file gives them, for the tests after these. */
    @After
    public void resetServer() {
        // An @After method runs even when the test failed, so account edits a failing test leaves
        // behind (a changed name, a removed gender, an emptied order list) do not reach the next
        // test. Several tests also reset at their start through openSettingsAsPat.
        BlinkServer.reset();
    }

    /**
     * The order detail's rows are checked by their joined texts plus the positions whose cancel
     * button shows. The history row's $11.70 price is already asserted inside openPatsOrderDetail.
     */
    @Test
    public void orderHistoryListsTheMembersOrderAndOpensItsDetail() throws Exception {
        // Resets the server, signs in and walks settings, then history, then detail, so the detail
        // lists the data file's first order for the signed-in account.
        OrderDetailActivity screen = openPatsOrderDetail();
        // The detail is one RecyclerView holding a header row, one row per medication and a totals
        // row, read below in adapter order.
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        StringBuilder shown = new StringBuilder();
        List<Integer> cancels = new ArrayList<>();
        // Iterates adapter positions, not attached children, so rows beyond the first screenful
        // are read too.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // A position is bound only once it is laid out. Scrolling to it and idling the looper
            // lets the layout run; otherwise findViewHolderForAdapterPosition below can return
            // null for a row off screen.
            rows.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            // Each holder's itemView is read right after its scroll, before later scrolls can
            // recycle it for another position.
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            texts(row, shown);
            // A row counts only if it has a cancel view and that view, with its parents, is
            // visible. Rows that carry a hidden cancel therefore do not add their position.
            if (row.findViewById(R.id.cancel) != null && row.findViewById(R.id.cancel).isShown()) cancels.add(i);
        }

        // the order's number, then each medication with its state: one to pick up, one filled
        assertTrue(shown.toString().startsWith("|ord-5001|"));
        assertTrue(shown.toString().contains("|Atorvastatin|"));
        // The status is compared through the app's string resource, so the check follows the app's
        // wording rather than a fixed English text. The same holds for the completed status below.
        assertTrue(shown.toString().contains("|" + screen.getString(R.string.order_status_ready_for_pickup) + "|"));
        assertTrue(shown.toString().contains("|Lisinopril|"));
        assertTrue(shown.toString().contains("|" + screen.getString(R.string.order_status_completed) + "|"));
        // of the header, the two medications and the totals, only Atorvastatin's row offers a cancel
        assertEquals(java.util.Collections.singletonList(1), cancels);
    }

    /**
     * Checks that an order paid partly from the wallet shows each item price, the wallet charge
     * and both totals.
     */
    @Test
    public void orderDetailsOfAnOrderPaidPartlyFromTheWalletShowEachPriceTheWalletChargeAndTheSubtotal() throws Exception {
        // Opened before the order is edited, because openSettingsAsPat resets the server and would
        // restore the data file's order over any earlier edit.
        SettingsActivity settings = openSettingsAsPat();
        // $5.00 of Pat's $11.70 order came from her wallet (the older cart's purchase keeps it so), $6.70 by card
        Map<String, Object> order = ((List<Map<String, Object>>) State.INSTANCE.accountByEmail("pat@example.com").get("orders")).get(0);
        // The total is a formatted string, while the wallet charge below is a number, matching how
        // this test expects the order's fields to be held.
        order.put("total", "$6.70");
        order.put("wallet_charge", 5.0);
        // Unlike openPatsOrderDetail, this helper asserts no history price, so the edited total
        // cannot trip a fixed $11.70 check there.
        OrderDetailActivity screen = openFirstOrderDetail(settings);
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        StringBuilder shown = new StringBuilder();
        View totals = null;
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            texts(row, shown);
            // Keeps the row that contains the wallet subtotal holder. If several did, the last one
            // scanned would win, but the test expects only the totals row to carry it.
            if (row.findViewById(R.id.wallet_subtotal_holder) != null) totals = row;
        }

        // The joined texts are passed as the failure message, so a failing run prints everything
        // the detail showed.
        assertTrue(shown.toString(), shown.toString().contains("|Atorvastatin|") && shown.toString().contains("|$7.50|"));
        assertTrue(shown.toString(), shown.toString().contains("|Lisinopril|") && shown.toString().contains("|$4.20|"));
        // isShown also requires the holder's parents to be visible, so a holder left in a hidden
        // container fails here.
        assertTrue(totals.findViewById(R.id.wallet_subtotal_holder).isShown());
        assertEquals("$5.00", ((TextView) totals.findViewById(R.id.wallet_subtotal_price)).getText().toString());
        // The price field holds the pre-wallet sum, $7.50 + $4.20 = $11.70, and the total field
        // below holds that sum less the $5.00 wallet charge.
        assertEquals("$11.70", ((TextView) totals.findViewById(R.id.price)).getText().toString());
        assertEquals("$6.70", ((TextView) totals.findViewById(R.id.total)).getText().toString());
    }

    /**
     * Covers the empty history: no spinner is left visible, and the single link shown leads to the
     * pager's search.
     */
    @Test
    public void orderHistoryOfAMemberWithNoOrdersOffersOnlyItsSearchLink() throws Exception {
        SettingsActivity settings = openSettingsAsPat();
        // The orders are emptied after the reset that openSettingsAsPat runs, but before the
        // history screen requests them, so the server answers with an empty list.
        State.INSTANCE.accountByEmail("pat@example.com").put("orders", new ArrayList<>());
        row(settings, R.string.order_history).performClick();
        OrderHistoryActivity history = Robolectric.buildActivity(OrderHistoryActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        RecyclerView orders = history.findViewById(R.id.recycler_view);
        // Waits until the first row is the empty state's row, recognised by its search link,
        // rather than a loading row. waitWhile gives up after its time limit, and the asserts
        // below then report the failure.
        waitWhile(() -> orders.getChildCount() == 0 || orders.getChildAt(0).findViewById(R.id.search_link) == null);

        // loaded: no spinner is left, and the empty state's link is the one search link shown
        List<View> shown = new ArrayList<>();
        // Collects only views that are actually shown, so hidden spinners or hidden links
        // elsewhere in the layout do not count.
        shownViews(history.getWindow().getDecorView(), shown);
        List<View> links = new ArrayList<>();
        for (View view : shown) {
            // Any visible ProgressBar means loading never finished, and the test fails.
            assertTrue(!(view instanceof android.widget.ProgressBar));
            if (view.getId() == R.id.search_link) links.add(view);
        }
        // Exactly one visible search link: the empty state's own. A duplicate link from another
        // layout part would make this two.
        assertEquals(1, links.size());
        links.get(0).performClick();
        Intent search = shadowOf(history).getNextStartedActivity();
        assertEquals(PagerMainActivity.class.getName(), search.getComponent().getClassName());
        // The extra defaults to false when absent, so an intent without the search flag fails
        // here.
        assertTrue(search.getBooleanExtra("show_search", false));
    }

    /**
     * Depth-first walk that adds a view before its children and prunes at the first view not
     * shown. isShown is false when the view or any ancestor is not visible, or when the view is
     * not attached to a window.
     */
    private static void shownViews(View view, List<View> shown) {
        if (!view.isShown()) return;
        shown.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shownViews(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }

    /**
     * Opens the profile form, checks each field's hint, changes the first name and saves it to the
     * server.
     */
    @Test
    public void profileFormSavesAChangedName() throws Exception {
        // openFromSettings resets the server and signs in anew, so every profile test starts from
        // the data file's account.
        UpdateProfileInformationActivity profile = openFromSettings(R.string.update_profile, UpdateProfileInformationActivity.class);
        // Lets the form's posted work run, so the fields have their loaded values before they are
        // read or overwritten.
        shadowOf(Looper.getMainLooper()).idle();
        assertField(profile.findViewById(R.id.first_name_value), R.string.account_first_name);
        assertField(profile.findViewById(R.id.last_name_value), R.string.account_last_name);
        assertField(profile.findViewById(R.id.mobile_phone_value), R.string.account_phone);
        assertField(profile.findViewById(R.id.zip_code_value), R.string.account_zip);
        assertField(profile.findViewById(R.id.date_of_birth_value), R.string.profile_dob);
        // The two opt-in checkboxes are matched by their labels, which are also string resources.
        assertEquals(profile.getString(R.string.profile_sms_opt_in), ((TextView) profile.findViewById(R.id.sms_check)).getText().toString());
        assertEquals(profile.getString(R.string.profile_med_info_opt_in), ((TextView) profile.findViewById(R.id.med_check)).getText().toString());
        ((EditText) profile.findViewById(R.id.first_name_value)).setText("Patricia");
        // full_width_button is the form's save action. The update is sent to the server and
        // answered off the main thread.
        profile.findViewById(R.id.full_width_button).performClick();
        Map<String, Object> pat = State.INSTANCE.accountByEmail("pat@example.com");
        // Polls the server's account map itself, not the screen, until the new name lands or the
        // wait runs out; the assert below then reports either outcome.
        waitWhile(() -> !"Patricia".equals(pat.get("first_name")));

        assertEquals("Patricia", pat.get("first_name"));
    }

    /**
     * A form whose account is locked shows a message with a link that composes an email about the
     * account change.
     */
    @Test
    public void aLockedProfileFormsEmailLinkWritesAboutTheAccountChange() throws Exception {
        UpdateProfileInformationActivity profile = openFromSettings(R.string.update_profile, UpdateProfileInformationActivity.class);
        TextView message = profile.findViewById(R.id.complete_account_message);
        // The message gets its clickable link only after the form has loaded. Polling ends once
        // the text is Spanned and carries at least one ClickableSpan over its whole length.
        waitWhile(() -> !(message.getText() instanceof android.text.Spanned)
                || ((android.text.Spanned) message.getText()).getSpans(0, message.length(), android.text.style.ClickableSpan.class).length == 0);
        ((android.text.Spanned) message.getText()).getSpans(0, message.length(), android.text.style.ClickableSpan.class)[0].onClick(message);

        // The started intent carries the email intent in EXTRA_INTENT, as a chooser does, so the
        // email's action and fields are read from that inner intent.
        Intent email = shadowOf(profile).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        // The scheme-specific part of a mailto URI is the address itself, without the scheme.
        assertEquals("contact@mail.example", email.getData().getSchemeSpecificPart());
        assertEquals(profile.getString(R.string.account_change_subject), email.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    /**
     * Picks the male radio button by its label and checks what the server stores for it.
     */
    @Test
    public void profileFormSavesTheGenderChosenByItsLabel() throws Exception {
        UpdateProfileInformationActivity profile = openFromSettings(R.string.update_profile, UpdateProfileInformationActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup genders = profile.findViewById(R.id.genderRadioGroup);
        View male = null;
        // The button is found by its label text rather than its index, so the order of the group's
        // buttons does not matter. If two buttons matched, the last one would be taken.
        for (int i = 0; i < genders.getChildCount(); i++) {
            if (profile.getString(R.string.account_male).contentEquals(((TextView) genders.getChildAt(i)).getText())) male = genders.getChildAt(i);
        }
        assertNotNull(male);
        male.performClick();
        profile.findViewById(R.id.full_width_button).performClick();
        Map<String, Object> pat = State.INSTANCE.accountByEmail("pat@example.com");
        // The server is expected to store the value "Male" for the label chosen, and the wait
        // polls the account map for it.
        waitWhile(() -> !"Male".equals(pat.get("gender")));

        assertEquals("Male", pat.get("gender"));
        // Puts a gender value back on the shared account map before resetServer runs, so the map
        // is not left holding this test's choice.
        pat.put("gender", "female");
    }

    /**
     * Back on an edited form opens a save prompt. Its negative button closes the form and sends
     * nothing.
     */
    @Test
    public void backOnAChangedProfileFormAsksToSaveWhoseNoClosesItUnsaved() throws Exception {
        UpdateProfileInformationActivity profile = openFromSettings(R.string.update_profile, UpdateProfileInformationActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        Map<String, Object> pat = State.INSTANCE.accountByEmail("pat@example.com");
        // The name before the edit, compared afterwards to show that nothing was saved.
        Object name = pat.get("first_name");
        ((EditText) profile.findViewById(R.id.first_name_value)).setText("Patricia");
        // onBackPressed is called directly; the unsaved edit is what makes the form prompt instead
        // of closing.
        profile.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(profile.getString(R.string.save_changes), shadowOf(asked).getMessage().toString());
        // The negative button is the prompt's no, which discards the edit.
        asked.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Finishing without a server call: the name on the server stays the one remembered above.
        assertTrue(profile.isFinishing());
        assertEquals(name, pat.get("first_name"));
    }

    /**
     * A form recreated, as on a configuration change, must still save an edit made after the
     * recreation.
     */
    @Test
    public void aProfileFormReCreatedStillSavesAChangedName() throws Exception {
        SettingsActivity settings = openSettingsAsPat();
        row(settings, R.string.update_profile).performClick();
        org.robolectric.android.controller.ActivityController<UpdateProfileInformationActivity> form =
                Robolectric.buildActivity(UpdateProfileInformationActivity.class, shadowOf(settings).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys the activity and builds a new instance from the saved state. The test
        // works only on the new instance from here on.
        UpdateProfileInformationActivity profile = form.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) profile.findViewById(R.id.first_name_value)).setText("Patricia");
        profile.findViewById(R.id.full_width_button).performClick();
        Map<String, Object> pat = State.INSTANCE.accountByEmail("pat@example.com");
        waitWhile(() -> !"Patricia".equals(pat.get("first_name")));

        assertEquals("Patricia", pat.get("first_name"));
    }

    /**
     * Types the current password, a new one and a matching copy, then checks the success dialog
     * and the server's stored password.
     */
    @Test
    public void passwordScreenChangesThePassword() throws Exception {
        // savePasswords types the three fields and taps the toolbar save. The request is answered
        // off the main thread.
        ChangePasswordActivity screen = savePasswords("Blink-2024", "Blink-2025!", "Blink-2025!");
        // the progress dialog shows while the change is sent, then the answer's
        waitWhile(() -> ShadowAlertDialog.getLatestAlertDialog() == null
                || ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog);

        // By now the latest dialog is the answer's, since the wait above ends only once a dialog
        // that is not a ProgressDialog is latest.
        assertEquals(screen.getString(R.string.change_password_success_body),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        Map<String, Object> pat = State.INSTANCE.accountByEmail("pat@example.com");
        // checkPassword checks the server's record, so this proves the change reached the server,
        // not only that the screen said so.
        assertTrue(State.INSTANCE.checkPassword(pat, "Blink-2025!"));
    }

    /**
     * A wrong current password is refused by the server. The error dialog shows, the old password
     * still works and the screen stays open.
     */
    @Test
    public void passwordScreenRefusedAWrongCurrentPasswordSaysSoAndKeepsThePassword() throws Exception {
        ChangePasswordActivity screen = savePasswords("Not-her-2024", "Blink-2025!", "Blink-2025!");
        // the progress dialog shows while the change is sent, then the answer's
        waitWhile(() -> ShadowAlertDialog.getLatestAlertDialog() == null
                || ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog);

        assertEquals(screen.getString(R.string.change_password_error),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        Map<String, Object> pat = State.INSTANCE.accountByEmail("pat@example.com");
        // The original password still matches on the server.
        assertTrue(State.INSTANCE.checkPassword(pat, "Blink-2024"));
        assertTrue(!screen.isFinishing());
    }

    /**
     * A copy that differs from the new password is flagged locally on the copy field. The server's
     * password is unchanged.
     */
    @Test
    public void passwordScreenFlagsANewPasswordItsCopyDoesNotMatchAndSendsNothing() throws Exception {
        ChangePasswordActivity screen = savePasswords("Blink-2024", "Blink-2025!", "Blink-2026!");
        // No wait is needed, because the mismatch is flagged on the main thread when save is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();

        // Only the copy field carries the error. The new password field has none.
        assertEquals("Passwords do not match", ((TextView) screen.findViewById(R.id.verify_password)).getError().toString());
        assertNull(((TextView) screen.findViewById(R.id.new_password)).getError());
        assertTrue(State.INSTANCE.checkPassword(State.INSTANCE.accountByEmail("pat@example.com"), "Blink-2024"));
    }

    /** The settings' password screen, its current password, new password and the new one's copy typed and saved. */
    private static ChangePasswordActivity savePasswords(String current, String chosen, String copy) throws InterruptedException {
        // Each call resets the server and signs in through openFromSettings before the screen
        // opens.
        ChangePasswordActivity screen = openFromSettings(R.string.change_password, ChangePasswordActivity.class);
        // three fields the member types in
        assertTrue(screen.findViewById(R.id.old_password).onCheckIsTextEditor() && screen.findViewById(R.id.verify_password).onCheckIsTextEditor());
        assertField(screen.findViewById(R.id.old_password), R.string.change_password_current);
        assertField(screen.findViewById(R.id.new_password), R.string.change_password_new);
        assertField(screen.findViewById(R.id.verify_password), R.string.account_create_confirm_label);
        ((TextView) screen.findViewById(R.id.old_password)).setText(current);
        ((TextView) screen.findViewById(R.id.new_password)).setText(chosen);
        ((TextView) screen.findViewById(R.id.verify_password)).setText(copy);
        // The save action is the text inside the toolbar's option menu view, not a button of the
        // form.
        screen.findViewById(R.id.option_menu).findViewById(R.id.text).performClick();
        return screen;
    }

    /** A field whose hint tells what goes in it. */
    static void assertField(View field, int hint) {
        // String.valueOf turns a missing hint into the text "null", which fails the comparison
        // instead of throwing.
        assertEquals(field.getContext().getString(hint), String.valueOf(((TextView) field).getHint()));
    }

    /**
     * The contact screen shows the service hours that the settings check cached, the support email
     * and the phone label.
     */
    @Test
    public void contactUsShowsTheServiceHoursAndTheEmail() throws Exception {
        SettingsActivity settings = openSettingsAsPat();
        // the pager's pharmacy tab runs the settings check, which caches the service hours
        Components.settings().checkForUpgrade(AppController.getInstance(RuntimeEnvironment.getApplication()));
        // Polls until the cached hours are non-empty, which means the check's answer has been
        // stored.
        waitWhile(() -> SharedPreferencesUtils.getString("customer_service_hours").isEmpty());
        row(settings, R.string.settings_contact_us).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(ContactUsActivity.class.getName(), next.getComponent().getClassName());
        ContactUsActivity screen = Robolectric.buildActivity(ContactUsActivity.class, next).setup().get();

        // The hours text comes from the server's settings answer, not from a string resource,
        // which is why it is compared literally.
        assertEquals("Mon-Fri 9am-9pm ET", ((TextView) screen.findViewById(R.id.hours)).getText().toString());
        assertEquals(screen.getString(R.string.contact_us_email_address),
                ((TextView) screen.findViewById(R.id.email)).getText().toString());
        // The phone field shows the call-support label rather than a number; tapping it offers the
        // lines, as the phone test at the end shows.
        assertEquals(screen.getString(R.string.contact_us_call_support), ((TextView) screen.findViewById(R.id.phone)).getText().toString());
    }

    @Test
    public void faqRowShowsTheFaqPage() throws Exception {
        // The FAQ row opens the generic web view screen, whose fragment hosts the page.
        WebViewActivity page = openFromSettings(R.string.settings_faqs, WebViewActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // The WebView is taken as the container's first child, so the fragment must have attached
        // it by the time of the idle above.
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.fragment_container)).getChildAt(0);

        // Robolectric's shadow records the last URL passed to the WebView, so nothing is fetched
        // over the network.
        assertEquals("https://pharmacy-app.example/m/faq", shadowOf(web).getLastLoadedUrl());
        assertEquals(page.getString(R.string.settings_faqs), ((TextView) page.getGoodToolBar().findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void patientInstructionsLeadToThePharmacyCard() throws Exception {
        PatientInstructionsActivity help = openFromSettings(R.string.patient_instructions, PatientInstructionsActivity.class);
        // payButton on the instructions screen leads to the pager's pharmacy card page.
        help.findViewById(R.id.payButton).performClick();

        Intent card = shadowOf(help).getNextStartedActivity();
        assertEquals(PagerMainActivity.class.getName(), card.getComponent().getClassName());
        // -1 is returned when the extra is missing, which can never equal the page constant.
        assertEquals(PagerMainActivity.CURRENT_PAGE_PHARMACY_CARD, card.getIntExtra(PagerMainActivity.EXTRA_CURRENT_PAGE, -1));
    }

    /**
     * Tapping the instructions' phone row opens a choice of two lines. The second item is expected
     * to start a dial intent.
     */
    @Test
    public void patientInstructionsPhoneRowCallsTheLineAMemberPicks() throws Exception {
        PatientInstructionsActivity help = openFromSettings(R.string.patient_instructions, PatientInstructionsActivity.class);
        TextView phone = help.findViewById(R.id.phoneNumber);
        assertEquals(help.getString(R.string.contact_us_call_support), phone.getText().toString());
        phone.performClick();
        // Lets the choice dialog show before an item is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // the other-questions line, the second of the two
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);

        Intent dial = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // A dial intent carries a tel URI with the number as the chosen line formats it.
        // ACTION_DIAL opens the dialer without placing the call.
        assertEquals("tel:(555) 555-0101", dial.getDataString());
    }

    /**
     * A code the server accepts closes the coupon screen with RESULT_OK.
     */
    @Test
    public void couponScreenAppliesAValidCode() throws Exception {
        CouponActivity screen = openFromSettings(R.string.settings_apply_promo_code, CouponActivity.class);
        ((EditText) screen.findViewById(R.id.coupon_input)).setText("firstfill");
        // The bottom bar shows the apply label, and tapping it sends the code.
        assertEquals(screen.getString(R.string.coupon_apply), ((TextView) screen.findViewById(R.id.bottombar)).getText().toString());
        screen.findViewById(R.id.bottombar).performClick();
        // The screen finishes only after the server's acceptance arrives, so polling on
        // isFinishing waits for that answer.
        waitWhile(() -> !screen.isFinishing());

        assertTrue(screen.isFinishing());
        // The result code is what the screen set for its caller before finishing.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // the coupon the stand-in applied to Pat's account would come off later tests' orders
        State.INSTANCE.accountByEmail("pat@example.com").remove("coupons");
    }

    /**
     * A code the server does not know leaves the screen open with the server's refusal in its
     * error text.
     */
    @Test
    public void couponScreenTellsTheServersRefusalOfAnUnknownCode() throws Exception {
        CouponActivity screen = openFromSettings(R.string.settings_apply_promo_code, CouponActivity.class);
        ((EditText) screen.findViewById(R.id.coupon_input)).setText("nosuchcode");
        screen.findViewById(R.id.bottombar).performClick();
        TextView error = screen.findViewById(R.id.error_text);
        // The error text stays empty until the refusal arrives, so polling on its length waits for
        // the answer.
        waitWhile(() -> error.getText().length() == 0);

        // Compared literally, because the refusal text comes from the server's answer rather than
        // a string resource.
        assertEquals("This coupon code isn't valid.", error.getText().toString());
        assertTrue(!screen.isFinishing());
        // The server must not have added any coupons entry to the account.
        assertNull(State.INSTANCE.accountByEmail("pat@example.com").get("coupons"));
    }

    @Test
    public void walletActivityShowsTheBalance() throws Exception {
        // The wallet screen fetches the balance when it opens and fills the balance text once the
        // answer arrives.
        WalletTransactionActivity screen = openFromSettings(R.string.wallet_activity, WalletTransactionActivity.class);
        TextView balance = screen.findViewById(R.id.wallet_balance);
        // An empty balance text means the answer has not landed yet.
        waitWhile(() -> balance.getText().length() == 0);

        assertEquals("$5.00", balance.getText().toString());
    }

    /**
     * After the wallet screen closes, the settings' wallet row shows the balance the wallet
     * fetched.
     */
    @Test
    public void backFromTheWalletTheSettingsWalletRowShowsTheBalance() throws Exception {
        SettingsActivity settings = openSettingsAsPat();
        row(settings, R.string.wallet_activity).performClick();
        WalletTransactionActivity screen = Robolectric.buildActivity(WalletTransactionActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        TextView balance = screen.findViewById(R.id.wallet_balance);
        waitWhile(() -> balance.getText().length() == 0);
        // The wallet screen is finished but the settings are not resumed through a controller. The
        // row below is built fresh from the settings adapter's current data.
        screen.finish();

        // row builds the row anew through the adapter, so this reads the adapter's current value
        // rather than a view laid out before the fetch.
        assertEquals("$5.00", ((TextView) row(settings, R.string.wallet_activity).findViewById(R.id.value)).getText().toString());
    }

    @Test
    public void walletActivityWithNoActivityShowsItsZeroStateAndEmailLink() throws Exception {
        // Empties the app's local wallet transactions before the screen opens, so it has no
        // activity to list.
        BlinkDatabaseHelper.deleteAllWalletTransactions();
        WalletTransactionActivity screen = openFromSettings(R.string.wallet_activity, WalletTransactionActivity.class);
        View zeroState = screen.findViewById(R.id.zero_state);
        TextView balance = screen.findViewById(R.id.wallet_balance);
        // Waits both for the zero state to show and for the balance answer, since the two can land
        // separately.
        waitWhile(() -> !zeroState.isShown() || balance.getText().length() == 0);

        StringBuilder shown = new StringBuilder();
        texts(zeroState, shown);
        // texts wraps each TextView's text in pipes, so two texts read "|first||second|". Here
        // that is the zero-state message, then the email link.
        assertEquals("|" + screen.getString(R.string.wallet_zero_state) + "||" + screen.getString(R.string.wallet_email_us) + "|",
                shown.toString());
        screen.findViewById(R.id.wallet_email).performClick();
        // The email link starts a chooser around the email intent, which the next line unwraps.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("info@company.example", email.getData().getSchemeSpecificPart());
    }

    /**
     * A card saved in the app's database and on the server is deleted through the payment list's
     * edit mode.
     */
    @Test
    public void updatePaymentDeletesASavedCard() throws Exception {
        SettingsActivity settings = openSettingsAsPat();
        // a card Pat saved earlier, as the app and the stand-in hold it
        PaymentCard card = new PaymentCard();
        card.id = "card-1881";
        card.brand = "Visa";
        card.lastFour = "1881";
        card.isDefault = true;
        // The local card is tied to the signed-in account from the session, so the payment screen
        // can list it for that account.
        card.associateAccount(BlinkSession.get(RuntimeEnvironment.getApplication()).getBlinkAccount());
        card.save();
        Map<String, Object> pat = State.INSTANCE.accountByEmail("pat@example.com");
        Map<String, Object> saved = new HashMap<>();
        saved.put("id", "card-1881");
        saved.put("brand", "Visa");
        saved.put("last4", "1881");
        saved.put("default", true);
        List<Map<String, Object>> cards = new ArrayList<>();
        cards.add(saved);
        // The server account gets a card with the same id as the local one. The test keeps a
        // reference to this list and waits for it to empty, so it expects the server to remove the
        // card from this very list.
        pat.put("cards", cards);

        row(settings, R.string.update_payment).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(UpdateMultiplePaymentActivity.class.getName(), next.getComponent().getClassName());
        UpdateMultiplePaymentActivity screen = Robolectric.buildActivity(UpdateMultiplePaymentActivity.class, next).setup().get();
        // Lets the list bind its rows before cardRow scans them.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // The card number as the row's card_info text shows it.
        String shown = "\u2022\u2022\u2022\u2022 1881";
        assertNotNull(cardRow(list, shown));
        // The toolbar's option text switches the list into edit mode, which gives each card row
        // its delete action.
        screen.findViewById(R.id.option_menu).findViewById(R.id.text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // cardRow is called again after the mode switch, since the rows may have been rebound and
        // the earlier view may no longer be the one shown.
        assertEquals(screen.getString(R.string.payment_card_delete), ((TextView) cardRow(list, shown).findViewById(R.id.delete)).getText().toString());
        cardRow(list, shown).findViewById(R.id.delete).performClick();
        // Waits for both effects: the server's card list emptied and the row gone from the list.
        waitWhile(() -> !cards.isEmpty() || cardRow(list, shown) != null);

        assertTrue(cards.isEmpty());
        assertNull(cardRow(list, shown));
    }

    /**
     * Joining with a code the server knows shows the employer, puts its logo on the medication
     * page once a dosage and quantity are chosen, and leaving brings the code field back.
     */
    @Test
    public void employerCodeJoinsTheEmployerWhoseLogoTheMedicationPageShows() throws Exception {
        EmployerCodeActivity screen = openFromSettings(R.string.employer_code, EmployerCodeActivity.class);
        assertTrue(screen.findViewById(R.id.employer_code_edittext).isShown());
        assertField(screen.findViewById(R.id.employer_code_edittext), R.string.employer_code);
        ((EditText) screen.findViewById(R.id.employer_code_edittext)).setText("acme");
        assertEquals(screen.getString(R.string.employer_code_join), ((TextView) screen.findViewById(R.id.button)).getText().toString());
        screen.findViewById(R.id.button).performClick();
        // The remove button shows only after the server's join answer arrives, so its visibility
        // marks the join done.
        waitWhile(() -> !screen.findViewById(R.id.remove_employer).isShown());

        // the stand-in's employer of that code is Pat's now, and the screen shows it in place of the code field
        Map<String, Object> pat = State.INSTANCE.accountByEmail("pat@example.com");
        // The server records the joined employer as the first entry of the account's employers
        // list.
        assertEquals("emp-acme", ((Map<?, ?>) ((List<?>) pat.get("employers")).get(0)).get("id"));
        assertTrue(screen.findViewById(R.id.remove_employer).isShown());
        assertTrue(!screen.findViewById(R.id.employer_code_edittext).isShown());

        // a medication page shows the employer's logo once Pat has chosen the dosage and quantity
        MedicationDetailsActivity page = Robolectric.buildActivity(MedicationDetailsActivity.class,
                MedicationDetailsActivity.getIntent(screen, "mn-atorvastatin", "Atorvastatin", null, "med_name")).setup().get();
        TextView dosage = page.findViewById(R.id.dosage_container).findViewById(R.id.value);
        // The dosage row's value fills once the page has the medication's forms from the server.
        waitWhile(() -> dosage.getText().length() == 0);
        // A medication page an earlier test left resumed takes this page's answers too and asks the stand-in
        // for the formulations again; their late answer binds this page anew, putting the rows back to Select.
        AppHost.waitForTheServer();
        // The logo is still hidden because no dosage or quantity has been chosen yet.
        assertTrue(!page.findViewById(R.id.cobranding).isShown());
        // choose retries the row tap until its dialog opens, then picks the first item.
        choose(page, R.id.dosage_container, 0);
        choose(page, R.id.quantity_container, 0);
        // The logo shows once both choices are in and the page has the employer from the server.
        waitWhile(() -> !page.findViewById(R.id.cobranding).isShown());
        assertTrue(page.findViewById(R.id.cobranding).isShown());

        // leaving it brings the code field back
        assertEquals(screen.getString(R.string.employer_code_leave), ((TextView) screen.findViewById(R.id.remove_employer)).getText().toString());
        // The remove button now shows the leave label, and tapping it sends the leave request.
        screen.findViewById(R.id.remove_employer).performClick();
        waitWhile(() -> !screen.findViewById(R.id.employer_code_edittext).isShown());
        // After the leave answer the server's employers list is empty.
        assertTrue(((List<?>) pat.get("employers")).isEmpty());
        assertTrue(screen.findViewById(R.id.employer_code_edittext).isShown());
    }

    /**
     * A code that matches no employer is refused with a toast, and the screen keeps its code
     * field.
     */
    @Test
    public void employerCodeOfNoEmployerIsToldSoAndKeepsTheCodeField() throws Exception {
        EmployerCodeActivity screen = openFromSettings(R.string.employer_code, EmployerCodeActivity.class);
        ((EditText) screen.findViewById(R.id.employer_code_edittext)).setText("nosuchcode");
        screen.findViewById(R.id.button).performClick();
        String refusal = "No employer uses this code.";
        // The toast text comes from the server's refusal, so the wait compares the latest toast
        // with it.
        waitWhile(() -> !refusal.equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(refusal, ShadowToast.getTextOfLatestToast());
        assertTrue(screen.findViewById(R.id.employer_code_edittext).isShown());
        assertTrue(!screen.findViewById(R.id.remove_employer).isShown());
        // The account never gets an employers entry, which differs from the emptied list that
        // joining and then leaving leaves behind.
        assertNull(State.INSTANCE.accountByEmail("pat@example.com").get("employers"));
    }

    /**
     * Turning provider mode on changes the medication page's main action to sending the medication
     * to a patient's phone, and the server records the text it sends.
     */
    @Test
    public void providerModeSendsAMedicationToAPatientsPhone() throws Exception {
        SettingsActivity settings = openSettingsAsPat();
        ((Switch) row(settings, R.string.provider_mode).findViewById(R.id.toggleButton)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Built after the mode is on, so the page binds its main action in provider mode.
        MedicationDetailsActivity page = Robolectric.buildActivity(MedicationDetailsActivity.class,
                MedicationDetailsActivity.getIntent(settings, "mn-atorvastatin", "Atorvastatin", null, "med_name")).setup().get();
        choose(page, R.id.dosage_container, 0);
        choose(page, R.id.quantity_container, 0);
        assertEquals(page.getString(R.string.send_to_patient), ((TextView) page.findViewById(R.id.primary_cta_text)).getText().toString());
        // The pay-now container carries the send action in provider mode, and tapping it starts
        // the send screen.
        page.findViewById(R.id.pay_now_parent).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(SendToPatientActivity.class.getName(), next.getComponent().getClassName());
        SendToPatientActivity send = Robolectric.buildActivity(SendToPatientActivity.class, next).setup().get();
        assertField(send.findViewById(R.id.phoneNumber), R.string.account_phone);
        ((EditText) send.findViewById(R.id.phoneNumber)).setText("(415) 555-0199");
        assertEquals(send.getString(R.string.send), ((TextView) send.findViewById(R.id.sendButton)).getText().toString());
        send.findViewById(R.id.sendButton).performClick();
        // The server appends each patient text it sends to a list, and the wait ends at the first
        // one.
        waitWhile(() -> LegacyEndpoints.INSTANCE.getPatientTexts().isEmpty());
        // Turned off before the asserts, so a failing assert below does not leave provider mode on
        // for the rest of the run.
        SharedPreferencesUtils.putBoolean("doctor_mode_enabled", false);

        // the stand-in texted the patient the chosen dosage and quantity
        Map<String, Object> text = LegacyEndpoints.INSTANCE.getPatientTexts().remove(0);
        // The number is expected as digits only, with the typed punctuation and spaces stripped.
        assertEquals("4155550199", text.get("phone"));
        assertEquals("atorvastatin-10", text.get("med_id"));
        // 30.0 rather than 30, because assertEquals(Object, Object) would not equal an Integer to
        // the Double the server's map holds.
        assertEquals(30.0, text.get("quantity"));
        assertTrue(send.isFinishing());
    }

    /**
     * Both ways out of the provider prompt without confirming, its negative button and cancel,
     * turn the switch back off and leave the preference false.
     */
    @Test
    public void providerModeRefusedInItsPromptTurnsItsSwitchBackOff() throws Exception {
        SettingsActivity settings = openSettingsAsPat();
        Switch toggle = row(settings, R.string.provider_mode).findViewById(R.id.toggleButton);
        toggle.setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        // The negative button declines the mode, and the prompt's handler unchecks the switch.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(!toggle.isChecked());
        assertTrue(!SharedPreferencesUtils.getBoolean("doctor_mode_enabled"));

        // left by back, the prompt confirms nothing either
        toggle.setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        // cancel stands for leaving the prompt by back, which takes the same path as declining.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(!toggle.isChecked());
        assertTrue(!SharedPreferencesUtils.getBoolean("doctor_mode_enabled"));
    }

    /**
     * The logout footer's confirmation signs the member out on the device and on the server,
     * closes the settings and opens sign-in at its login page.
     */
    @Test
    public void logoutFooterSignsTheMemberOutAndClosesTheSettings() throws Exception {
        SettingsActivity settings = openSettingsAsPat();
        // The session token is captured before logout so the server can be asked afterwards
        // whether that session still maps to an account.
        String patsSession = BlinkSession.get(RuntimeEnvironment.getApplication()).getSessionTokenCookie().value;
        // The logout footer is found as a settings row by its title. Its text1 view carries the
        // click.
        TextView logout = row(settings, R.string.logout).findViewById(R.id.text1);
        assertTrue(logout.getVisibility() == View.VISIBLE);
        logout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Fetched after the confirmation, as it is the session object whose account the logout
        // replaces.
        BlinkSession session = BlinkSession.get(RuntimeEnvironment.getApplication());
        // The settings finish only after the logout's server answer, so the wait covers the round
        // trip.
        waitWhile(() -> !settings.isFinishing());

        // the settings close (a guest account takes the session), and the older screens' sign-in opens on its login page
        assertTrue(settings.isFinishing());
        assertTrue(!session.hasRealAccount());
        // the server ended Pat's session too
        assertNull(State.INSTANCE.accountOfSession(patsSession));
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(AuthFlowActivity.class.getName(), next.getComponent().getClassName());
        // The login start mode must be set, or -1 is read and the assert fails.
        assertEquals(AuthFlowActivity.START_MODE_LOGIN, next.getIntExtra(AuthFlowActivity.EXTRA_START_MODE, -1));
    }

    /**
     * Wallet activity stored for one member must not show after logging out and signing in as
     * another.
     */
    @Test
    public void aMemberSignedInAfterALogoutSeesNoneOfTheEarlierMembersWalletActivity() throws Exception {
        SettingsActivity settings = openSettingsAsPat();
        // Creates the friend account whose order earns the signed-in member a referral credit in
        // the wallet.
        friendOrderedWithPatsCode();
        AppController controller = AppController.getInstance(RuntimeEnvironment.getApplication());
        // Fetches the wallet transactions directly, which the test expects to store them in the
        // local database.
        com.lanrono.blinkandroid.service.components.manageaccount.ManageAccountComponent.PROFILE.getWalletTransactionsForAccount(controller);
        // Waits until the earlier member's transactions sit in the local database, so the later
        // check proves they were cleared or kept apart.
        waitWhile(() -> BlinkDatabaseHelper.getAllWalletTransactions().isEmpty());
        row(settings, R.string.logout).findViewById(R.id.text1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        BlinkSession session = BlinkSession.get(RuntimeEnvironment.getApplication());
        // the guest account the logout makes lands first
        waitWhile(() -> !settings.isFinishing() || !session.hasSessionToken());

        // Ali signs in and opens her wallet's activity: Pat's credit is not listed
        com.lanrono.blinkandroid.service.components.manageaccount.ManageAccountComponent.AUTH.login(controller, "ali@example.com", "Ali-2024");
        // Polls until the session's account is the friend's, identified by its email.
        waitWhile(() -> session.getBlinkAccount() == null || !"ali@example.com".equals(session.getBlinkAccount().email));
        // Built without an intent. The screen reads whichever account is signed in.
        WalletTransactionActivity wallet = Robolectric.buildActivity(WalletTransactionActivity.class).setup().get();
        waitWhile(() -> !wallet.findViewById(R.id.zero_state).isShown());
        // No rows listed: the earlier member's credit is not shown to the new one.
        assertEquals(0, ((RecyclerView) wallet.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    /**
     * A session the server ends while two of the screen's requests are in flight: the executor posts an
     * expiry for each refusal, from its own thread; the screen asks once to sign in again, and its OK signs
     * the member out to the login page.
     */
    @Test
    public void aSessionEndedByTheServerIsToldOnceAndItsOkSignsTheMemberOut() throws Exception {
        // The settings are the screen that is expected to show the session-expired prompt.
        SettingsActivity settings = openSettingsAsPat();
        // The two posts run on a thread other than the main one, as an executor's refusals would.
        // EventBus hands the events to subscribers according to their thread mode.
        Thread refusals = new Thread(() -> {
            de.greenrobot.event.EventBus.getDefault().post(new SessionExpiredEvent());
            de.greenrobot.event.EventBus.getDefault().post(new SessionExpiredEvent());
        });
        refusals.start();
        // join ensures both events are posted before the looper is idled, so both reach the screen
        // in the idle that follows.
        refusals.join();
        shadowOf(Looper.getMainLooper()).idle();

        android.app.AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        // The latest dialog's message must be the session-expired text. This shows a prompt
        // appeared; it does not count the dialogs.
        assertEquals(settings.getString(R.string.session_expired_message), shadowOf(prompt).getMessage().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] next = new Intent[1];
        // A one-element array lets the lambda keep the intent it polls for. The assignment inside
        // the condition stores each poll's result, and the loop stops at the first started
        // activity.
        waitWhile(() -> (next[0] = shadowOf(settings).getNextStartedActivity()) == null);
        assertEquals(AuthFlowActivity.START_MODE_LOGIN, next[0].getIntExtra(AuthFlowActivity.EXTRA_START_MODE, -1));
    }

    /**
     * The referral credit from the friend's first order is listed in the wallet, and the balance
     * adds it to the member's own credit.
     */
    @Test
    public void walletActivityListsTheCreditAFriendsFirstOrderEarned() throws Exception {
        // Reset and sign-in come before the friend's order, so the invite code the friend
        // references is the reset account's code.
        BlinkServer.reset();
        DeepLinkRouteTest.signInPat();
        friendOrderedWithPatsCode();
        // the pager's pharmacy tab fetches the wallet's activity; the settings' wallet row shows it
        PagerMainActivity pager = Robolectric.buildActivity(PagerMainActivity.class).setup().get();
        // and the pager pops the credit up (waited for, so that no late popup is left to a later test)
        waitWhile(() -> BlinkDatabaseHelper.getAllWalletTransactions().isEmpty()
                || pager.getSupportFragmentManager().findFragmentByTag("dialog") == null);
        // The settings are built after the fetch, so the wallet row starts from the data already
        // stored.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        row(settings, R.string.wallet_activity).performClick();
        WalletTransactionActivity screen = Robolectric.buildActivity(WalletTransactionActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        TextView balance = screen.findViewById(R.id.wallet_balance);
        // Waits for a listed row and for the balance, since the two arrive from different answers.
        waitWhile(() -> list.getChildCount() == 0 || balance.getText().length() == 0);

        // Pat's own $5.00 and the $5.00 Ali's first order earned
        assertEquals("$10.00", balance.getText().toString());
        StringBuilder shown = new StringBuilder();
        // The first row is expected to be the friend's credit, named by the friend's first name
        // with a plus sign and the amount.
        texts(list.getChildAt(0), shown);
        assertTrue(shown.toString(), shown.toString().contains("|Ali|") && shown.toString().contains("|+ $5.00|"));
    }

    /**
     * Adding a card goes through the profile form's card fields. The server's card service refuses
     * payment, so its message shows and the account's card list stays empty.
     */
    @Test
    public void addingACardAsksTheCardServiceWhichTakesNoPayment() throws Exception {
        SettingsActivity settings = openSettingsAsPat();
        row(settings, R.string.update_payment).performClick();
        UpdateMultiplePaymentActivity screen = Robolectric.buildActivity(UpdateMultiplePaymentActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        // the screen asks the stand-in for Pat's cards as it opens: that answer (her list, empty) is in before a card is added
        waitWhile(() -> State.INSTANCE.accountByEmail("pat@example.com").get("cards") == null);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // the list's last row adds a card
        int add = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(add);
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder addRow = new StringBuilder();
        // The add row shows just the add-payment label.
        texts(list.findViewHolderForAdapterPosition(add).itemView, addRow);
        assertEquals("|" + screen.getString(R.string.add_payment_method) + "|", addRow.toString());
        // Tapping the add row opens the profile form with its card fields, as the next asserts
        // check.
        list.findViewHolderForAdapterPosition(add).itemView.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(UpdateProfileInformationActivity.class.getName(), next.getComponent().getClassName());
        UpdateProfileInformationActivity form = Robolectric.buildActivity(UpdateProfileInformationActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The card, CVC and zip fields are identified by their hints. The expiration field has no
        // hint check.
        assertField(form.findViewById(R.id.card), R.string.card_number_hint);
        assertField(form.findViewById(R.id.cvc), R.string.card_cvc_hint);
        assertField(form.findViewById(R.id.zip), R.string.account_zip);
        ((EditText) form.findViewById(R.id.card)).setText("4242 4242 4242 4242");
        ((EditText) form.findViewById(R.id.expiration)).setText("12/30");
        ((EditText) form.findViewById(R.id.cvc)).setText("123");
        ((EditText) form.findViewById(R.id.zip)).setText("94107");
        form.findViewById(R.id.full_width_button).performClick();
        // Lets the click's handling run, which shows the please-wait dialog before the wait below
        // starts polling.
        shadowOf(Looper.getMainLooper()).idle();
        // the card service answers on its own thread: its answer replaces the please-wait dialog
        waitWhile(() -> ShadowAlertDialog.getLatestAlertDialog() == null
                || ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog);

        // the card service stand-in takes no payment: its answer is shown and no card is saved
        android.app.AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        // Compared literally, because this message comes from the card service's answer.
        assertEquals("Card payments are not available", shadowOf(shown).getMessage().toString());
        // The server still holds the empty card list the screen's opening fetch left.
        assertTrue(((List<?>) State.INSTANCE.accountByEmail("pat@example.com").get("cards")).isEmpty());
    }

    /**
     * Cancelling the first medication, which is still to be picked up, asks for a reason, sends
     * the cancel and shows its completion.
     */
    @Test
    public void orderDetailsCancelButtonCancelsTheItemToPickUp() throws Exception {
        PagerSearchTest.dropLeftCancelListeners();
        OrderDetailActivity screen = openPatsOrderDetail();
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        // Position 1 is the first medication, after the header at position 0, matching the one
        // cancel found in the history test.
        rows.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Atorvastatin, the order's first medication, is still to be picked up: its cancel button asks for a reason
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("dialog")).getView()
                .findViewById(R.id.cancel_1).performClick();
        // The server's map of the order's first item. The server is expected to update it in
        // place, so the later assert reads the new status from the same map.
        Map<String, Object> item = ((List<Map<String, Object>>) ((List<Map<String, Object>>) State.INSTANCE
                .accountByEmail("pat@example.com").get("orders")).get(0).get("items")).get(0);
        // the progress dialog shows while the cancel is sent, then the answer's
        waitWhile(() -> ShadowAlertDialog.getLatestAlertDialog() == null
                || ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog);

        // the stand-in cancelled the item, and the detail says so
        assertEquals("canceled", item.get("status_type"));
        assertEquals(screen.getString(R.string.cancel_purchase_complete_body),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /**
     * An empty zip is flagged on its field with a toast telling the member to scroll. No save is
     * sent, so the changed name never reaches the server.
     */
    @Test
    public void profileFormFlagsAnEmptyZipCodeAndSavesNothing() throws Exception {
        SettingsActivity settings = openSettingsAsPat();
        row(settings, R.string.update_profile).performClick();
        UpdateProfileInformationActivity profile = Robolectric.buildActivity(UpdateProfileInformationActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) profile.findViewById(R.id.first_name_value)).setText("Patricia");
        ((EditText) profile.findViewById(R.id.zip_code_value)).setText("");
        // The validation runs on the main thread at the click, so the asserts need no wait.
        profile.findViewById(R.id.full_width_button).performClick();

        // the empty zip code is flagged and nothing is saved, the changed name neither
        assertEquals(profile.getString(R.string.zip_code_empty_error),
                ((EditText) profile.findViewById(R.id.zip_code_value)).getError().toString());
        // Only the zip field carries an error, while the name field is still accepted.
        assertNull(((EditText) profile.findViewById(R.id.first_name_value)).getError());
        assertEquals(profile.getString(R.string.error_scroll_to_see), ShadowToast.getTextOfLatestToast());
        // The server's name is still the data file's original, proving nothing was saved.
        assertEquals("Pat", State.INSTANCE.accountByEmail("pat@example.com").get("first_name"));
    }

    /**
     * A form for an account with no gender asks for one at save time and sends nothing.
     */
    @Test
    public void profileFormOfAMemberWithNoGenderAsksForOneAndSavesNothing() throws Exception {
        // Reset first, then the gender is removed, then the sign-in. The form is opened through
        // the two-argument openFromSettings because the one-argument form would reset the server
        // and restore the gender.
        BlinkServer.reset();
        Map<String, Object> pat = State.INSTANCE.accountByEmail("pat@example.com");
        pat.remove("gender");
        DeepLinkRouteTest.signInPat();
        UpdateProfileInformationActivity profile = openFromSettings(Robolectric.buildActivity(SettingsActivity.class).setup().get(),
                R.string.update_profile, UpdateProfileInformationActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        TextView ask = profile.findViewById(R.id.gender_label);
        // The gender prompt is hidden until a save is tried.
        assertTrue(!ask.isShown());
        ((EditText) profile.findViewById(R.id.first_name_value)).setText("Patricia");
        profile.findViewById(R.id.full_width_button).performClick();

        // The save shows the gender prompt with its empty-gender message.
        assertTrue(ask.isShown());
        assertEquals(profile.getString(R.string.gender_empty_error), ask.getText().toString());
        assertEquals("Pat", pat.get("first_name"));
        // A gender is put back on the shared map, as in the gender test, before resetServer runs.
        pat.put("gender", "female");
    }

    /**
     * A form for an account with no first name and no SMS opt-in asks for texts to be allowed and
     * saves nothing.
     */
    @Test
    public void profileFormOfAMemberWithNoNameAsksHerToTakeTextsAndSavesNothing() throws Exception {
        // As in the gender test, the account is edited between the reset and the sign-in, so the
        // form loads the edited account.
        BlinkServer.reset();
        Map<String, Object> pat = State.INSTANCE.accountByEmail("pat@example.com");
        pat.remove("first_name");
        pat.put("sms_opt_in", false);
        DeepLinkRouteTest.signInPat();
        UpdateProfileInformationActivity profile = openFromSettings(Robolectric.buildActivity(SettingsActivity.class).setup().get(),
                R.string.update_profile, UpdateProfileInformationActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // The SMS error text is hidden until save is tried.
        TextView ask = profile.findViewById(R.id.sms_error);
        assertTrue(!ask.isShown());
        ((EditText) profile.findViewById(R.id.first_name_value)).setText("Patricia");
        profile.findViewById(R.id.full_width_button).performClick();

        assertTrue(ask.isShown());
        assertEquals(profile.getString(R.string.sms_opt_in_error), ask.getText().toString());
        // The server still has no first name, so the typed name was not saved.
        assertNull(pat.get("first_name"));
    }

    /** Ali, who signed up with Pat's invite code and has placed an order. */
    static void friendOrderedWithPatsCode() {
        // Creates a new server account with its own password; the invite-code link to the other
        // account is set on its map below.
        Map<String, Object> friend = State.INSTANCE.newAccount("ali@example.com", "Ali-2024");
        friend.put("first_name", "Ali");
        // inviteCode reads the code of the reset member's account, which links the friend to that
        // member as referrer.
        friend.put("invited_user_code", State.INSTANCE.inviteCode(State.INSTANCE.accountByEmail("pat@example.com")));
        // Places an order for the friend with a $4.00 total and no items, which the wallet tests
        // expect to earn the referral credit.
        OrderEndpoints.INSTANCE.placeOrder(friend, "$4.00", new ArrayList<>());
    }

    /**
     * Opens the medication page's choice row, once the page has bound its rows' clicks (with the medication's forms from
     * the stand-in), and picks the item.
     */
    static void choose(Activity page, int row, int item) throws InterruptedException {
        // The dialog that was latest before any tap, compared by identity, so an older dialog is
        // not mistaken for the new one.
        android.app.AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        // Each poll taps the row again. Taps made before the page has bound the row's click, which
        // waits on the server's forms, open nothing, and polling stops once a new dialog is
        // latest.
        waitWhile(() -> {
            page.findViewById(row).performClick();
            return ShadowAlertDialog.getLatestAlertDialog() == shown;
        });
        // Runs even if the wait gave up, so a row that never opened fails inside pickItem on the
        // older or missing dialog.
        pickItem(item);
    }

    /** Picks the item of the choice dialog just opened. */
    private static void pickItem(int item) {
        // Idles so the choice dialog has shown before its item is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        // Idles again so the page's handler for the choice runs before the caller reads the page.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The payment list's row showing the given card number, if any. */
    static View cardRow(RecyclerView list, String number) {
        // Scans only attached children, so a card row scrolled out of the laid-out range is not
        // found. Returns null when no row matches.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView info = list.getChildAt(i).findViewById(R.id.card_info);
            // contentEquals compares the field's CharSequence, including styled text, character
            // for character with the number. Rows without card_info, such as the add row, are
            // skipped.
            if (info != null && number.contentEquals(info.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The settings' order history, once its orders are listed, opens the first one's detail. */
    static OrderDetailActivity openFirstOrderDetail(Activity settings) throws InterruptedException {
        // Unlike openFromSettings, this uses the settings already open, so the caller's server
        // edits made after its reset stay in place.
        row(settings, R.string.order_history).performClick();
        OrderHistoryActivity history = Robolectric.buildActivity(OrderHistoryActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        RecyclerView orders = history.findViewById(R.id.recycler_view);
        // Waits until the first row carries a price view, meaning an order row rather than a
        // loading or empty row.
        waitWhile(() -> orders.getChildCount() == 0 || orders.getChildAt(0).findViewById(R.id.price) == null);
        // Clicking the first row opens that order's detail; the intent started is used as is,
        // without a class check.
        orders.getChildAt(0).performClick();
        OrderDetailActivity screen = Robolectric.buildActivity(OrderDetailActivity.class,
                shadowOf(history).getNextStartedActivity()).setup().get();
        // Lets the detail bind its rows from the loaded order before the caller reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** Pat's order history (the settings' row) lists her order with its total; the order opens its detail. */
    private static OrderDetailActivity openPatsOrderDetail() throws InterruptedException {
        // Resets the server and signs in, so the order shown is the data file's first order with
        // its $11.70 total.
        OrderHistoryActivity history = openFromSettings(R.string.order_history, OrderHistoryActivity.class);
        RecyclerView orders = history.findViewById(R.id.recycler_view);
        waitWhile(() -> orders.getChildCount() == 0 || orders.getChildAt(0).findViewById(R.id.price) == null);

        View order = orders.getChildAt(0);
        // The history row's price must be the order's total before the detail opens.
        assertEquals("$11.70", ((TextView) order.findViewById(R.id.price)).getText().toString());
        order.performClick();
        Intent detail = shadowOf(history).getNextStartedActivity();
        // Checks the started class before building, so a wrong target fails with a clear message.
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        OrderDetailActivity screen = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** The screen that Pat's settings row of this title opens, set up. */
    private static <T extends Activity> T openFromSettings(int title, Class<T> screen) throws InterruptedException {
        // Resets the server and signs in anew, then delegates. Tests that edit the account before
        // opening call the two-argument form instead.
        return openFromSettings(openSettingsAsPat(), title, screen);
    }

    /** The screen a row of these settings opens, once tapped. */
    private static <T extends Activity> T openFromSettings(SettingsActivity settings, int title, Class<T> screen) {
        row(settings, title).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        // Asserting the started class first makes a tap on the wrong row fail here rather than
        // inside an activity built from an intent it cannot use.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // setup drives the new activity through create, start and resume, so its views exist on
        // return.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static SettingsActivity openSettingsAsPat() throws InterruptedException {
        // The reset comes first so that the sign-in and the settings see the data file's accounts.
        BlinkServer.reset();
        DeepLinkRouteTest.signInPat();
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /** The settings row showing the given title. */
    static View row(Activity settings, int title) {
        // The settings list is a ListView, and its rows are read through its adapter below.
        ListView list = settings.findViewById(R.id.settings);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built fresh from the adapter with no recycled view, so rows off screen
            // are found too. The returned view is not one attached to the list, so a click on it
            // runs only handling set on the view itself.
            View row = adapter.getView(i, null, list);
            StringBuilder shown = new StringBuilder();
            texts(row, shown);
            // Matching on the title wrapped in pipes needs one TextView's whole text to equal the
            // title, so a title that is only part of another row's text does not match. The first
            // matching row is returned, and null if none matches.
            if (shown.toString().contains("|" + settings.getString(title) + "|")) {
                return row;
            }
        }
        return null;
    }

    private static void texts(View view, StringBuilder shown) {
        // EditText and Button are TextViews too, so their text is collected and their children are
        // not walked.
        if (view instanceof TextView) {
            // Each text is wrapped in its own pipes, so two neighbours read "|a||b|". Hidden views
            // are included, since no visibility is checked.
            shown.append('|').append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup) {
            // Children are walked depth-first in child order, so the joined text follows the
            // layout's order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }

    /**
     * The rate row opens the app's own store page through the market details URI.
     */
    @Test
    public void rateRowOpensTheAppsStorePage() throws Exception {
        SettingsActivity settings = openSettingsAsPat();
        row(settings, R.string.settings_rate).performClick();

        Intent store = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store URI is built from the app's own package name, so a different application id
        // changes it too.
        assertEquals("market://details?id=" + settings.getPackageName(), store.getDataString());
    }

    /**
     * The contact screen's phone field offers two lines, and the first item dials the pharmacy
     * line.
     */
    @Test
    public void contactUsCallsTheSupportLineAMemberPicks() throws Exception {
        ContactUsActivity screen = openFromSettings(R.string.settings_contact_us, ContactUsActivity.class);
        screen.findViewById(R.id.phone).performClick();
        // Idles so the choice dialog has shown before its first item is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // a member picks between the two lines: the pharmacy one first
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);

        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent's data is the tel URI of the chosen line, formatted as shown.
        assertEquals("tel:(555) 010-0101", dial.getDataString());
    }
}
