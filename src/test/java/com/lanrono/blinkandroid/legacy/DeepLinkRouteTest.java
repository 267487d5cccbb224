package com.lanrono.blinkandroid.legacy;

import static com.lanrono.blinkandroid.host.AppHost.waitForTheServer;
import static com.lanrono.blinkandroid.host.AppHost.waitWhile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.account.AccountService;
import app.testing.OnScreen;
import com.lanrono.blinkandroid.db.models.Account;
import com.lanrono.blinkandroid.AppController;
import com.lanrono.blinkandroid.BlinkApplication;
import com.lanrono.blinkandroid.AuthFlowActivity;
import com.lanrono.blinkandroid.DeeplinkHandlerActivity;
import com.lanrono.blinkandroid.PagerMainActivity;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.WebViewActivity;
import com.lanrono.blinkandroid.activities.account.ForgotPasswordActivity;
import com.lanrono.blinkandroid.activities.account.InviteCodeActivity;
import com.lanrono.blinkandroid.activities.info.OnboardingRebrandActivity;
import com.lanrono.blinkandroid.activities.info.PatientInstructionsActivity;
import com.lanrono.blinkandroid.activities.medication.MedicationDetailsActivity;
import com.lanrono.blinkandroid.adapters.PharmacyTabAdapter;
import com.lanrono.blinkandroid.dialogs.ReferralDialog;
import com.lanrono.blinkandroid.adapters.SavedMedicationsAdapter;
import com.lanrono.blinkandroid.auth.BlinkSession;
import com.lanrono.blinkandroid.fragments.PharmacyTabFragment;
import com.lanrono.blinkandroid.service.components.manageaccount.ManageAccountComponent;
import com.lanrono.blinkandroid.util.SharedPreferencesUtils;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiPredicate;
import java.util.function.IntSupplier;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import de.greenrobot.event.EventBus;

import server.BlinkServer;
import server.OrderEndpoints;
import server.StartEndpoints;
import server.State;

/**
 * A pharmacy-card link reaches the deep-link handler, which opens the pager on the card page; on a
 * new install the pager makes a guest account, which a returning guest keeps. A referral link
 * opens the onboarding and keeps its code for the register page. A web link to a medication opens its page on
 * the link's dosage, and a medication (mdv) link a member's medication page.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkRouteTest {

    /** The screens track their steps with the analytics client, sent to the stand-in server. */
    @Before
    public void analytics() {
        PushAnalyticsTest.installAnalytics();
    }

    @Test
    public void pharmacyCardLinkOpensThePagerOnTheCardPage() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("lanrono://pharmacycard"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo handlerInfo = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(DeeplinkHandlerActivity.class.getName(), handlerInfo.activityInfo.name);

        DeeplinkHandlerActivity handler = Robolectric.buildActivity(DeeplinkHandlerActivity.class, link).create().get();

        Intent next = shadowOf(handler).getNextStartedActivity();
        assertEquals(PagerMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PagerMainActivity.CURRENT_PAGE_PHARMACY_CARD,
                next.getIntExtra(PagerMainActivity.EXTRA_CURRENT_PAGE, -1));
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(handler.isFinishing());
    }

    @Test
    public void pharmacyCardLinkOnANewInstallShowsTheCardAndMakesAGuest() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        AppController.getInstance(RuntimeEnvironment.getApplication());
        SharedPreferencesUtils.putBoolean("onboarding_shown", false);
        Field instance = BlinkSession.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("lanrono://pharmacycard"));
        DeeplinkHandlerActivity handler = Robolectric.buildActivity(DeeplinkHandlerActivity.class, link).create().get();
        Intent toPager = shadowOf(handler).getNextStartedActivity();

        // On a new install the pager opens the onboarding over itself and shows its tabs when it is back.
        ActivityController<PagerMainActivity> pager = Robolectric.buildActivity(PagerMainActivity.class, toPager)
                .create().start().postCreate(null).resume();
        Intent onboarding = shadowOf(pager.get()).getNextStartedActivity();
        assertEquals(OnboardingRebrandActivity.class.getName(), onboarding.getComponent().getClassName());
        BlinkSession session = BlinkSession.get(pager.get());
        waitWhile(() -> session.getBlinkAccount() == null);
        // The app's own start also made a guest, in the newer account store, on a request of its own that
        // may be answered after the pager's: the accounts are counted below once it has come too.
        AccountService newerAccounts = ((BlinkApplication) RuntimeEnvironment.getApplication()).getAccountRepo();
        waitWhile(() -> newerAccounts.getUserId().isEmpty());
        shadowOf(pager.get()).receiveResult(onboarding, Activity.RESULT_CANCELED, null);
        pager.visible();
        shadowOf(Looper.getMainLooper()).idle();
        // the session takes the cookie of whichever guest is answered last, and its account from the refresh that follows
        waitForTheServer();

        String guest = session.getBlinkAccount().userId;
        assertEquals(true, State.INSTANCE.getAccounts().get(guest).get("is_phantom"));
        assertCardShown(pager.get());

        // The guest comes back (the app starts anew): the link shows the card on the same guest account.
        instance.set(null, null);
        int accounts = State.INSTANCE.getAccounts().size();
        PagerMainActivity again = Robolectric.buildActivity(PagerMainActivity.class, toPager).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(guest, BlinkSession.get(again).getBlinkAccount().userId);
        assertEquals(accounts, State.INSTANCE.getAccounts().size());
        assertCardShown(again);
    }

    @Test
    public void myMedsLinkListsTheMembersSavedMedications() throws Exception {
        signInPat();
        PagerMainActivity pager = pagerFrom("lanrono://my_meds").get();
        ViewPager viewPager = pager.findViewById(R.id.viewpager);
        assertEquals(1, viewPager.getCurrentItem());
        RecyclerView list = viewPager.findViewById(R.id.recycler_view);
        // Until both are drawn: the list also redraws on medication answers that came before hers (seen once, one row).
        IntSupplier medicationRows = () -> {
            int count = 0;
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                if (list.getAdapter().getItemViewType(i) == SavedMedicationsAdapter.TYPE_MEDICATION) count++;
            }
            return count;
        };
        waitWhile(() -> medicationRows.getAsInt() < 2);
        // The two medications the stand-in holds saved for Pat (and any other test of the class saved), not the
        // empty list's first row.
        assertTrue(medicationRows.getAsInt() >= 2);
        // the other rows (headers, the add row, the space at the bottom) offer no select button, and with
        // medications saved no row shows the how-it-works link
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder == null) continue;
            View row = holder.itemView;
            if (holder.getItemViewType() != SavedMedicationsAdapter.TYPE_MEDICATION) {
                assertTrue("row " + i, row.findViewById(R.id.button) == null || !row.findViewById(R.id.button).isShown());
            }
            assertTrue("row " + i, row.findViewById(R.id.how_blink_works_text) == null || !row.findViewById(R.id.how_blink_works_text).isShown());
        }
    }

    @Test
    public void inviteLinkShowsASignedInMemberItsInviteCode() throws Exception {
        signInPat();
        DeeplinkHandlerActivity handler = Robolectric.buildActivity(DeeplinkHandlerActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("lanrono://invite"))).create().get();
        Intent next = shadowOf(handler).getNextStartedActivity();
        assertEquals(InviteCodeActivity.class.getName(), next.getComponent().getClassName());

        InviteCodeActivity invite = Robolectric.buildActivity(InviteCodeActivity.class, next).setup().get();
        TextView code = invite.findViewById(R.id.invite_code);
        waitWhile(() -> code.getText().length() == 0);
        // the code the stand-in holds for Pat
        assertEquals(State.INSTANCE.inviteCode(State.INSTANCE.accountByEmail("pat@example.com")), code.getText().toString());
    }

    @Test
    public void referralLinkOpensTheOnboardingAndFillsTheCodeInOnRegistering() throws Exception {
        signInGuest();
        DeeplinkHandlerActivity handler = Robolectric.buildActivity(DeeplinkHandlerActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("lanrono://ref?referral_code=PAT-7Q2"))).create().get();
        Intent next = shadowOf(handler).getNextStartedActivity();
        assertEquals(OnboardingRebrandActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(OnboardingRebrandActivity.EXTRA_FROM_DEEPLINK, false));
        assertTrue(handler.isFinishing());

        // creating the account (the pager's overflow starts this flow) shows the link's code on the register page
        AuthFlowActivity auth = Robolectric.buildActivity(AuthFlowActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AuthFlowActivity.class)
                        .putExtra(AuthFlowActivity.EXTRA_START_MODE, AuthFlowActivity.START_MODE_AUTH_FLOW)).setup().get();
        auth.findViewById(R.id.splash).findViewById(R.id.register).performClick();
        View pager = auth.findViewById(R.id.view_pager);
        waitWhile(() -> pager.findViewById(R.id.registration_code) == null);
        TextView code = pager.findViewById(R.id.registration_code);
        assertEquals(View.VISIBLE, code.getVisibility());
        assertEquals("PAT-7Q2", code.getText().toString());
        // the stored code would fill in the later tests' registrations
        SharedPreferencesUtils.putString("deeplink_referral_code", "");
    }

    @Test
    public void medicationLinkOpensItsPageWithTheLinksDosageChosen() throws Exception {
        signInPat();
        String selection = State.INSTANCE.accountByEmail("pat@example.com").get("id") + "/atorvastatin";
        State.INSTANCE.getSelections().remove(selection);
        PagerMainActivity pager = pagerFrom("https://app-host.example/atorvastatin?med_id=atorvastatin-20&quantity=30").get();
        Intent details = detailsOpenedBy(pager);
        MedicationDetailsActivity page = Robolectric.buildActivity(MedicationDetailsActivity.class, details).setup().get();
        TextView dosage = page.findViewById(R.id.dosage_container).findViewById(R.id.value);
        waitWhile(() -> !State.INSTANCE.getSelections().containsKey(selection) || !"20mg".contentEquals(dosage.getText()));

        // the link's dosage is chosen for Pat at the stand-in, and the page shows it with its price
        assertEquals("atorvastatin-20", State.INSTANCE.getSelections().get(selection).getFirst());
        assertEquals("20mg", dosage.getText().toString());
        assertEquals("$9.80", ((TextView) page.findViewById(R.id.price)).getText().toString());
    }

    @Test
    public void mdvLinkOpensASignedInMembersMedicationPage() throws Exception {
        signInPat();
        SharedPreferencesUtils.putBoolean("defer_deeplink_to_onboarding", false);
        DeeplinkHandlerActivity handler = Robolectric.buildActivity(DeeplinkHandlerActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("lanrono://mdv?med_name_id=mn-lisinopril"))).create().get();
        Intent toPager = shadowOf(handler).getNextStartedActivity();
        assertEquals(PagerMainActivity.class.getName(), toPager.getComponent().getClassName());
        PagerMainActivity pager = Robolectric.buildActivity(PagerMainActivity.class, toPager).setup().get();
        Intent details = startedMatching(pager, i -> MedicationDetailsActivity.class.getName().equals(i.getComponent().getClassName()));
        MedicationDetailsActivity page = Robolectric.buildActivity(MedicationDetailsActivity.class, details).setup().get();
        TextView title = page.getGoodToolBar().findViewById(R.id.toolbar_title);
        TextView dosage = page.findViewById(R.id.dosage_container).findViewById(R.id.value);
        // the title comes with the account medication, the dosage a moment later as the formulations bind the rows (the spinner then goes)
        View progress = page.findViewById(R.id.progress);
        waitWhile(() -> !title.getText().toString().contains("Lisinopril") || progress.getVisibility() != View.GONE);

        // the page of the link's medication, titled from Pat's account medication the stand-in gives
        assertTrue(title.getText().toString().contains("Lisinopril"));
        assertEquals("10mg", dosage.getText().toString());
    }

    /** The medication page the pager opens once the stand-in answered its look-up, null if none came. */
    private static Intent detailsOpenedBy(PagerMainActivity pager) throws InterruptedException {
        Intent details = null;
        for (int i = 0; i < 600 && details == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(pager).getNextStartedActivity();
            details = started != null && MedicationDetailsActivity.class.getName().equals(started.getComponent().getClassName()) ? started : null;
        }
        return details;
    }

    /** The first intent the activity started that matches, skipping the others (null if none). */
    private static Intent startedMatching(Activity activity, Predicate<Intent> wanted) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && !wanted.test(next)) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    private static void assertCardShown(PagerMainActivity pager) {
        ViewPager viewPager = pager.findViewById(R.id.viewpager);
        assertEquals(0, viewPager.getCurrentItem());
        assertTrue(viewPager.findViewById(R.id.front).isShown());
    }

    /** Signs pat in through the older screens' login, past their onboarding, against the stand-in. */
    static void signInPat() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        BlinkServer.start();
        AppController controller = AppController.getInstance(RuntimeEnvironment.getApplication());
        SharedPreferencesUtils.putBoolean("onboarding_shown", true);
        // The session outlives a test; an account an earlier test left in it would end the wait below at once.
        BlinkSession.get(RuntimeEnvironment.getApplication()).onLogout();
        // A coupon an earlier test applied to her account would come off her orders.
        State.INSTANCE.accountByEmail("pat@example.com").remove("coupons");
        // Full runs twice found a phantom account in the session after her sign-in (the contact-us case): screens
        // earlier tests left resumed renew a session as a phantom one. She signs in again if one lands after hers.
        for (int attempt = 0; attempt < 3; attempt++) {
            ManageAccountComponent.AUTH.login(controller, "pat@example.com", "Blink-2024");
            waitWhile(() -> !isPat());
            long settled = System.currentTimeMillis() + 500;
            waitWhile(() -> System.currentTimeMillis() < settled);
            if (isPat()) return;
        }
    }

    private static boolean isPat() {
        Account account = BlinkSession.get(RuntimeEnvironment.getApplication()).getBlinkAccount();
        return account != null && "pat@example.com".equals(account.email);
    }

    @Test
    public void signInPagesForgotPasswordLinkSendsTheResetLink() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        BlinkServer.start();
        AuthFlowActivity auth = Robolectric.buildActivity(AuthFlowActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AuthFlowActivity.class)
                        .putExtra(AuthFlowActivity.EXTRA_START_MODE, AuthFlowActivity.START_MODE_LOGIN)).setup().get();
        View pages = auth.findViewById(R.id.view_pager);
        waitWhile(() -> pages.findViewById(R.id.forgot_password_link) == null);
        assertEquals(auth.getString(R.string.login_forgot_password), ((TextView) pages.findViewById(R.id.forgot_password_link)).getText().toString());
        pages.findViewById(R.id.forgot_password_link).performClick();
        Intent next = shadowOf(auth).getNextStartedActivity();
        assertEquals(ForgotPasswordActivity.class.getName(), next.getComponent().getClassName());

        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, next).setup().get();
        assertTrue(forgot.findViewById(R.id.forgot_password_email).onCheckIsTextEditor());
        AccountSettingsTest.assertField(forgot.findViewById(R.id.forgot_password_email), R.string.login_email_label);
        assertEquals(forgot.getString(R.string.forgot_password_submit), ((TextView) forgot.findViewById(R.id.send_reset_button)).getText().toString());
        ((TextView) forgot.findViewById(R.id.forgot_password_email)).setText("pat@example.com");
        forgot.findViewById(R.id.send_reset_button).performClick();
        waitWhile(() -> !forgot.isFinishing());

        assertTrue(forgot.isFinishing());
        assertEquals("A message has been sent with a link to reset your password", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = OnScreen.PHONE)
    public void firstOpeningShowsTheOnboardingWhoseLastPageOpensTheSearch() throws Exception {
        signInPat();
        // a new install: the first older screen opened shows the onboarding
        SharedPreferencesUtils.putBoolean("onboarding_shown", false);
        PagerMainActivity pager = pagerFrom("lanrono://my_meds").get();
        ShadowActivity.IntentForResult toOnboarding = shadowOf(pager).getNextStartedActivityForResult();
        assertEquals(OnboardingRebrandActivity.class.getName(), toOnboarding.intent.getComponent().getClassName());

        OnboardingRebrandActivity onboarding = Robolectric.buildActivity(OnboardingRebrandActivity.class, toOnboarding.intent)
                .setup().get();
        // on a phone its pages leave room for the dots and buttons
        for (int id : new int[] {R.id.indicator_holder, R.id.next, R.id.bottombar, R.id.log_in}) {
            assertTrue(onboarding.getResources().getResourceEntryName(id), OnScreen.insideItsWindow(onboarding.findViewById(id)));
        }
        // its start offers to get started or log in; the tutorial's next walks its three pages, each dot in turn
        assertEquals(onboarding.getString(R.string.onboarding_get_started), ((TextView) onboarding.findViewById(R.id.bottombar)).getText().toString());
        assertEquals(onboarding.getString(R.string.login_action), ((TextView) onboarding.findViewById(R.id.log_in)).getText().toString());
        onboarding.findViewById(R.id.bottombar).performClick();
        assertEquals(onboarding.getString(R.string.next), ((TextView) onboarding.findViewById(R.id.next)).getText().toString());
        assertTrue(((android.view.ViewGroup) onboarding.findViewById(R.id.indicator_holder)).getChildAt(0).isSelected());
        for (int page = 0; page < 3; page++) {
            onboarding.findViewById(R.id.next).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(onboarding.isFinishing());
        shadowOf(pager).receiveResult(toOnboarding.intent, shadowOf(onboarding).getResultCode(), null);
        ListView results = pager.findViewById(R.id.search_result);
        waitWhile(() -> !results.isShown());

        assertTrue(results.isShown());
    }

    @Test
    public void shortLinkOpensTheMedicationPageItLeadsTo() throws Exception {
        signInPat();
        StartEndpoints.INSTANCE.getShortLinks().put("atv-20", "/atorvastatin?med_id=atorvastatin-20&quantity=30");
        PagerMainActivity pager = pagerFrom("https://app-host.example/r/atv-20").get();
        Intent details = detailsOpenedBy(pager);
        StartEndpoints.INSTANCE.getShortLinks().remove("atv-20");

        // the pager follows the short link and opens the page of the medication and dosage it leads to
        assertEquals("mn-atorvastatin", details.getData().getQueryParameter("med_name_id"));
        assertEquals("atorvastatin-20", details.getData().getQueryParameter("med_id"));
        assertEquals("30", details.getData().getQueryParameter("quantity"));
    }

    @Test
    public void webInviteFriendsLinkOpensAMembersInviteScreen() throws Exception {
        signInPat();
        PagerMainActivity pager = pagerFrom("https://app-host.example/invite-friends").get();
        Intent next = startedMatching(pager, i -> InviteCodeActivity.class.getName().equals(i.getComponent().getClassName()));

        // the pager opens the member's invite screen
        assertTrue(next != null);
    }

    @Test
    public void myMedsListsThePaidMedicationAsAVoucherAndAsksWhetherTheFilledOneSavedMoney() throws Exception {
        ActivityController<PagerMainActivity> pager = myMedsBackAfterAPurchaseAndAFill();
        ViewPager viewPager = pager.get().findViewById(R.id.viewpager);
        assertTrue(voucherRow(viewPager.findViewById(R.id.recycler_view), "Atorvastatin") != null);

        // back on My Meds, its banner asks whether the filled medication saved money
        assertEquals(pager.get().getString(R.string.my_meds_banner_save_money_text),
                ((TextView) viewPager.findViewById(R.id.how_it_works_banner).findViewById(R.id.banner_text)).getText().toString());
    }

    /** My Meds of Pat, whose atorvastatin waits at the pharmacy and lisinopril was picked up, once she is back on it. */
    private static ActivityController<PagerMainActivity> myMedsBackAfterAPurchaseAndAFill() throws Exception {
        Map<String, Object> pat = patSavingAtorvastatinAndLisinopril();
        order(pat, "atorvastatin-10", "atorvastatin");
        order(pat, "lisinopril-10", "lisinopril").put("status_type", "filled");
        ActivityController<PagerMainActivity> pager = pagerFrom("lanrono://my_meds");
        RecyclerView list = pager.get().findViewById(R.id.viewpager).findViewById(R.id.recycler_view);
        waitWhile(() -> voucherRow(list, "Atorvastatin") == null);
        return pager.pause().resume();
    }

    /** The pager that this link opens through the deep-link handler. */
    private static ActivityController<PagerMainActivity> pagerFrom(String link) throws InterruptedException {
        // My Meds is built from what the member's sign-in loaded: opened once the stand-in has answered it all
        waitForTheServer();
        DeeplinkHandlerActivity handler = Robolectric.buildActivity(DeeplinkHandlerActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).create().get();
        return Robolectric.buildActivity(PagerMainActivity.class, shadowOf(handler).getNextStartedActivity()).setup();
    }

    /** Pat, signed in, with atorvastatin and lisinopril saved to her account. */
    private static Map<String, Object> patSavingAtorvastatinAndLisinopril() throws Exception {
        signInPat();
        Map<String, Object> pat = State.INSTANCE.accountByEmail("pat@example.com");
        pat.put("prescriptions", Arrays.asList("atorvastatin", "lisinopril"));
        return pat;
    }

    /** Pat, signed in and saving atorvastatin and lisinopril, with no orders at the stand-in nor purchases in the app's store. */
    private static Map<String, Object> patWithNothingOrdered() throws Exception {
        Map<String, Object> pat = patSavingAtorvastatinAndLisinopril();
        pat.put("orders", new java.util.ArrayList<>());
        // purchases earlier tests left in the app's store (it outlives a test in this JVM) would still wait at the pharmacy
        for (com.lanrono.blinkandroid.db.models.AccountPurchase left : com.lanrono.blinkandroid.db.BlinkDatabaseHelper
                .findAllAccountPurchases(BlinkSession.get(RuntimeEnvironment.getApplication()).getBlinkAccount())) {
            left.delete();
        }
        return pat;
    }

    /** A new order of one of Pat's medications at the stand-in; its item, still to be picked up. */
    private static Map<String, Object> order(Map<String, Object> account, String medId, String slug) {
        Map<String, Object> line = new HashMap<>();
        line.put("med_id", medId);
        line.put("slug", slug);
        Map<String, Object> order = OrderEndpoints.INSTANCE.placeOrder(account, "$5.00", Collections.singletonList(line));
        return ((List<Map<String, Object>>) order.get("items")).get(0);
    }

    /** My Meds' row of a paid medication (its paid label shown) of this name, if listed. */
    private static View voucherRow(RecyclerView list, String name) {
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
            View paid = row == null ? null : row.itemView.findViewById(R.id.active_paid_label);
            if (paid != null && paid.getVisibility() == View.VISIBLE
                    && ((TextView) row.itemView.findViewById(R.id.title)).getText().toString().startsWith(name)) return row.itemView;
        }
        return null;
    }

    @Test
    public void pharmacyCardListsAPurchaseToPickUpWhoseRowOpensItsMedicationPage() throws Exception {
        Map<String, Object> pat = patSavingAtorvastatinAndLisinopril();
        order(pat, "lisinopril-10", "lisinopril");
        PagerMainActivity pager = pagerFrom("lanrono://pharmacycard").get();
        RecyclerView list = ((PharmacyTabFragment) pager.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PharmacyTabFragment).findFirst().get()).getRecyclerView();
        View[] row = new View[1];
        waitWhile(() -> (row[0] = pharmacyVoucherRow(list, "Lisinopril")) == null);
        row[0].performClick();

        // the row opens the medication page of the purchase
        Intent page = shadowOf(pager).getNextStartedActivityForResult().intent;
        assertEquals(MedicationDetailsActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("mn-lisinopril", page.getAction());
    }

    @Test
    public void pharmacyCardCountsTwoPurchasesToPickUpAboveTheirRows() throws Exception {
        Map<String, Object> pat = patWithNothingOrdered();
        order(pat, "atorvastatin-10", "atorvastatin").put("quantity", 90.0);
        order(pat, "lisinopril-10", "lisinopril");
        PagerMainActivity pager = pagerFrom("lanrono://pharmacycard").get();
        RecyclerView list = ((PharmacyTabFragment) pager.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PharmacyTabFragment).findFirst().get()).getRecyclerView();
        waitWhile(() -> pharmacyVoucherRow(list, "Atorvastatin") == null || pharmacyVoucherRow(list, "Lisinopril") == null);
        // a row describes its purchase: the quantity ordered, the medication's form and its route
        assertEquals("90 tablet, oral", ((TextView) pharmacyVoucherRow(list, "Atorvastatin").findViewById(R.id.description)).getText().toString());

        int tooltip = 0;
        while (list.getAdapter().getItemViewType(tooltip) != PharmacyTabAdapter.TYPE_TOOLTIP) tooltip++;
        list.scrollToPosition(tooltip);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(pager.getString(R.string.blink_card_tooltip_multi_voucher, "2"),
                ((TextView) list.findViewHolderForAdapterPosition(tooltip).itemView.findViewById(R.id.text)).getText().toString());
    }

    /** The pharmacy card's row of a purchase to pick up, of this medication, if listed. */
    private static View pharmacyVoucherRow(RecyclerView list, String name) {
        return titledRow(list, PharmacyTabAdapter.TYPE_ACTIVE_VOUCHER, name);
    }

    /** The list's row of this type whose title starts with the name, if listed. */
    private static View titledRow(RecyclerView list, int type, String name) {
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            if (list.getAdapter().getItemViewType(position) != type) continue;
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
            if (row != null && ((TextView) row.itemView.findViewById(R.id.title)).getText().toString().startsWith(name)) return row.itemView;
        }
        return null;
    }

    @Test
    public void aMemberBackAfterTwoPurchasesIsAskedToInviteFriendsWhoseSmsCarriesHerInviteLink() throws Exception {
        PagerMainActivity pager = patsInviteFriendsPopup();
        Map<String, Object> pat = State.INSTANCE.accountByEmail("pat@example.com");
        referralPopup(pager).getView().findViewById(R.id.button_sms).performClick();
        Intent sms = startedMatching(pager, i -> "sms".equals(i.getData() == null ? null : i.getData().getScheme()));
        assertTrue(sms.getStringExtra("sms_body").contains("/i/" + State.INSTANCE.inviteCode(pat)));
    }

    @Test
    public void inviteScreensSmsButtonTextsTheMembersInviteLink() throws Exception {
        signInPat();
        InviteCodeActivity invite = Robolectric.buildActivity(InviteCodeActivity.class).setup().get();
        invite.findViewById(R.id.button_sms).performClick();

        Intent sms = shadowOf(invite).getNextStartedActivity();
        assertEquals("sms", sms.getData().getScheme());
        assertTrue(sms.getStringExtra("sms_body").contains(InviteCodeActivity.INVITE_LINK_ROOT
                + State.INSTANCE.inviteCode(State.INSTANCE.accountByEmail("pat@example.com"))));
    }

    @Test
    public void inviteScreensShareIconOffersTheInviteLinkToAnyApp() throws Exception {
        signInPat();
        InviteCodeActivity invite = Robolectric.buildActivity(InviteCodeActivity.class).setup().get();
        android.view.ViewGroup actions = invite.getGoodToolBar().findViewById(R.id.option_menu);
        actions.getChildAt(actions.getChildCount() - 1).performClick();

        Intent chooser = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(InviteCodeActivity.INVITE_LINK_ROOT
                + State.INSTANCE.inviteCode(State.INSTANCE.accountByEmail("pat@example.com"))));
    }

    @Test
    public void inviteScreensFacebookButtonWithoutTheAppSaysSoAndOpensNothing() throws Exception {
        signInPat();
        InviteCodeActivity invite = Robolectric.buildActivity(InviteCodeActivity.class).setup().get();
        invite.findViewById(R.id.button_facebook).performClick();

        assertEquals(invite.getString(R.string.facebook_not_installed), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(invite).getNextStartedActivity());
    }

    /** Takes off the static bus each subscriber that earlier tests left on it and that {@code left} picks (given the events it takes). */
    @SuppressWarnings("unchecked")
    static void leaveTheBus(BiPredicate<Object, List<Class<?>>> left) {
        EventBus bus = EventBus.getDefault();
        new HashMap<>((Map<Object, List<Class<?>>>) ReflectionHelpers.getField(bus, "typesBySubscriber"))
                .forEach((subscriber, events) -> { if (left.test(subscriber, events)) bus.unregister(subscriber); });
    }

    /** Pat, back after two purchases: the pager that shows her the invite-friends popup. */
    private static PagerMainActivity patsInviteFriendsPopup() throws Exception {
        Map<String, Object> pat = patSavingAtorvastatinAndLisinopril();
        order(pat, "atorvastatin-10", "atorvastatin");
        order(pat, "lisinopril-10", "lisinopril");
        SharedPreferencesUtils.putBoolean("referral_popup_shown", false);
        // pagers earlier tests left resumed still take the static bus's purchases (and would show the popup): they leave it
        leaveTheBus((left, events) -> left instanceof PagerMainActivity);
        // her purchases are loaded on one visit; the popup comes from her second visit on
        ActivityController<PagerMainActivity> first = pagerFrom("lanrono://pharmacycard");
        waitWhile(() -> BlinkSession.get(first.get()).getBlinkAccount().getAccountPurchases().size() < 2 && referralPopup(first.get()) == null);
        PagerMainActivity pager = referralPopup(first.get()) != null ? first.get() : null;
        if (pager == null) {
            // she leaves the app and comes back
            first.pause().stop().destroy();
            pager = pagerFrom("lanrono://pharmacycard").get();
        }
        PagerMainActivity visit = pager;
        waitWhile(() -> referralPopup(visit) == null);
        return pager;
    }

    @Test
    public void theInviteFriendsPopupsTwitterButtonTweetsHerInviteLink() throws Exception {
        // a Twitter app takes shared text
        ResolveInfo twitter = new ResolveInfo();
        twitter.activityInfo = new android.content.pm.ActivityInfo();
        twitter.activityInfo.packageName = "com.twitter.android";
        twitter.activityInfo.name = "com.twitter.android.PostActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), twitter);
        PagerMainActivity pager = patsInviteFriendsPopup();
        referralPopup(pager).getView().findViewById(R.id.button_twitter).performClick();

        Intent tweet = startedMatching(pager, i -> "com.twitter.android".equals(i.getPackage()));
        assertTrue(tweet.getStringExtra(Intent.EXTRA_TEXT).contains("/i/" + State.INSTANCE.inviteCode(State.INSTANCE.accountByEmail("pat@example.com"))));
    }

    @Test
    public void theInviteFriendsPopupsSmsWithoutTheServersShareTextCarriesTheAppsOwnWithHerInviteLink() throws Exception {
        // settings that give no share text, none cached: the popup writes its own
        Map<String, Object> settings = State.INSTANCE.getSettings();
        Map<String, Object> common = new HashMap<>((Map<String, Object>) settings.get("common"));
        common.remove("share_message_long");
        Map<String, Object> without = new HashMap<>(settings);
        without.put("common", common);
        State.INSTANCE.setSettings(without);
        SharedPreferencesUtils.getInstance(RuntimeEnvironment.getApplication()).edit().remove("share_message_long").commit();
        try {
            PagerMainActivity pager = patsInviteFriendsPopup();
            referralPopup(pager).getView().findViewById(R.id.button_sms).performClick();

            Intent sms = startedMatching(pager, i -> "sms".equals(i.getData() == null ? null : i.getData().getScheme()));
            assertTrue(sms.getStringExtra("sms_body").contains("/i/" + State.INSTANCE.inviteCode(State.INSTANCE.accountByEmail("pat@example.com"))));
        } finally {
            State.INSTANCE.setSettings(settings);
        }
    }

    @Test
    public void theInviteFriendsPopupsEmailSubjectNamesTheAmountAFriendGets() throws Exception {
        // the amount a friend who joins gets, as the invite code's copy stores it
        SharedPreferencesUtils.putString(SharedPreferencesUtils.KEY_NEW_USER_INCENTIVE_AMOUNT, "$10.00");
        try {
            PagerMainActivity pager = patsInviteFriendsPopup();
            referralPopup(pager).getView().findViewById(R.id.button_email).performClick();

            Intent mail = startedMatching(pager, i -> Intent.ACTION_CHOOSER.equals(i.getAction())).getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(pager.getString(R.string.referral_email_title, "$10.00"), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        } finally {
            SharedPreferencesUtils.getInstance(RuntimeEnvironment.getApplication()).edit().remove(SharedPreferencesUtils.KEY_NEW_USER_INCENTIVE_AMOUNT).commit();
        }
    }

    private static ReferralDialog referralPopup(PagerMainActivity pager) {
        android.support.v4.app.Fragment dialog = pager.getSupportFragmentManager().findFragmentByTag("dialog");
        return dialog instanceof ReferralDialog && dialog.getView() != null ? (ReferralDialog) dialog : null;
    }

    @Test
    public void mdvLinkAskingToPinSavesTheMedicationToTheMembersMeds() throws Exception {
        Map<String, Object> pat = patSavingAtorvastatinAndLisinopril();
        SharedPreferencesUtils.putBoolean("defer_deeplink_to_onboarding", false);
        PagerMainActivity pager = pagerFrom("lanrono://mdv?med_name_id=mn-metformin&med_id=metformin-500&quantity=60&pin=true").get();
        // pages earlier tests left resumed still take the static bus's answers and ask again on this page's, whose
        // answers this page takes too, so its link's pin can go to another medication (as in CartAutoPayTest); they leave it
        leaveTheBus((left, events) -> left instanceof MedicationDetailsActivity.MedicationDetailsEventListener);
        Robolectric.buildActivity(MedicationDetailsActivity.class, detailsOpenedBy(pager)).setup();
        waitWhile(() -> !((List<?>) pat.get("prescriptions")).contains("metformin"));

        // once its dosage and quantity are bound, the page saves the linked medication to her meds
        assertEquals(Arrays.asList("atorvastatin", "lisinopril", "metformin"), pat.get("prescriptions"));
    }

    @Test
    public void webLinkToAPageOfNoMedicationOpensItInTheAppsBrowser() throws Exception {
        signInPat();
        String link = "https://app-host.example/pricing-explained";
        PagerMainActivity pager = pagerFrom(link).get();
        Intent[] browser = new Intent[1];
        waitWhile(() -> {
            Intent started = shadowOf(pager).getNextStartedActivity();
            if (started != null && WebViewActivity.class.getName().equals(started.getComponent().getClassName())) browser[0] = started;
            return browser[0] == null;
        });

        // the stand-in knows no medication at that slug, so the pager shows the link's page itself
        assertEquals(link, browser[0].getAction());
        assertEquals("Rx Portal", browser[0].getStringExtra(WebViewActivity.KEY_TITLE));
    }

    @Test
    public void pharmacyCardWithAPurchaseToPickUpEndsWithTheRowOpeningThePatientInstructions() throws Exception {
        order(patSavingAtorvastatinAndLisinopril(), "lisinopril-10", "lisinopril");
        PagerMainActivity pager = pagerFrom("lanrono://pharmacycard").get();
        RecyclerView list = ((PharmacyTabFragment) pager.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PharmacyTabFragment).findFirst().get()).getRecyclerView();
        int[] last = new int[1];
        waitWhile(() -> list.getAdapter().getItemViewType(last[0] = list.getAdapter().getItemCount() - 1) != PharmacyTabAdapter.TYPE_PATIENT_INSTRUCTIONS);
        list.scrollToPosition(last[0]);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.findViewHolderForAdapterPosition(last[0]).itemView;
        // the row, which the prepaid tooltip's tap scrolls to, says what it opens
        assertEquals(pager.getString(R.string.patient_instructions), ((TextView) row.findViewById(R.id.title)).getText().toString());
        row.performClick();

        Intent next = startedMatching(pager, i -> PatientInstructionsActivity.class.getName().equals(i.getComponent().getClassName()));
        assertTrue(next != null);
    }

    @Test
    public void webInviteLinkKeepsTheCodeForAVisitorsRegistration() throws Exception {
        signInGuest();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-host.example/i/FRIEND-4K"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(DeeplinkHandlerActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        DeeplinkHandlerActivity handler = Robolectric.buildActivity(DeeplinkHandlerActivity.class, link).create().get();
        Robolectric.buildActivity(PagerMainActivity.class, shadowOf(handler).getNextStartedActivity()).setup();
        String kept = SharedPreferencesUtils.getString("deeplink_referral_code");
        // the stored code would fill in the later tests' registrations
        SharedPreferencesUtils.putString("deeplink_referral_code", "");

        // the pager keeps the link's code for her registration and tells her so
        assertEquals("FRIEND-4K", kept);
        // (pagers earlier tests left on the event bus may toast after it)
        assertTrue(ShadowToast.showedToast("Referral Code FRIEND-4K saved for registration."));
    }

    /** A guest (phantom account) with no onboarding of a new install waiting for a link, against the stand-in. */
    private static void signInGuest() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        BlinkServer.start();
        AppController controller = AppController.getInstance(RuntimeEnvironment.getApplication());
        SharedPreferencesUtils.putBoolean("onboarding_shown", true);
        SharedPreferencesUtils.putBoolean("defer_deeplink_to_onboarding", false);
        BlinkSession.get(RuntimeEnvironment.getApplication()).onLogout();
        ManageAccountComponent.AUTH.createPhantomAccount(controller);
        waitWhile(() -> BlinkSession.get(RuntimeEnvironment.getApplication()).getBlinkAccount() == null);
    }

    @Test
    public void pharmacyCardOfAMemberWithNothingToPickUpHasABannerThatOpensMyMeds() throws Exception {
        patWithNothingOrdered();
        PagerMainActivity pager = pagerFrom("lanrono://pharmacycard").get();
        View banner = pager.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PharmacyTabFragment).findFirst().get().getView().findViewById(R.id.banner);
        TextView text = banner.findViewById(R.id.banner_text);
        waitWhile(() -> !pager.getString(R.string.pharmacy_tab_banner_text_pay).contentEquals(text.getText()) || !banner.isShown());
        banner.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, ((ViewPager) pager.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void answeringYesToTheSaveMoneyBannerOffersToRateTheAppInItsStore() throws Exception {
        SharedPreferencesUtils.putBoolean("medication_save_money_banner_dismissed", false);
        SharedPreferencesUtils.putBoolean("medication_saved_money_replied_yes", false);
        SharedPreferencesUtils.putBoolean("medication_rate_banner_dismissed", false);
        PagerMainActivity pager = myMedsBackAfterAPurchaseAndAFill().get();
        View myMeds = pager.findViewById(R.id.viewpager);
        View rate = myMeds.findViewById(R.id.rate_app_holder);
        // the rate row waits for her answer
        boolean rateBeforeAnswer = rate.isShown();
        myMeds.findViewById(R.id.how_it_works_banner).findViewById(R.id.button_left).performClick();
        boolean rateAfterYes = rate.isShown();
        rate.findViewById(R.id.button_left).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferencesUtils.putBoolean("medication_saved_money_replied_yes", false);
        SharedPreferencesUtils.putBoolean("medication_rate_banner_dismissed", false);

        assertEquals(false, rateBeforeAnswer);
        assertTrue(rateAfterYes);
        Intent store = startedMatching(pager, i -> "market".equals(i.getData() == null ? null : i.getData().getScheme()));
        assertEquals("market://details?id=" + pager.getPackageName(), store.getDataString());
    }

    @Test
    public void webInviteLinkAppliesItsCodeToASignedInMembersAccount() throws Exception {
        signInPat();
        pagerFrom("https://app-host.example/i/FIRSTFILL");
        // the stored code would fill in the later tests' registrations
        SharedPreferencesUtils.putString("deeplink_referral_code", "");
        String applied = RuntimeEnvironment.getApplication().getString(R.string.coupon_apply_text, "First fill");
        Predicate<android.widget.Toast> appliedToast = toast -> toast.getView() != null
                && applied.contentEquals(((TextView) toast.getView().findViewById(R.id.text)).getText());
        waitWhile(() -> shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream().noneMatch(appliedToast));
        // the coupon the stand-in applied to Pat's account would come off later tests' orders
        State.INSTANCE.accountByEmail("pat@example.com").remove("coupons");

        // the member's link sends its code to the coupon endpoint (POST coupons), whose coupon she is told was applied
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream().anyMatch(appliedToast));
    }

    @Test
    public void tappingTheInviteCodeCopiesItForTheMember() throws Exception {
        signInPat();
        InviteCodeActivity invite = Robolectric.buildActivity(InviteCodeActivity.class).setup().get();
        invite.findViewById(R.id.invite_code).performClick();

        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) invite.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals(State.INSTANCE.inviteCode(State.INSTANCE.accountByEmail("pat@example.com")),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void inviteScreensEmailButtonWritesAMailWithTheMembersInviteLink() throws Exception {
        signInPat();
        InviteCodeActivity invite = Robolectric.buildActivity(InviteCodeActivity.class).setup().get();
        invite.findViewById(R.id.button_email).performClick();

        Intent mail = shadowOf(invite).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(InviteCodeActivity.INVITE_LINK_ROOT
                + State.INSTANCE.inviteCode(State.INSTANCE.accountByEmail("pat@example.com"))));
    }

    @Test
    public void inviteScreensEmailSubjectNamesTheAmountAFriendGets() throws Exception {
        signInPat();
        // the amount a friend who joins gets, as the invite code's copy stores it
        SharedPreferencesUtils.putString(SharedPreferencesUtils.KEY_NEW_USER_INCENTIVE_AMOUNT, "$10.00");
        try {
            InviteCodeActivity invite = Robolectric.buildActivity(InviteCodeActivity.class).setup().get();
            invite.findViewById(R.id.button_email).performClick();

            Intent mail = shadowOf(invite).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(invite.getString(R.string.referral_email_title, "$10.00"), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        } finally {
            SharedPreferencesUtils.getInstance(RuntimeEnvironment.getApplication()).edit().remove(SharedPreferencesUtils.KEY_NEW_USER_INCENTIVE_AMOUNT).commit();
        }
    }

    @Test
    @Config(qualifiers = OnScreen.PHONE)
    public void myMedsHowItWorksBannerOfAMemberWithNothingFilledOpensTheSlides() throws Exception {
        patWithNothingOrdered();
        SharedPreferencesUtils.putBoolean("medication_banner_dismissed", false);
        ActivityController<PagerMainActivity> controller = pagerFrom("lanrono://my_meds");
        RecyclerView list = controller.get().findViewById(R.id.viewpager).findViewById(R.id.recycler_view);
        waitWhile(() -> list.getAdapter().getItemCount() < 2
                || list.getAdapter().getItemViewType(1) != SavedMedicationsAdapter.TYPE_MEDICATION);
        PagerMainActivity pager = controller.pause().resume().get();
        View banner = pager.findViewById(R.id.viewpager).findViewById(R.id.how_it_works_banner);
        boolean shown = banner.isShown();
        String words = ((TextView) banner.findViewById(R.id.banner_text)).getText().toString();
        // nothing carted: the checkout bar waits below the page, out of sight
        shadowOf(Looper.getMainLooper()).idle();
        View bar = pager.findViewById(R.id.viewpager).findViewById(R.id.bottombar);
        boolean barHidden = bar.getTop() + bar.getTranslationY() >= ((View) bar.getParent()).getHeight();
        banner.findViewById(R.id.button_left).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        boolean dismissed = SharedPreferencesUtils.getBoolean("medication_banner_dismissed");
        SharedPreferencesUtils.putBoolean("medication_banner_dismissed", false);

        assertTrue(shown);
        assertFalse(words.isEmpty());
        assertTrue(barHidden);
        assertTrue(dismissed);
        assertNotNull(startedMatching(pager, i -> i.getComponent() != null
                && com.lanrono.blinkandroid.activities.info.HowBlinkWorksActivity.class.getName().equals(i.getComponent().getClassName())));
    }

    @Test
    public void myMedsMarksAMedicationOnAutoPayInsteadOfOfferingToPayForIt() throws Exception {
        Map<String, Object> pat = patWithNothingOrdered();
        pat.put("autopay", Collections.singletonList("atorvastatin"));
        try {
            PagerMainActivity pager = pagerFrom("lanrono://my_meds").get();
            RecyclerView list = pager.findViewById(R.id.viewpager).findViewById(R.id.recycler_view);
            View[] row = new View[1];
            waitWhile(() -> (row[0] = medicationRow(list, "Atorvastatin")) == null
                    || row[0].findViewById(R.id.autopay_enrolled_text).getVisibility() != View.VISIBLE);

            assertEquals(pager.getString(R.string.saved_meds_autopay_on),
                    ((TextView) row[0].findViewById(R.id.autopay_enrolled_text)).getText().toString());
            assertTrue(!row[0].findViewById(R.id.button).isShown());
            assertTrue(medicationRow(list, "Lisinopril").findViewById(R.id.button).isShown());
        } finally {
            pat.remove("autopay");
        }
    }

    /** My Meds' row of the medication of this name, if listed. */
    private static View medicationRow(RecyclerView list, String name) {
        return titledRow(list, SavedMedicationsAdapter.TYPE_MEDICATION, name);
    }

    @Test
    public void answeringNoToTheSaveMoneyBannerTurnsItIntoAnInviteThatOpensTheInviteScreen() throws Exception {
        for (String banner : new String[] {"save_money_banner_dismissed", "saved_money_replied_yes", "invite_banner_dismissed"}) {
            SharedPreferencesUtils.putBoolean("medication_" + banner, false);
        }
        ActivityController<PagerMainActivity> controller = myMedsBackAfterAPurchaseAndAFill();
        View banner = controller.get().findViewById(R.id.viewpager).findViewById(R.id.how_it_works_banner);
        banner.findViewById(R.id.button_right).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // back on My Meds, the banner invites friends; its button opens the invite screen
        PagerMainActivity pager = controller.pause().resume().get();
        String text = ((TextView) banner.findViewById(R.id.banner_text)).getText().toString();
        boolean shown = banner.isShown();
        banner.findViewById(R.id.button_left).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        boolean inviteDismissed = SharedPreferencesUtils.getBoolean("medication_invite_banner_dismissed");
        for (String answered : new String[] {"save_money_banner_dismissed", "invite_banner_dismissed"}) {
            SharedPreferencesUtils.putBoolean("medication_" + answered, false);
        }

        assertTrue(shown);
        assertEquals(pager.getString(R.string.my_meds_banner_invite_text,
                SharedPreferencesUtils.newUserIncentiveAmount(pager.getString(R.string.default_referree_amount))), text);
        assertNotNull(startedMatching(pager, i -> i.getComponent() != null
                && InviteCodeActivity.class.getName().equals(i.getComponent().getClassName())));
        assertTrue(inviteDismissed);
    }
}
