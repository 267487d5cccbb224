/*
 * Drives MainActivity and the screens it starts (the authentication wizard, medication details,
 * share, web and settings screens) under Robolectric, against a local server whose data the tests
 * read and change through State and the endpoint singletons. A test signs in either by storing an
 * account and session directly (signIn) or through the wizard's pages. It then taps views and uses
 * waitWhile until server answers have updated views or stored data. @Before clears the session,
 * database and account manager. @After destroys the main screens opened through mainScreen and
 * waits for the server, so late answers stay out of the next test.
 */
package com.lanrono.blinkandroid.ui.main;

import static app.testing.OnScreen.layOutItsWindow;
import static app.testing.WizardPages.wizardPage;
import static com.lanrono.blinkandroid.host.AppHost.waitForTheServer;
import static com.lanrono.blinkandroid.host.AppHost.waitWhile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.AppController;
import com.lanrono.blinkandroid.PagerMainActivity;
import com.lanrono.blinkandroid.activities.account.CouponActivity;
import com.lanrono.blinkandroid.activities.account.UpdateProfileInformationActivity;
import com.lanrono.blinkandroid.auth.BlinkSession;
import com.lanrono.blinkandroid.common.PriceCategory;
import com.lanrono.blinkandroid.db.DbHelper;
import com.lanrono.blinkandroid.managers.UserManager;
import com.lanrono.blinkandroid.db.models.v2.V2Account;
import com.lanrono.blinkandroid.managers.BlinkAccountManager;
import com.lanrono.blinkandroid.managers.PersistenceManager;
import com.lanrono.blinkandroid.service.components.medication.MedicationComponent;
import com.lanrono.blinkandroid.legacy.PushAnalyticsTest;
import com.lanrono.blinkandroid.service.components.manageaccount.AuthCookie;
import com.lanrono.blinkandroid.ui.account.ForgotPasswordActivity;
import com.lanrono.blinkandroid.ui.auth.AuthFlow;
import com.lanrono.blinkandroid.ui.cart.OrderWizardActivity;
import com.lanrono.blinkandroid.managers.CartManager;
import com.lanrono.blinkandroid.models.ClientCartItem;
import com.lanrono.blinkandroid.ui.auth.AuthenticationWizardActivity;
import com.lanrono.blinkandroid.ui.auth.pages.v2.AccountTypePage;
import com.lanrono.blinkandroid.ui.auth.pages.v2.LoginPageRedux;
import com.lanrono.blinkandroid.ui.auth.pages.v2.ProfileNamePage;
import com.lanrono.blinkandroid.ui.auth.pages.v2.RegisterPageRedux;
import com.lanrono.blinkandroid.ui.info.HowBlinkWorksActivity;
import com.lanrono.blinkandroid.ui.info.PatientInstructionsActivity;
import com.lanrono.blinkandroid.ui.mdv.MedicationDetailViewActivity;
import com.lanrono.blinkandroid.ui.referral.ReferralStatsActivity;
import com.lanrono.blinkandroid.ui.share.ShareActivity;
import com.lanrono.blinkandroid.ui.misc.DeeplinkHandlerActivity;
import com.lanrono.blinkandroid.ui.misc.WebViewActivity;
import com.lanrono.blinkandroid.ui.search.pharmacy.PharmacySearchMapActivity;
import com.lanrono.blinkandroid.ui.settings.SettingsFragment;
import com.lanrono.blinkandroid.util.SharedPreferencesUtils;
import com.lanrono.blinkandroid.widgets.views.PinMedicationOptionView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.AccountEndpoints;
import server.OrderEndpoints;
import server.StartEndpoints;
import server.State;

/**
 * The main screen, opened as the help screens open it, shows its three tabs; its account tab lists
 * the settings, whose sign-in opens the account wizard on its login page, where a member signs in, and whose logout footer
 * signs a member out; a member's saved medication is filled as chosen on the My Meds tab, and
 * removed from its detail; a coupon entered from the account tab applies, and its referral credits show the
 * friends it invited; a member without a name
 * gives it on the wizard's profile page.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Signed out, whatever another test left: no session and a fresh account manager. */
    @Before
    public void signOut() throws Exception {
        // Runs first, so a bus stuck by the previous test is freed before this test's screens post
        // events to it.
        unstickMainThreadEvents();
        BlinkSession.get(RuntimeEnvironment.getApplication()).onLogout();
        DbHelper.clearDatabase();
        // The manager is only rebuilt on the next get, by which time the session and database
        // above are empty, so it starts with no member.
        resetAccountManager();
    }

    /**
     * The event bus delivers its main-thread events (the reason picked on a detail, the session's end,
     * My Meds' page to the card) through one message to the main looper, and posts no other while it
     * counts that one pending. When an answer landed as an earlier test ended, Robolectric's reset of
     * the looper dropped that message, and the bus never delivered a main-thread event again in the run.
     * Such a bus is freed here; its leftover events go, as the looper's other messages went.
     */
    private static void unstickMainThreadEvents() {
        // mainThreadPoster is read by its field name through reflection; it is the Handler through
        // which the default bus posts deliveries to the main thread.
        android.os.Handler poster = ReflectionHelpers.getField(org.greenrobot.eventbus.EventBus.getDefault(), "mainThreadPoster");
        // The poster's monitor is held while its pending flag and queue are read and reset.
        synchronized (poster) {
            boolean pending = ReflectionHelpers.getField(poster, "handlerActive");
            // Stuck only when the poster counts a delivery as pending while the main looper holds
            // no message 0 for it; if the message is still queued, the bus drains by itself and is
            // left alone.
            if (pending && !poster.hasMessages(0)) {
                Object queue = ReflectionHelpers.getField(poster, "queue");
                // poll returns null once the queue is empty, so the loop drops every event left in
                // it.
                while (ReflectionHelpers.callInstanceMethod(queue, "poll") != null) {
                    // dropped
                }
                // With handlerActive false, the next event enqueued sends a fresh message, and
                // main-thread delivery starts again.
                ReflectionHelpers.setField(poster, "handlerActive", false);
            }
        }
    }

    /** The main screens a test opened, destroyed after it so that no load of theirs (the first coupon's) lands in the next test. */
    private static final List<org.robolectric.android.controller.ActivityController<MainActivity>> mainScreens = new java.util.ArrayList<>();

    /**
     * Every main screen that a test opens goes through here so that closeMainScreens can destroy
     * it; a screen built with Robolectric.buildActivity directly is not in the list and is not
     * closed after the test.
     */
    private static MainActivity mainScreen(Intent intent) {
        // setup() takes the screen through create, start, post-create, resume and visible, so it
        // starts its loads as a resumed screen would.
        org.robolectric.android.controller.ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, intent).setup();
        mainScreens.add(screen);
        return screen.get();
    }

    @org.junit.After
    public void closeMainScreens() throws InterruptedException {
        for (org.robolectric.android.controller.ActivityController<MainActivity> screen : mainScreens) {
            // Taken through the rest of its lifecycle in order: pause, then stop, then destroy.
            screen.pause().stop().destroy();
        }
        // Cleared so the next test's list holds only the screens that test opens.
        mainScreens.clear();
        // Their answers land now: the guest account's session cookie, set after the next test's
        // sign-out, would go with its member's requests.
        waitForTheServer();
    }

    /** The account manager loads the session's account when it is made. */
    private static void resetAccountManager() throws Exception {
        // The singleton is held in a private static field named sInstance, reached by reflection;
        // if that field is renamed, this throws NoSuchFieldException and every test fails in
        // @Before.
        Field instance = BlinkAccountManager.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        // A static field takes a null target; setting it to null makes the next
        // BlinkAccountManager.get build a new manager that loads the session's current account.
        instance.set(null, null);
    }

    private static MainActivity openMainScreen() {
        // With no page given, the screen opens on the pharmacy tab.
        return openMainScreen(R.id.nav_pharmacy);
    }

    private static MainActivity openMainScreen(int page) {
        // The tabs report their views to the analytics client, sent to the stand-in server.
        PushAnalyticsTest.installAnalytics();
        // current_page takes either a bottom navigation id such as R.id.nav_pharmacy or a page
        // constant such as PagerMainActivity.CURRENT_PAGE_MY_RX, as the callers here pass both
        // kinds.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("current_page", page);
        return mainScreen(intent);
    }

    /** The stand-in's member Pat, signed in as the login page leaves the session; gives the session token. */
    private static String signInAsPat() throws Exception {
        // The member is looked up at the server first, so the stored account below carries the
        // server's id and the app and server agree on which account this is.
        Map<String, Object> member = State.INSTANCE.accountByEmail("pat@example.com");
        // This stored copy has a phone number and other profile fields filled; the test that needs
        // an incomplete profile stores its own copy without the phone.
        return signIn(member, new V2Account((String) member.get("id"), "1985-04-12", "pat@example.com", "Pat", "Rivera", "female",
                "4155550100", "94107", null, false, false, true, false));
    }

    /** The stand-in's member, stored as given and signed in as the login page leaves the session; gives the session token. */
    private static String signIn(Map<String, Object> member, V2Account stored) throws Exception {
        // openSession returns the token that the server then accepts on requests for this member.
        String token = State.INSTANCE.openSession(member);
        DbHelper.saveAccount(stored);
        // The token follows session_token= in the cookie string; onNewLoginObtained keeps it with
        // the email as the app's session, the state that a login through the page leaves.
        BlinkSession.get(RuntimeEnvironment.getApplication()).onNewLoginObtained(stored.getEmail(),
                new AuthCookie("https://api.pharmacy-service.example=session_token=" + token));
        // Reset after the session and account are stored, so the manager that is built next loads
        // this member.
        resetAccountManager();
        // Returned so a test can later close this session at the server or check that the app's
        // logout closed it.
        return token;
    }

    private static Fragment shownTab(MainActivity main) {
        // Idling first runs pending fragment transactions, so the fragment found is the tab just
        // chosen, not the one before it.
        shadowOf(Looper.getMainLooper()).idle();
        // main_container holds the fragment of the tab being shown.
        return main.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private static Fragment openAccountTab(MainActivity main) {
        // A click on the bottom navigation item switches tabs as a tap would.
        main.findViewById(R.id.nav_account).performClick();
        return shownTab(main);
    }

    /** Types the email and password into the wizard's login page and taps its button, as a member does. */
    private static void logInOnTheWizardsPage(Fragment login, String email, String password) {
        ((EditText) login.requireView().findViewById(R.id.emailEditText)).setText(email);
        ((EditText) login.requireView().findViewById(R.id.passwordEditText)).setText(password);
        // bottombar is the page's send button; the sign-in request is answered later, so callers
        // wait on the account manager or the wizard after this returns.
        login.requireView().findViewById(R.id.bottombar).performClick();
    }

    /**
     * Only rows the RecyclerView has laid out are its children; a row off screen gives null here,
     * which is why scrolledToRow scrolls before each search.
     */
    private static View row(RecyclerView list, String label) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.label);
            // Children that have no label view, such as headers and footers, are skipped.
            if (text != null && label.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The list's row with this label, scrolled to. */
    private static View scrolledToRow(RecyclerView list, String label) {
        View found = null;
        // Scrolls to each adapter position in turn and idles so the list lays out; it stops at the
        // first position that brings the row into view, so a list of n items takes at most n
        // passes.
        for (int i = 0; found == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            found = row(list, label);
        }
        // null when no position brought a row with the label into view.
        return found;
    }

    @Test
    public void opensOnThePharmacyTabAndSwitchesToTheAccountTab() {
        MainActivity main = openMainScreen();
        BottomNavigationView tabs = main.findViewById(R.id.bottom_navigation);
        // Three menu items, matching the three tab ids the tests use: pharmacy, My Meds and
        // account.
        assertEquals(3, tabs.getMenu().size());
        // openMainScreen without a page opens on R.id.nav_pharmacy, whose fragment is
        // PharmacyTabFragment.
        assertTrue(shownTab(main) instanceof PharmacyTabFragment);

        Fragment account = openAccountTab(main);

        assertTrue(account instanceof SettingsFragment);
        assertEquals(R.id.nav_account, tabs.getSelectedItemId());
        RecyclerView settings = account.requireView().findViewById(R.id.settings);
        // @Before has signed everyone out, so the account tab offers the sign-in row.
        assertNotNull(row(settings, main.getString(R.string.sign_in)));
    }

    @Test
    public void signingInFromTheAccountTabOpensTheWizardOnItsLoginPage() throws Exception {
        MainActivity main = openMainScreen();
        // a visitor signs in once the screen has made her guest account: a guest made after the sign-in takes Pat's place
        waitForTheGuestAccount();
        // The account tab is opened only after the guest session exists.
        Fragment account = openAccountTab(main);
        RecyclerView settings = account.requireView().findViewById(R.id.settings);

        row(settings, main.getString(R.string.sign_in)).performClick();

        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(AuthenticationWizardActivity.class.getName(), started.intent.getComponent().getClassName());
        // The sign-in row starts the wizard for a result; Robolectric records the intent with its
        // request code, whose expected value is fixed here.
        assertEquals(10903, started.requestCode);
        // The recorded intent builds the wizard, so it starts exactly as the main screen asked for
        // it.
        AuthenticationWizardActivity wizard =
                Robolectric.buildActivity(AuthenticationWizardActivity.class, started.intent).setup().get();
        // Idled so that the wizard's first page fragment is attached before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        LoginPageRedux login = wizardPage(wizard, LoginPageRedux.class);
        assertNotNull(login);
        // the page's view model factory comes from the application's injector
        assertNotNull(login.getFactory());
        assertTrue(login.requireView().findViewById(R.id.emailEditText).isShown());
        // the pair the older auth flow reads is not on this page
        assertFalse(login.requireView().findViewById(R.id.login_email).isShown() || login.requireView().findViewById(R.id.login_password).isShown());

        // Pat signs in on it
        logInOnTheWizardsPage(login, "pat@example.com", "Blink-2024");
        // hasRealAccount turns true once the manager holds the signed-in member rather than the
        // guest.
        waitWhile(() -> !BlinkAccountManager.get().hasRealAccount());
        assertEquals("pat@example.com", BlinkAccountManager.get().getAccount().getEmail());

        // the wizard loads the member's data after it: the account tab shows the credit
        waitWhile(() -> PersistenceManager.get().getWalletBalance("acct-1001") == null);
        // Switching to the pharmacy tab and back rebuilds the account tab, so its rows read the
        // wallet balance that was stored after the first opening; acct-1001 is the id under which
        // the app stores this member's data.
        main.findViewById(R.id.nav_pharmacy).performClick();
        settings = openAccountTab(main).requireView().findViewById(R.id.settings);
        TextView credit = row(settings, main.getString(R.string.wallet_activity)).findViewById(R.id.value);
        assertEquals("$5.00", credit.getText().toString());
    }

    @Test
    public void theLoginPagesForgottenPasswordLinkSendsTheResetEmail() throws Exception {
        PushAnalyticsTest.installAnalytics();
        // as the account tab's sign-in row opens the wizard
        AuthenticationWizardActivity wizard = Robolectric.buildActivity(AuthenticationWizardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AuthenticationWizardActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment login = wizardPage(wizard, LoginPageRedux.class);
        // The two field hints are joined with a space and checked in one assertion.
        assertEquals("Email Password", hint(login.requireView(), R.id.emailEditText) + " " + hint(login.requireView(), R.id.passwordEditText));
        ((EditText) login.requireView().findViewById(R.id.emailEditText)).setText("pat@example.com");
        // The email typed just before is carried over to the forgot-password screen, as the field
        // check below shows.
        login.requireView().findViewById(R.id.forgot_password_link).performClick();
        Intent forgot = shadowOf(wizard).getNextStartedActivity();
        // Non-null only when the manifest declares an activity that the link's intent resolves to.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(forgot, 0));

        ForgotPasswordActivity screen = Robolectric.buildActivity(ForgotPasswordActivity.class, forgot).setup().get();
        assertEquals("pat@example.com", ((TextView) screen.findViewById(R.id.forgot_password_email)).getText().toString());
        // a field the member can type her email into
        assertTrue(screen.findViewById(R.id.forgot_password_email) instanceof EditText);
        screen.findViewById(R.id.send_reset_button).performClick();
        // The screen finishes once the server has accepted the reset request; the wait ends there.
        waitWhile(() -> !screen.isFinishing());

        assertTrue(screen.isFinishing());
        // A toast is shown on success; only that one exists is checked, not its text.
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void aResetAskedForAnEmailNoAccountUsesIsToldOnTheEmailField() throws Exception {
        PushAnalyticsTest.installAnalytics();
        AuthenticationWizardActivity wizard = Robolectric.buildActivity(AuthenticationWizardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AuthenticationWizardActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment login = wizardPage(wizard, LoginPageRedux.class);
        ((EditText) login.requireView().findViewById(R.id.emailEditText)).setText("nobody@example.com");
        login.requireView().findViewById(R.id.forgot_password_link).performClick();
        // The intent the link started is handed straight to the new screen; getNextStartedActivity
        // also removes it from the record.
        ForgotPasswordActivity screen = Robolectric.buildActivity(ForgotPasswordActivity.class, shadowOf(wizard).getNextStartedActivity()).setup().get();
        TextView email = screen.findViewById(R.id.forgot_password_email);

        screen.findViewById(R.id.send_reset_button).performClick();
        // The wait ends when the server's refusal has been set as the field's error.
        waitWhile(() -> email.getError() == null);

        assertEquals("No account uses this email.", String.valueOf(email.getError()));
        // On a refusal the screen stays open, so the email can be corrected and sent again.
        assertFalse(screen.isFinishing());
    }

    /** The wizard's account-type page, as the account tab's create-account row opens it. */
    private static AccountTypePage openAccountTypePage() throws InterruptedException {
        MainActivity main = openMainScreen();
        RecyclerView settings = openAccountTab(main).requireView().findViewById(R.id.settings);
        // The create-account row starts the wizard, which opens on its account-type page.
        row(settings, main.getString(R.string.settings_create_account)).performClick();
        AuthenticationWizardActivity wizard = Robolectric.buildActivity(AuthenticationWizardActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Idled so that the wizard's first page is attached before wizardPage looks it up.
        shadowOf(Looper.getMainLooper()).idle();
        return wizardPage(wizard, AccountTypePage.class);
    }

    /** The account tab's create-account row opens the wizard on its account-type page, where the email is submitted. */
    private static AccountTypePage submitEmailToCreateAnAccount(String email) throws InterruptedException {
        AccountTypePage type = openAccountTypePage();
        ((EditText) type.requireView().findViewById(R.id.register_email)).setText(email);
        // Sends the email; the server's answer, which chooses the page's auth flow, comes later,
        // so callers wait on getAuthFlow.
        type.requireView().findViewById(R.id.bottombar).performClick();
        return type;
    }

    /** The hint of a page's field. */
    private static String hint(View page, int id) {
        // String.valueOf turns a missing hint into the text null, so a field without a hint fails
        // the comparison instead of throwing.
        return String.valueOf(((TextView) page.findViewById(id)).getHint());
    }

    @Test
    public void theAccountTypePagesTermsAndPrivacyLinksOpenTheirPages() throws Exception {
        AccountTypePage type = openAccountTypePage();
        assertEquals("Email", hint(type.requireView(), R.id.register_email));
        TextView terms = type.requireView().findViewById(R.id.terms_and_conditions);
        // The terms text is a Spanned whose ClickableSpans are the links; getSpans over its whole
        // length returns each of them in text order.
        android.text.Spanned text = (android.text.Spanned) terms.getText();
        List<String> opened = new java.util.ArrayList<>();
        for (android.text.style.ClickableSpan link : text.getSpans(0, text.length(), android.text.style.ClickableSpan.class)) {
            // onClick is called on the span directly, as a tap on its text would call it.
            link.onClick(terms);
            // Each link should start exactly one web page, so the next started intent belongs to
            // this span.
            Intent page = shadowOf(type.requireActivity()).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            // Records the link's own text together with the URL that the web view was given as its
            // action, so the expected list also checks the order of the links.
            opened.add(text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)) + " " + page.getAction());
        }
        // Waited for after the links, so the screen's guest sign-up is not still on its way when
        // this test ends.
        waitForTheGuestAccount();

        assertEquals(java.util.Arrays.asList(
                type.getString(R.string.login_terms_tos) + " https://company.example/m/terms-of-use",
                type.getString(R.string.login_terms_pp) + " https://company.example/m/privacy-policy"), opened);
    }

    @Test
    public void creatingAnAccountWithAMembersEmailTurnsTheWizardToItsLoginPage() throws Exception {
        // the stand-in knows the email: the member signs in rather than registering again
        AccountTypePage type = submitEmailToCreateAnAccount("pat@example.com");
        // getAuthFlow stays null until the server has answered whether the email is already known.
        waitWhile(() -> type.getAuthFlow() == null);

        assertEquals(AuthFlow.login, type.getAuthFlow());
    }

    @Test
    public void aNewEmailRegistersWithItsPasswordOnTheWizardsRegisterPage() throws Exception {
        AccountTypePage type = submitEmailToCreateAnAccount("newcomer@example.com");
        // The wizard activity is kept, since the register page that follows is looked up in it.
        FragmentActivity wizard = type.requireActivity();
        waitWhile(() -> type.getAuthFlow() == null);
        assertEquals(AuthFlow.register, type.getAuthFlow());
        Map<String, Object> account = registerOnTheRegisterPage(wizard, "newcomer@example.com", "Newcomer-2024");
        // The server keeps the registered password, and checkPassword compares against it.
        assertTrue(State.INSTANCE.checkPassword(account, "Newcomer-2024"));
    }

    /** The wizard's register page given this password twice and sent; gives the account the stand-in made for the email. */
    private static Map<String, Object> registerOnTheRegisterPage(FragmentActivity wizard, String email, String password) throws Exception {
        Fragment register = wizardPage(wizard, RegisterPageRedux.class);
        // Both password field hints are checked in one string, separated by a space.
        assertEquals("Password Confirm password", hint(register.requireView(), R.id.register_password) + " " + hint(register.requireView(), R.id.register_password_confirm));
        ((EditText) register.requireView().findViewById(R.id.register_password)).setText(password);
        ((EditText) register.requireView().findViewById(R.id.register_password_confirm)).setText(password);
        // Sends the registration; the account exists at the server only after the answer.
        register.requireView().findViewById(R.id.bottombar).performClick();
        // until the app has taken the new account's session (so the stand-in holds the account): taken later, it would replace the next test's
        waitWhile(() -> !email.equals(BlinkSession.get(RuntimeEnvironment.getApplication()).getEmail()));
        // Looked up after the app's session has switched to the new email, so the account is at
        // the server by then.
        return State.INSTANCE.accountByEmail(email);
    }

    @Test
    public void anInviteCodeTypedOnTheAccountTypePageGoesWithTheAccountRegistered() throws Exception {
        // The member's invite code as the server computes it, typed later as if a friend had been
        // given it.
        String code = State.INSTANCE.inviteCode(State.INSTANCE.accountByEmail("pat@example.com"));
        MainActivity main = openMainScreen();
        row(openAccountTab(main).requireView().findViewById(R.id.settings), main.getString(R.string.settings_create_account)).performClick();
        // destroyed at the end: the register page is one shared page, which the next wizard adds again
        org.robolectric.android.controller.ActivityController<AuthenticationWizardActivity> controller =
                Robolectric.buildActivity(AuthenticationWizardActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        // The activity is taken from the controller, which is kept so the wizard can be destroyed
        // at the end.
        FragmentActivity wizard = controller.get();
        AccountTypePage type = wizardPage(wizard, AccountTypePage.class);
        // The registration link reveals the code field, which is hidden until then.
        type.requireView().findViewById(R.id.registration_link).performClick();
        EditText typed = type.requireView().findViewById(R.id.registration_code);
        assertTrue(typed.isShown());
        typed.setText(code);
        ((EditText) type.requireView().findViewById(R.id.register_email)).setText("invited@example.com");
        type.requireView().findViewById(R.id.bottombar).performClick();
        // The server's answer sets the flow for this new email before the register page is used.
        waitWhile(() -> type.getAuthFlow() == null);
        Map<String, Object> invited = registerOnTheRegisterPage(wizard, "invited@example.com", "Invited-2024");
        // gone again, so that Pat's referral stats count only the friends the other tests make
        State.INSTANCE.getAccounts().remove(invited.get("id"));
        // The wizard is destroyed only after its register page has sent the registration.
        controller.pause().stop().destroy();

        // The server stores the code that came with the registration on the new account as
        // invited_user_code.
        assertEquals(code, invited.get("invited_user_code"));
    }

    @Test
    public void aVisitorWithACartWhoGivesANewEmailGoesOnAsAGuestToTheProfilePages() throws Exception {
        AccountTypePage type = openAccountTypePage();
        FragmentActivity wizard = type.requireActivity();
        // Waited for before the cart is sent, so the cart's request goes out under the guest's
        // session.
        waitForTheGuestAccount();
        // the visitor's cart, held at the server
        CartManager cart = CartManager.get();
        cart.setClientCartItems(Collections.singletonList(new ClientCartItem("atorvastatin-10", "mn-atorvastatin",
                "Atorvastatin", "30.0", 30f, "atorvastatin-10-30-edlp", "$9.00", 9f, PriceCategory.edlp, false)));
        // A one-element array lets the lambda record the error, since a lambda can capture only
        // effectively final locals.
        Throwable[] failed = new Throwable[1];
        cart.sendClientItemsToServer(false).subscribe(sent -> { }, error -> failed[0] = error);
        // Stops on an error or once the cart read back from the server is no longer empty; an
        // error is then rethrown as the test's failure.
        waitWhile(() -> failed[0] == null && com.lanrono.blinkandroid.util.CartUtils.isEmpty(cart.getCart()));
        if (failed[0] != null) throw new AssertionError(failed[0]);
        assertFalse(com.lanrono.blinkandroid.util.CartUtils.isEmpty(cart.getCart()));
        // The try block makes the cart reset run even when an assertion fails, so later tests do
        // not start with this cart line.
        try {
            ((EditText) type.requireView().findViewById(R.id.register_email)).setText("checkout-guest@example.com");
            type.requireView().findViewById(R.id.bottombar).performClick();

            // A visitor with a cart who gives a new email goes on to the profile name page rather
            // than to the register page.
            assertNotNull(wizardPage(wizard, ProfileNamePage.class));
            Map<String, Object> guest = State.INSTANCE.accountByEmail("checkout-guest@example.com");
            // is_phantom marks the account that the server made for this email as a guest.
            assertEquals(Boolean.TRUE, guest.get("is_phantom"));
            // the account manager takes the guest's account from the session as it changes
            waitWhile(() -> BlinkAccountManager.get().getAccount() == null);
            assertEquals("checkout-guest@example.com", BlinkAccountManager.get().getAccount().getEmail());
        } finally {
            cart.reset();
        }
    }

    @Test
    public void aGuestClaimsItsAccountThroughTheLinkItIsSent() throws Exception {
        // The second argument is the password; null makes a guest account without one, which is
        // marked a guest on the next line.
        Map<String, Object> guest = State.INSTANCE.newAccount("guest@example.com", null);
        guest.put("is_phantom", true);
        AccountTypePage type = submitEmailToCreateAnAccount("guest@example.com");
        // The server records each magic link it sends; the wait ends once one is recorded.
        waitWhile(() -> AccountEndpoints.INSTANCE.getMagicLinks().isEmpty());
        assertEquals(AuthFlow.claim_guest, type.getAuthFlow());

        // the link the stand-in sent opens the wizard, which signs the guest in with it
        String link = "https://pharmaco.example/magic-link/" + AccountEndpoints.INSTANCE.getMagicLinks().keySet().iterator().next();
        // create() is enough: the handler starts the next screen from onCreate, and only that
        // started intent is needed.
        DeeplinkHandlerActivity handler = Robolectric.buildActivity(DeeplinkHandlerActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).create().get();
        // The wizard is built only to run with the link; its sign-in is observed through the
        // account manager.
        Robolectric.buildActivity(AuthenticationWizardActivity.class, shadowOf(handler).getNextStartedActivity()).setup();
        waitWhile(() -> BlinkAccountManager.get().getAccount() == null);

        assertEquals(guest.get("id"), BlinkAccountManager.get().getAccount().getId());
        // The link is used up: after signing the guest in, no magic link is left recorded.
        assertTrue(AccountEndpoints.INSTANCE.getMagicLinks().isEmpty());
    }

    /** The message of the error the wizard shows over its page once the stand-in has refused it. */
    private static String wizardError(FragmentActivity wizard) throws InterruptedException {
        // The wizard shows its error in a dialog fragment tagged loginerror; the wait ends once
        // that fragment is added.
        waitWhile(() -> wizard.getSupportFragmentManager().findFragmentByTag("loginerror") == null);
        DialogFragment error = (DialogFragment) wizard.getSupportFragmentManager().findFragmentByTag("loginerror");
        // android.R.id.message is the message view of the framework's alert dialog layout.
        return ((TextView) error.getDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void aWrongPasswordOnTheWizardsLoginPageIsToldAndThePageTakesAnotherTry() throws Exception {
        PushAnalyticsTest.installAnalytics();
        AuthenticationWizardActivity wizard = Robolectric.buildActivity(AuthenticationWizardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AuthenticationWizardActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment login = wizardPage(wizard, LoginPageRedux.class);
        logInOnTheWizardsPage(login, "pat@example.com", "Wrong-2024");
        View send = login.requireView().findViewById(R.id.bottombar);

        assertEquals("The email or password you entered is incorrect.", wizardError(wizard));
        assertFalse(BlinkAccountManager.get().hasRealAccount());
        // The send button is enabled again, so the member can try once more.
        assertTrue(send.isEnabled());
        assertFalse(wizard.isFinishing());
    }

    @Test
    public void aGuestsSignInLinkTheServerNoLongerKnowsIsToldOnTheWizard() throws Exception {
        PushAnalyticsTest.installAnalytics();
        // A token for which the server holds no link.
        DeeplinkHandlerActivity handler = Robolectric.buildActivity(DeeplinkHandlerActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://pharmaco.example/magic-link/used-token"))).create().get();
        AuthenticationWizardActivity wizard = Robolectric.buildActivity(AuthenticationWizardActivity.class,
                shadowOf(handler).getNextStartedActivity()).setup().get();

        assertEquals("This link has expired.", wizardError(wizard));
        // Behind the error, the wizard stays on its verify-identity page.
        assertNotNull(wizardPage(wizard, com.lanrono.blinkandroid.ui.auth.pages.v2.VerifyIdentityPage.class));
        assertFalse(wizard.isFinishing());
    }

    @Test
    public void aMemberLogsOutFromTheAccountTab() throws Exception {
        // The token is kept so that, after the logout, the test can check that the server closed
        // this session.
        String token = signInAsPat();
        MainActivity main = openMainScreen();
        assertTrue(BlinkAccountManager.get().hasRealAccount());
        // the pharmacy tab's refresh brings her card
        waitWhile(() -> BlinkAccountManager.get().getBlinkCard() == null);
        // The card arrives with the pharmacy tab's refresh; only after that does the test log out.
        assertNotNull(BlinkAccountManager.get().getBlinkCard());
        RecyclerView settings = openAccountTab(main).requireView().findViewById(R.id.settings);
        // The logout button is in the list's last row, so the list is scrolled to its end first.
        settings.scrollToPosition(settings.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View logout = null;
        // Every laid-out child is searched; if more than one held a sign_out view, the last one
        // found would be used.
        for (int i = 0; i < settings.getChildCount(); i++) {
            View button = settings.getChildAt(i).findViewById(R.id.sign_out);
            logout = button != null ? button : logout;
        }

        logout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirmation is a dialog fragment tagged settingsdialog, and its positive button
        // confirms the logout.
        DialogFragment confirm = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("settingsdialog");
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitWhile(() -> BlinkAccountManager.get().hasRealAccount());

        // accountOfSession returns null once the server no longer knows the token, which shows the
        // logout reached the server.
        assertNull(State.INSTANCE.accountOfSession(token));
        assertFalse(BlinkAccountManager.get().hasRealAccount());
        // her card goes with her
        assertNull(BlinkAccountManager.get().getBlinkCard());
        // the guest account made after it keeps its own session
        BlinkSession session = BlinkSession.get(RuntimeEnvironment.getApplication());
        // hasSessionToken turns true again once the guest account made after the logout has its
        // own session.
        waitWhile(() -> !session.hasSessionToken());
        assertTrue(session.hasSessionToken());
        // the account tab, opened again, offers the sign-in
        main.findViewById(R.id.nav_pharmacy).performClick();
        // Switching away and back rebuilds the account tab for the signed-out state.
        settings = openAccountTab(main).requireView().findViewById(R.id.settings);
        assertNotNull(row(settings, main.getString(R.string.sign_in)));
    }

    /** The My Meds tab's row of a saved medication, once the tab has loaded it from the stand-in. */
    private static View savedMedicationRow(MainActivity main, String medication) throws InterruptedException {
        // Polls up to 600 times at 50 ms, about 30 seconds, re-reading the tab's list each pass,
        // since the tab may rebuild its list as data arrives.
        for (int i = 0; i < 600; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            // shownTab idles the looper too and finds the fragment again, in case the tab was
            // replaced while waiting.
            RecyclerView meds = shownTab(main).requireView().findViewById(R.id.recycler_view);
            for (int j = 0; j < meds.getChildCount(); j++) {
                TextView name = meds.getChildAt(j).findViewById(R.id.title);
                if (name != null && medication.contentEquals(name.getText())) {
                    return meds.getChildAt(j);
                }
            }
        }
        // null when the row never showed within the time.
        return null;
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = app.testing.OnScreen.PHONE) // the three rows laid out under the tab's banner
    public void theMyMedsTabListsTheSavedMedicationsToBuyByNameBeforeThoseBeingBought() throws Exception {
        signInAsPat();
        // The three slugs are set as the member's prescriptions at the server before the screen
        // loads them.
        State.INSTANCE.accountByEmail("pat@example.com").put("prescriptions", java.util.Arrays.asList("atorvastatin", "lisinopril", "amoxicillin"));
        MainActivity main = openMainScreen(PagerMainActivity.CURRENT_PAGE_MY_RX);
        // Only the wait matters here; the row returned is not used.
        savedMedicationRow(main, "Amoxicillin");
        RecyclerView meds = shownTab(main).requireView().findViewById(R.id.recycler_view);
        // atorvastatin, still to pick up, comes last
        List<String> expected = java.util.Arrays.asList("Amoxicillin", "Lisinopril", "Atorvastatin");
        // medicationNames reads the laid-out rows in child order, so equality checks the order as
        // well as the names.
        waitWhile(() -> !expected.equals(medicationNames(meds)));
        assertEquals(expected, medicationNames(meds));
    }

    @Test
    public void aVisitorWhoSignsInOnTheAccountTabFindsHerSavedMedicationsThroughTheMyMedsLinkAndOnItsTabChosenAgain() throws Exception {
        // The site's home link goes through the deep-link handler to a main screen.
        MainActivity main = mainScreenForLink("https://www.pharmaco.example/");
        // signed in once the screen has made her guest account (a guest made after it takes Pat's place), its other loads still on their way
        waitForTheGuestAccount();
        row(openAccountTab(main).requireView().findViewById(R.id.settings), main.getString(R.string.sign_in)).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        AuthenticationWizardActivity wizard =
                Robolectric.buildActivity(AuthenticationWizardActivity.class, started.intent).setup().get();
        LoginPageRedux login = wizardPage(wizard, LoginPageRedux.class);
        logInOnTheWizardsPage(login, "pat@example.com", "Blink-2024");
        waitWhile(() -> !wizard.isFinishing());
        // The wizard's result is handed to the main screen by hand, as the system would on the
        // wizard's return; no data intent goes with it.
        shadowOf(main).receiveResult(started.intent, shadowOf(wizard).getResultCode(), null);
        List<String> pats = java.util.Arrays.asList("Lisinopril", "Atorvastatin");

        // A second main screen, opened by the app's my_meds link; mainScreen tracks it for cleanup
        // as well.
        MainActivity linked = mainScreenForLink("lanrono://my_meds");
        savedMedicationRow(linked, "Atorvastatin");
        assertEquals(pats, medicationNames(shownTab(linked).requireView().findViewById(R.id.recycler_view)));
        // the tab, chosen again after the pharmacy tab, lists them too
        linked.findViewById(R.id.nav_pharmacy).performClick();
        linked.findViewById(R.id.nav_my_meds).performClick();
        savedMedicationRow(linked, "Atorvastatin");
        assertEquals(pats, medicationNames(shownTab(linked).requireView().findViewById(R.id.recycler_view)));
    }

    private static List<String> medicationNames(RecyclerView meds) {
        List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < meds.getChildCount(); i++) {
            TextView name = meds.getChildAt(i).findViewById(R.id.title);
            // Rows without a title view, such as banners, are left out of the list of names.
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    @Test
    public void aMemberChoosesDeliveryForASavedMedicationOnTheMyMedsTab() throws Exception {
        signInAsPat();
        // the deep-link handler's page code of the saved medications tab
        MainActivity main = openMainScreen(PagerMainActivity.CURRENT_PAGE_MY_RX);
        // lisinopril's order is filled (atorvastatin's, still to pick up, offers no fill type)
        View fillType = savedMedicationRow(main, "Lisinopril").findViewById(R.id.pinned_type_wrapper);

        // The fill-type wrapper opens the picker for saving the medication with a price category.
        fillType.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is a dialog fragment tagged Pin Drug Saved Meds.
        DialogFragment pin = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("Pin Drug Saved Meds");
        ViewGroup options = pin.requireView().findViewById(R.id.save_option_holder);
        // Clicks every option whose price category is delivery; other child views in the holder
        // are skipped.
        for (int i = 0; i < options.getChildCount(); i++) {
            if (options.getChildAt(i) instanceof PinMedicationOptionView
                    && ((PinMedicationOptionView) options.getChildAt(i)).getPriceCategory() == PriceCategory.delivery) {
                options.getChildAt(i).performClick();
            }
        }
        pin.requireView().findViewById(R.id.save_to_my_rx).performClick();
        // The wait ends when the picker has left the fragment manager.
        waitWhile(() -> pin.isAdded());

        assertFalse(pin.isAdded());
        // price_categories maps each saved slug to the category saved for it at the server.
        Map<String, Object> categories = (Map<String, Object>) State.INSTANCE.accountByEmail("pat@example.com").get("price_categories");
        assertEquals("delivery", categories.get("lisinopril"));
    }

    @Test
    public void aMemberRemovesASavedMedicationFromItsDetail() throws Exception {
        signInAsPat();
        MainActivity main = openMainScreen(PagerMainActivity.CURRENT_PAGE_MY_RX);
        // medication_container is the body of the row; a tap on it starts the medication's detail.
        savedMedicationRow(main, "Atorvastatin").findViewById(R.id.medication_container).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(MedicationDetailViewActivity.class.getName(), detail.getComponent().getClassName());
        MedicationDetailViewActivity mdv = Robolectric.buildActivity(MedicationDetailViewActivity.class, detail).setup().get();
        // The toolbar menu holds both the pinned and the unpinned item; which one is visible tells
        // which state the detail shows.
        Menu menu = ((Toolbar) mdv.findViewById(R.id.toolbar)).getMenu();
        // both marks show as inflated until the detail loads and hides the one that doesn't apply
        waitWhile(() -> menu.findItem(R.id.app_bar_mdv_unpinned) == null || menu.findItem(R.id.app_bar_mdv_unpinned).isVisible());
        // its banner names the doctor visit's price
        assertEquals("Add a doctor visit to your order for $5.00.", ((TextView) mdv.findViewById(R.id.banner_subtitle)).getText().toString());

        // its how-it-works link opens the slides
        mdv.findViewById(R.id.how_blink_works_text).performClick();
        // The link starts the slides, which are then built from the intent to check that they open
        // with their pager.
        Intent slides = shadowOf(mdv).getNextStartedActivity();
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(slides, 0));
        assertNotNull(Robolectric.buildActivity(HowBlinkWorksActivity.class, slides).setup().get().findViewById(R.id.onboarding_pager));

        // the detail, loaded, marks the medication saved; its mark removes it, for a reason picked
        assertFalse(mdv.isFinishing());
        assertTrue(menu.findItem(R.id.app_bar_mdv_pinned).isVisible());
        // performIdentifierAction runs the menu item as a tap on it would.
        menu.performIdentifierAction(R.id.app_bar_mdv_pinned, 0);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment reasons = (DialogFragment) mdv.getSupportFragmentManager().findFragmentByTag("remove_dialog");
        // The first reason in the removal dialog is picked; the removal goes out with it.
        reasons.requireView().findViewById(R.id.cancel_1).performClick();
        Map<String, Object> pat = State.INSTANCE.accountByEmail("pat@example.com");
        // The slug leaves the server's prescriptions list once the server has accepted the
        // removal.
        waitWhile(() -> ((List<?>) pat.get("prescriptions")).contains("atorvastatin"));

        // Of the member's two saved medications, only lisinopril remains.
        assertEquals(Collections.singletonList("lisinopril"), pat.get("prescriptions"));
        // and the detail, told so, shows it unsaved
        waitWhile(() -> menu.findItem(R.id.app_bar_mdv_pinned).isVisible());
        assertTrue(menu.findItem(R.id.app_bar_mdv_unpinned).isVisible());
    }

    @Test
    public void aMemberAppliesACouponFromTheAccountTab() throws Exception {
        signInAsPat();
        MainActivity main = openMainScreen();
        RecyclerView settings = openAccountTab(main).requireView().findViewById(R.id.settings);
        View promo = null;
        // The promo row may be out of view, so each position is scrolled to until the row is laid
        // out.
        for (int i = 0; promo == null && i < settings.getAdapter().getItemCount(); i++) {
            settings.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            promo = row(settings, main.getString(R.string.settings_apply_promo_code));
        }
        promo.performClick();
        Intent coupons = shadowOf(main).getNextStartedActivity();
        assertEquals(CouponActivity.class.getName(), coupons.getComponent().getClassName());

        // The support-library entry screen can't open here (see the README); its search is run as
        // it runs it, and the stand-in's coupon is named in the toast.
        MedicationComponent.PURCHASE.searchCoupon(AppController.getInstance(main), "firstfill");
        // The toast arrives with the server's answer to the search.
        waitWhile(() -> ShadowToast.getLatestToast() == null);

        // The toast's custom view holds its text; getLatestToast gives the one shown most
        // recently.
        TextView applied = ShadowToast.getLatestToast().getView().findViewById(R.id.text);
        // coupon_apply_text filled with the coupon's name as the server returns it.
        assertEquals(main.getString(R.string.coupon_apply_text, "First fill"), applied.getText().toString());
    }

    @Test
    public void aMembersReferralCreditsShowTheFriendItInvited() throws Exception {
        signInAsPat();
        // a friend who signed up with Pat's invite code and has not filled yet
        Map<String, Object> friend = State.INSTANCE.newAccount("friend@example.com", "Friend-2024");
        // The friend's invited_user_code is set to the member's own code, so the server counts her
        // as invited by the member.
        friend.put("invited_user_code", State.INSTANCE.inviteCode(State.INSTANCE.accountByEmail("pat@example.com")));
        MainActivity main = openMainScreen();
        RecyclerView settings = openAccountTab(main).requireView().findViewById(R.id.settings);
        View credits = null;
        for (int i = 0; credits == null && i < settings.getAdapter().getItemCount(); i++) {
            settings.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            credits = row(settings, main.getString(R.string.settings_referral_stats));
        }
        credits.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ReferralStatsActivity.class.getName(), next.getComponent().getClassName());
        ReferralStatsActivity stats = Robolectric.buildActivity(ReferralStatsActivity.class, next).setup().get();
        TextView joined = stats.findViewById(R.id.friends_joined);
        // The count stays empty until the stats arrive from the server.
        waitWhile(() -> joined.getText().length() == 0);
        // The friend is removed once the stats have loaded, so later tests count only the friends
        // they make; the assertions below read views that are already filled.
        State.INSTANCE.getAccounts().remove(friend.get("id"));

        assertEquals("1", joined.getText().toString());
        assertEquals("0", ((TextView) stats.findViewById(R.id.friends_filled)).getText().toString());
        // One friend who has not filled gives one pending credit of $5.00 and none available yet.
        assertEquals("$5.00", ((TextView) stats.findViewById(R.id.credits_pending)).getText().toString());
        assertEquals("$0.00", ((TextView) stats.findViewById(R.id.credits_available)).getText().toString());
    }

    @Test
    public void aMembersDeliveryAddressRowOpensTheProfileForm() throws Exception {
        signInAsPat();
        MainActivity main = openMainScreen();
        RecyclerView settings = openAccountTab(main).requireView().findViewById(R.id.settings);
        View address = null;
        for (int i = 0; address == null && i < settings.getAdapter().getItemCount(); i++) {
            settings.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            address = row(settings, main.getString(R.string.delivery_address));
        }
        address.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(UpdateProfileInformationActivity.class.getName(), next.getComponent().getClassName());

        // INTERNET is granted before the profile form is created, as it is before every profile
        // form in this class.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET);
        UpdateProfileInformationActivity profile = Robolectric.buildActivity(UpdateProfileInformationActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The form stays open and shows its zip code field.
        assertFalse(profile.isFinishing());
        assertTrue(profile.findViewById(R.id.zip_code_value).isShown());
    }

    /**
     * A visitor who signs in on the account tab's wizard finds her details on the tab's profile form, where a
     * changed zip code is saved on the server.
     */
    @Test
    public void aVisitorSignedInOnTheAccountTabSavesAChangedZipOnItsProfileForm() throws Exception {
        MainActivity main = openMainScreen();
        // The guest session is waited for first, so it does not replace the member's session after
        // she signs in.
        waitForTheGuestAccount();
        row(openAccountTab(main).requireView().findViewById(R.id.settings), main.getString(R.string.sign_in)).performClick();
        AuthenticationWizardActivity wizard = Robolectric.buildActivity(AuthenticationWizardActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        LoginPageRedux login = wizardPage(wizard, LoginPageRedux.class);
        logInOnTheWizardsPage(login, "pat@example.com", "Blink-2024");
        waitWhile(() -> !BlinkAccountManager.get().hasRealAccount());
        // Waits until the server has no answers still on their way, so the member's data is stored
        // before the account tab is rebuilt.
        waitForTheServer();
        // Switching away and back rebuilds the account tab for the signed-in member, whose list
        // has the update-profile row.
        main.findViewById(R.id.nav_pharmacy).performClick();
        scrolledToRow(openAccountTab(main).requireView().findViewById(R.id.settings), main.getString(R.string.update_profile)).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET);
        UpdateProfileInformationActivity profile = Robolectric.buildActivity(UpdateProfileInformationActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Pat", ((EditText) profile.findViewById(R.id.first_name_value)).getText().toString());

        ((EditText) profile.findViewById(R.id.zip_code_value)).setText("94110");
        profile.findViewById(R.id.full_width_button).performClick();
        Map<String, Object> pat = State.INSTANCE.accountByEmail("pat@example.com");
        // The server's record of the member changes once it has accepted the form's save.
        waitWhile(() -> !"94110".equals(pat.get("zip_code")));
        assertEquals("94110", pat.get("zip_code"));
        // Put back, so later tests see the member's original zip code.
        pat.put("zip_code", "94107");
    }

    /** The account tab's footer gives the app's version after its label. */
    @Test
    public void theAccountTabsFooterGivesTheVersion() throws Exception {
        signInAsPat();
        MainActivity main = openMainScreen();
        RecyclerView settings = openAccountTab(main).requireView().findViewById(R.id.settings);
        // The footer is the adapter's last item, so the list is scrolled to its end before its
        // children are searched.
        settings.scrollToPosition(settings.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        TextView version = null;
        // Stops at the first laid-out child that holds a build_number view.
        for (int i = 0; version == null && i < settings.getChildCount(); i++) {
            version = settings.getChildAt(i).findViewById(R.id.build_number);
        }
        assertEquals("Version 3.2.3", version.getText().toString());
    }

    @Test
    public void aMemberWithoutANameGivesItOnTheWizardsProfilePage() throws Exception {
        // A new account at the server with a password and no names.
        Map<String, Object> member = State.INSTANCE.newAccount("new@example.com", "Start-2024");
        String id = (String) member.get("id");
        // The stored copy has neither first nor last name, so the wizard opens its name page.
        AuthenticationWizardActivity wizard = incompleteProfileWizard(member,
                new V2Account(id, null, "new@example.com", null, null, null, null, null, null, false, false, true, false));
        Fragment names = wizardPage(wizard, ProfileNamePage.class);
        assertEquals("First name Last name", hint(names.requireView(), R.id.first_name_value) + " " + hint(names.requireView(), R.id.last_name_value));

        ((EditText) names.requireView().findViewById(R.id.first_name_value)).setText("Ann");
        ((EditText) names.requireView().findViewById(R.id.last_name_value)).setText("Lee");
        names.requireView().findViewById(R.id.bottombar).performClick();
        // last_name is set at the server once it has accepted the page's request; the first name
        // is checked after it.
        waitWhile(() -> member.get("last_name") == null);

        assertEquals("Ann", member.get("first_name"));
        assertEquals("Lee", member.get("last_name"));
    }

    @Test
    public void aMembersFreeMedsPageShowsItsOwnInviteLinkAndCredits() throws Exception {
        signInAsPat();
        // a friend who signed up with Pat's invite code and placed an order
        Map<String, Object> friend = State.INSTANCE.newAccount("friend@example.com", "Friend-2024");
        Map<String, Object> pat = State.INSTANCE.accountByEmail("pat@example.com");
        friend.put("invited_user_code", State.INSTANCE.inviteCode(pat));
        // An order is placed for the friend at the server; the wallet check below waits for the
        // credit that it earns the member.
        OrderEndpoints.INSTANCE.placeOrder(friend, "$4.00", new java.util.ArrayList<>());
        MainActivity main = openMainScreen();
        // the sign-in wizard's refresh of the account's data brings its invite code and referral credits
        BlinkAccountManager.get().updateAccountData();
        RecyclerView settings = openAccountTab(main).requireView().findViewById(R.id.settings);
        // Both come with the account data: the referral stats in the database and the invite code
        // in UserManager.
        waitWhile(() -> DbHelper.getReferralStats((String) pat.get("id")) == null || UserManager.getInviteCode().isEmpty());
        // and stores the wallet's activity: the credit the friend's order earned
        java.util.function.BooleanSupplier credited = () -> DbHelper.getWalletActivity((String) pat.get("id")).stream().anyMatch(item ->
                item.getOperation() == app.types.WalletOperationType.CREDIT && "$5.00".equals(item.getAmount().getDisplayValue()));
        waitWhile(() -> !credited.getAsBoolean());
        // The credit check holds once the wallet activity stored for the member has a credit of
        // $5.00.
        assertTrue(credited.getAsBoolean());
        // The free-meds row is searched for by scrolling, since it may start out of view.
        scrolledToRow(settings, main.getString(R.string.more_free_meds_label)).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, next).setup().get();
        // The friend is removed only after the share screen is built, so later tests count only
        // their own friends.
        State.INSTANCE.getAccounts().remove(friend.get("id"));

        // The link text is the referral site's path followed by the member's invite code.
        assertEquals("www.referral-site.example/i/" + State.INSTANCE.inviteCode(pat),
                ((TextView) share.findViewById(R.id.link_text)).getText().toString());
        assertEquals("$5.00", ((TextView) share.findViewById(R.id.referral_credits)).getText().toString());
    }

    /** Pat's refill link, opened through the deep-link handler: the main screen it opens, once it has started the order wizard. */
    private static MainActivity openRefillLink() throws Exception {
        signInAsPat();
        // Pat's saved medications, stored as the My Meds tab loads them
        savedMedicationRow(openMainScreen(PagerMainActivity.CURRENT_PAGE_MY_RX), "Lisinopril");
        // The My Meds screen opened just before has stored the saved medications that this link
        // reads; the refill link uses the app's own scheme.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("lanrono://refill"));
        DeeplinkHandlerActivity handler = Robolectric.buildActivity(DeeplinkHandlerActivity.class, link).create().get();
        // The handler's started intent opens the main screen, and mainScreen tracks it for
        // cleanup.
        MainActivity main = mainScreen(shadowOf(handler).getNextStartedActivity());
        // the handler's start of the main screen is on record too: wait for the wizard's, started once the refills come
        waitWhile(() -> shadowOf(main).peekNextStartedActivityForResult() == null
                || !OrderWizardActivity.class.getName().equals(shadowOf(main).peekNextStartedActivityForResult().intent.getComponent().getClassName()));
        // peek leaves the wizard's start on record, so the caller can take it with
        // getNextStartedActivityForResult.
        return main;
    }

    @Test
    public void aRefillLinkOpensTheOrderWizardWithTheMedicationsDueForARefill() throws Exception {
        MainActivity main = openRefillLink();

        // Takes the wizard's start that openRefillLink left on record.
        ShadowActivity.IntentForResult wizard = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(OrderWizardActivity.class.getName(), wizard.intent.getComponent().getClassName());
        // The same request code as the pharmacy tab's start of a medication detail, checked in
        // another test of this class.
        assertEquals(230, wizard.requestCode);
        // of Pat's two saved medications, only the filled one is due
        List<ClientCartItem> cart = CartManager.get().getClientCartItems();
        assertEquals(1, cart.size());
        assertEquals("lisinopril-10", cart.get(0).getMedId());
    }

    @Test
    public void aPickupOrderPlacedThroughTheWizardShowsThePostPurchasePages() throws Exception {
        MainActivity main = openRefillLink();
        ShadowActivity.IntentForResult wizard = shadowOf(main).getNextStartedActivityForResult();
        // Pat's order count, stored as the main screen reloads her data (the refills may come first)
        waitWhile(() -> DbHelper.getOrderCount("acct-1001") <= 0);

        // the wizard's result for a placed pickup order
        shadowOf(main).receiveResult(wizard.intent, 231, new Intent()
                .putExtra("com.lanrono.blinkandroid.is_delivery_order", false)
                .putExtra("com.lanrono.blinkandroid.extra_pharmacy", CartManager.get().getCartPharmacy()));
        // Idled so the screen handles the result and adds the post-purchase dialog fragment.
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment pages = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("fragment_post_purchase");
        // Pat has ordered before: no first order's card page
        assertEquals(3, ((android.support.v4.view.ViewPager) pages.requireView().findViewById(R.id.onboarding_pager)).getAdapter().getCount());
        // action_button pages through the dialog and reads Done on its last page.
        TextView next = pages.requireView().findViewById(R.id.action_button);
        // Presses next at most four times, one more than the three pages, and stops as soon as the
        // dialog is gone; if the dialog never closed, the last assertion would fail.
        for (int i = 0; i < 4 && pages.isAdded(); i++) {
            next.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(main.getString(R.string.done), next.getText().toString());
        assertFalse(pages.isAdded());
    }

    @Test
    public void aPickupOrderPaidForOnTheMyMedsTabShowsThePostPurchasePages() throws Exception {
        signInAsPat();
        MainActivity main = openMainScreen(PagerMainActivity.CURRENT_PAGE_MY_RX);
        // The row's button starts the order wizard for a result.
        savedMedicationRow(main, "Lisinopril").findViewById(R.id.button).performClick();
        ShadowActivity.IntentForResult wizard = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(OrderWizardActivity.class.getName(), wizard.intent.getComponent().getClassName());

        // the wizard's result for a placed pickup order
        shadowOf(main).receiveResult(wizard.intent, 231, new Intent().putExtra("com.lanrono.blinkandroid.is_delivery_order", false));
        // Idled so the screen handles the result and adds the post-purchase pages.
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment pages = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("fragment_post_purchase");
        assertNotNull(pages);
        // Dismissed here; closeMainScreens destroys the screen after the test.
        pages.dismiss();
    }

    @Test
    public void aMemberAskedToSwitchPharmaciesAfterAnOrderOpensTheSwitchPageFromTheOffersAction() throws Exception {
        Map<String, Object> pat = State.INSTANCE.accountByEmail("pat@example.com");
        // pharmacy_switch on the account gives the server the offer's texts, its destination and
        // its two buttons; the finally block removes it again.
        pat.put("pharmacy_switch", Map.of("title", "Switch to Blink Pharmacy", "message", "Save on every refill.",
                "destination", "/switch", "action", "Continue", "close", "Not now"));
        try {
            MainActivity main = openRefillLink();
            ShadowActivity.IntentForResult wizard = shadowOf(main).getNextStartedActivityForResult();
            // her pharmacy summary, which the pharmacy's main screen loads as it resumes
            com.lanrono.blinkandroid.service.components.manageaccount.ManageAccountComponent.PROFILE
                    .getAccountPharmacySummary(AppController.getInstance(main));
            // Waits for the stored summary with should_switch_pharmacy set, on which the offer is
            // shown.
            waitWhile(() -> UserManager.getAccountPharmacySummary() == null || !UserManager.getAccountPharmacySummary().should_switch_pharmacy);
            shadowOf(main).receiveResult(wizard.intent, 231, new Intent()
                    .putExtra("com.lanrono.blinkandroid.is_delivery_order", false)
                    .putExtra("com.lanrono.blinkandroid.extra_pharmacy", CartManager.get().getCartPharmacy()));
            // the offer follows the post-purchase pages after a short delay
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            // The offer is a dialog fragment tagged pharmacy_switch, added after the post-purchase
            // pages.
            waitWhile(() -> main.getSupportFragmentManager().findFragmentByTag("pharmacy_switch") == null);
            DialogFragment offer = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("pharmacy_switch");
            // what the main screen started before is dropped: only the tap's page is looked at
            shadowOf(main).clearNextStartedActivities();

            // a tap on the offer's action reaches the view that takes it
            View tapped = offer.requireView().findViewById(R.id.bottombar_text);
            assertEquals("Continue", ((TextView) tapped).getText().toString());
            // Climbs from the text view to the nearest clickable ancestor and stops at the root,
            // whose parent is not a View.
            while (!tapped.isClickable() && tapped.getParent() instanceof View) {
                tapped = (View) tapped.getParent();
            }
            // performClick returns true only when a click listener ran.
            assertTrue(tapped.performClick());
            Intent page = shadowOf(main).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            // The offer's destination path is joined to the pharmacy site and passed as the web
            // view's action.
            assertEquals("https://pharmacy.example/switch", page.getAction());
        } finally {
            pat.remove("pharmacy_switch");
            // Cleared so the next test's screens do not read this test's summary.
            UserManager.setAccountPharmacySummary(null);
        }
    }

    @Test
    public void theFirstAppCouponIsOfferedOnceThoughTheMainScreenIsReCreated() throws Exception {
        signInAsPat();
        MainActivity main = openMainScreen();
        // The alert is added as a FirstCouponDialog fragment once the coupons arrive from the
        // server.
        waitWhile(() -> firstCouponAlerts(main) == 0);
        assertEquals(1, firstCouponAlerts(main));

        // recreate destroys and rebuilds the activity as a configuration change does, and the
        // fragment manager restores its fragments into the new instance.
        MainActivity again = mainScreens.get(mainScreens.size() - 1).recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Still one: the restored alert is kept, and the new instance adds no second one.
        assertEquals(1, firstCouponAlerts(again));
    }

    private static long firstCouponAlerts(MainActivity main) {
        // Counts the FirstCouponDialog fragments in the activity's fragment manager, so a
        // duplicate alert shows as 2.
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.lanrono.blinkandroid.ui.coupon.FirstCouponDialog).count();
    }

    @Test
    public void backFromTheAccountTabReturnsToThePharmacyTabAndThenCloses() {
        MainActivity main = openMainScreen();
        openAccountTab(main);

        // The first back press returns to the pharmacy tab instead of leaving the screen.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.nav_pharmacy, ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getSelectedItemId());
        assertFalse(main.isFinishing());
        // The second back press, on the pharmacy tab, finishes the screen.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theMyMedsTabsHowItWorksBannerOpensTheSlidesAndStaysDismissed() throws Exception {
        signInAsPat();
        // The dismissal flag is cleared so the banner can show; it is cleared again at the end for
        // later tests.
        SharedPreferencesUtils.putBoolean("medication_banner_dismissed", false);
        MainActivity main = openMainScreen(PagerMainActivity.CURRENT_PAGE_MY_RX);
        // Waits for the tab to load and store the member's medications.
        savedMedicationRow(main, "Atorvastatin");
        // opened again, with Pat's unfilled medications stored, the tab offers the slides
        main.findViewById(R.id.nav_pharmacy).performClick();
        main.findViewById(R.id.nav_my_meds).performClick();
        View banner = shownTab(main).requireView().findViewById(R.id.how_it_works_banner);
        assertTrue(banner.isShown());

        banner.findViewById(R.id.button_left).performClick();
        Intent slides = shadowOf(main).getNextStartedActivity();
        assertEquals(HowBlinkWorksActivity.class.getName(), slides.getComponent().getClassName());
        // The slides are started with key_show_skip set to true.
        assertTrue(slides.getBooleanExtra("key_show_skip", false));
        // the banner slides away and its dismissal is kept
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(banner.isShown());
        assertTrue(SharedPreferencesUtils.getBoolean("medication_banner_dismissed"));
        // Reset so later tests can see the banner.
        SharedPreferencesUtils.putBoolean("medication_banner_dismissed", false);
    }

    @Test
    public void aMemberEntersACustomQuantityOnASavedMedicationsDetail() throws Exception {
        signInAsPat();
        MainActivity main = openMainScreen(PagerMainActivity.CURRENT_PAGE_MY_RX);
        savedMedicationRow(main, "Atorvastatin").findViewById(R.id.medication_container).performClick();
        MedicationDetailViewActivity mdv = Robolectric.buildActivity(MedicationDetailViewActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        View quantityRow = mdv.findViewById(R.id.formulation_selector_quantity_row);
        TextView quantity = quantityRow.findViewById(R.id.value);
        // The quantity row takes clicks only once the detail has loaded its options, so the wait
        // is on its click listener.
        waitWhile(() -> !quantityRow.findViewById(R.id.value_container).hasOnClickListeners());

        // the quantity picker's last option asks for an amount
        quantityRow.findViewById(R.id.value_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // detail_popup is the tag of the selection popup that a detail's rows open.
        DialogFragment picker = (DialogFragment) mdv.getSupportFragmentManager().findFragmentByTag("detail_popup");
        android.widget.ListView options = ((AlertDialog) picker.getDialog()).getListView();
        // The last item of the list, at count minus one, is the option that asks for an amount.
        shadowOf(options).performItemClick(options.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The amount is asked for in a separate dialog fragment tagged Custom Quantity Dialog.
        DialogFragment amount = (DialogFragment) mdv.getSupportFragmentManager().findFragmentByTag("Custom Quantity Dialog");
        AlertDialog entry = (AlertDialog) amount.getDialog();
        assertEquals("Custom quantity", String.valueOf(((EditText) entry.findViewById(R.id.value)).getHint()));
        ((EditText) entry.findViewById(R.id.value)).setText("45");
        entry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The row's value starts with the typed amount once the detail has applied it; the rest of
        // its text is not checked.
        waitWhile(() -> !quantity.getText().toString().startsWith("45"));

        assertTrue(quantity.getText().toString().startsWith("45"));
    }

    @Test
    public void aMembersReferralWebLinkAppliesItsCode() throws Exception {
        signInAsPat();
        // A referral web link with the code as the last part of its path.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://pharmaco.example/i/firstfill"));
        DeeplinkHandlerActivity handler = Robolectric.buildActivity(DeeplinkHandlerActivity.class, link).create().get();
        Intent next = shadowOf(handler).getNextStartedActivity();
        // Installed after the handler has run and before the main screen it started is built.
        PushAnalyticsTest.installAnalytics();
        mainScreen(next);
        String applied = "Referral Code firstfill applied.";
        waitWhile(() -> !applied.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(applied, ShadowToast.getTextOfLatestToast());
        // Exactly one toast so far.
        assertEquals(1, ShadowToast.shownToastCount());

        // re-created, the screen applies its link again, and tells only that answer
        app.testing.StandInAppKt.whileServerHeld(() -> {
            // Recreated while the server's answers are held, so the check below sees the toast
            // count before the new answer can arrive.
            mainScreens.get(mainScreens.size() - 1).recreate();
            shadowOf(Looper.getMainLooper()).idle();
            // Still one toast: recreating the screen shows none by itself.
            assertEquals(1, ShadowToast.shownToastCount());
            return null;
        });
        // The second toast comes when the held answer is let through.
        waitWhile(() -> ShadowToast.shownToastCount() < 2);
        // The stored referral code is cleared so that later screens do not apply it.
        SharedPreferencesUtils.putString(SharedPreferencesUtils.KEY_DEEPLINK_REFERRAL_CODE, null);
        assertEquals(applied, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePharmacyTabShowsAnOrderToPickUpAndOpensItsDetail() throws Exception {
        signInAsPat();
        MainActivity main = openMainScreen();
        RecyclerView rows = pharmacyTabOfPat(main);
        // Four rows, as pharmacyTabOfPat waits for.
        assertEquals(4, rows.getAdapter().getItemCount());
        // her medications may load again under the tab, which builds its rows anew (and drops a scroll
        // made meanwhile): the order's row is scrolled to until it shows
        View[] order = new View[1];
        waitWhile(() -> {
            rows.scrollToPosition(2);
            // findViewHolderForAdapterPosition returns null until position 2 has been laid out.
            RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(2);
            TextView name = holder == null ? null : holder.itemView.findViewById(R.id.title);
            order[0] = name != null && "Atorvastatin".contentEquals(name.getText()) ? holder.itemView : null;
            return order[0] == null;
        });
        order[0].performClick();
        ShadowActivity.IntentForResult detail = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MedicationDetailViewActivity.class.getName(), detail.intent.getComponent().getClassName());
        // The detail is given the medication's slug as an extra.
        assertEquals("atorvastatin", detail.intent.getStringExtra("com.lanrono.blinkandroid.extra_slug"));
        assertEquals(230, detail.requestCode);
    }

    @Test
    public void aPurchaseToPickUpOnTheMyMedsTabPagesToTheCard() throws Exception {
        signInAsPat();
        MainActivity main = openMainScreen(PagerMainActivity.CURRENT_PAGE_MY_RX);
        TextView action = savedMedicationRow(main, "Atorvastatin").findViewById(R.id.status_type_action);
        // The status action of an order still to pick up is labelled with the card's name.
        assertEquals(main.getString(R.string.blink_card), action.getText().toString());

        action.performClick();
        // Tapping it switches the screen to the pharmacy tab, where the card is shown.
        assertTrue(shownTab(main) instanceof PharmacyTabFragment);
    }

    /**
     * The pharmacy tab's list once the screen has loaded Pat's saved medications: the card, the tooltip,
     * atorvastatin's order still to pick up (lisinopril's is filled) and the instructions.
     */
    private static RecyclerView pharmacyTabOfPat(MainActivity main) throws Exception {
        RecyclerView rows = shownTab(main).requireView().findViewById(R.id.recycler_view);
        // Waits until all four rows are in the adapter; fewer means the medications have not
        // loaded yet.
        waitWhile(() -> rows.getAdapter().getItemCount() < 4);
        return rows;
    }

    /** The row of a tab's list at this position, scrolled into view (again, where a late answer redrew the list). */
    private static View pharmacyTabRow(RecyclerView rows, int position) throws InterruptedException {
        rows.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        // Scrolls again each time the holder is missing, because a list rebuilt by a late answer
        // drops the earlier scroll.
        waitWhile(() -> {
            if (rows.findViewHolderForAdapterPosition(position) != null) return false;
            rows.scrollToPosition(position);
            return true;
        });
        // Not null here, since the wait ended only once the holder was found.
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void thePharmacyTabsInstructionsForAnOrderToPickUpDialThePharmacyLineOfTheCard() throws Exception {
        signInAsPat();
        MainActivity main = openMainScreen();
        RecyclerView rows = pharmacyTabOfPat(main);
        // her card, whose line the instructions dial, comes with the refresh of her account, apart from her medications
        waitWhile(() -> rows.findViewHolderForAdapterPosition(0) == null
                || !rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_front_logged_in).isShown());
        // each of the card's values is named just above it
        ViewGroup front = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_front_logged_in);
        // Each pair is the label's string and the id of the value view it names.
        int[][] named = {{R.string.insurance_check_member_id, R.id.member_id_value}, {R.string.insurance_check_rx_bin, R.id.rx_bin_value},
                {R.string.insurance_check_rx_pcn, R.id.rx_pcn_value}, {R.string.insurance_check_rx_group, R.id.rx_group_value}};
        for (int[] value : named) {
            // The label is taken as the sibling just before the value in the card's layout, so the
            // test fails if a label moves away from its value.
            TextView label = (TextView) front.getChildAt(front.indexOfChild(front.findViewById(value[1])) - 1);
            assertEquals(main.getString(value[0]), label.getText().toString());
        }
        // the tooltip counts atorvastatin's order to pick up and points at the instructions row below, which names what it opens
        TextView tooltip = pharmacyTabRow(rows, 1).findViewById(R.id.text);
        // getQuantityString with quantity 1 picks the singular wording and fills it with the count
        // 1.
        assertEquals(main.getResources().getQuantityString(R.plurals.blink_card_tooltip_purchase, 1, 1), tooltip.getText().toString());
        // Position 3 is the last of the four rows, the instructions.
        View instructionsRow = pharmacyTabRow(rows, 3);
        assertEquals(main.getString(R.string.patient_instructions), ((TextView) instructionsRow.findViewById(R.id.title)).getText().toString());
        instructionsRow.performClick();
        Intent help = shadowOf(main).getNextStartedActivity();
        assertEquals(PatientInstructionsActivity.class.getName(), help.getComponent().getClassName());

        PatientInstructionsActivity instructions = Robolectric.buildActivity(PatientInstructionsActivity.class, help).setup().get();
        instructions.findViewById(R.id.phoneNumber).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The phone options are a dialog fragment tagged patientinstructions.
        DialogFragment options = (DialogFragment) instructions.getSupportFragmentManager().findFragmentByTag("patientinstructions");
        android.widget.ListView calls = ((AlertDialog) options.getDialog()).getListView();
        // The first option is the call to the pharmacy line.
        assertEquals(instructions.getString(R.string.call_blink_at_pharmacy), calls.getItemAtPosition(0));
        // Picking it starts the dialer.
        shadowOf(calls).performItemClick(0);

        // the line printed on Pat's card
        Intent dial = shadowOf(instructions).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:8005550100", dial.getDataString());
    }

    @Test
    public void aSavedMedicationBoughtForDeliveryShowsItsPrescriptionsBeingRetrievedOnTheMyMedsTab() throws Exception {
        signInAsPat();
        // lisinopril bought again for delivery, its cart line as the order wizard's purchase sends it
        Map<String, Object> line = new java.util.HashMap<>();
        // The cart line is a map with the keys that the server's order endpoint reads; its price
        // carries the delivery category.
        line.put("med_id", "lisinopril-10");
        line.put("slug", "lisinopril");
        line.put("formatted_name", "Lisinopril");
        line.put("price", Collections.singletonMap("price_category", "delivery"));
        // The order is placed at the server before the screen opens, so the tab loads it with the
        // saved medications.
        OrderEndpoints.INSTANCE.placeOrder(State.INSTANCE.accountByEmail("pat@example.com"), "$4.00", Collections.singletonList(line));
        MainActivity main = openMainScreen(PagerMainActivity.CURRENT_PAGE_MY_RX);
        View row = savedMedicationRow(main, "Lisinopril");

        assertTrue(row.findViewById(R.id.status_wrapper).isShown());
        assertEquals(main.getString(R.string.status_retrieving_prescriptions),
                ((TextView) row.findViewById(R.id.status_type_text)).getText().toString());
        // A prescription being retrieved offers no action on its row.
        assertFalse(row.findViewById(R.id.status_type_action).isShown());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aShippedDeliveryOnTheMyMedsTabOffersItsTrackingPage() throws Exception {
        signInAsPat();
        Map<String, Object> line = new java.util.HashMap<>();
        line.put("med_id", "lisinopril-10");
        line.put("slug", "lisinopril");
        line.put("formatted_name", "Lisinopril");
        line.put("price", Collections.singletonMap("price_category", "delivery"));
        Map<String, Object> order = OrderEndpoints.INSTANCE.placeOrder(State.INSTANCE.accountByEmail("pat@example.com"), "$4.00", Collections.singletonList(line));
        // The order's only item, changed in place so the server returns tracking details for it.
        Map<String, Object> item = ((List<Map<String, Object>>) order.get("items")).get(0);
        item.put("tracking_number", "9400111899223100009876");
        item.put("tracking_url", "https://tracking.example/9400111899223100009876");
        MainActivity main = openMainScreen(PagerMainActivity.CURRENT_PAGE_MY_RX);
        View row = savedMedicationRow(main, "Lisinopril");
        // filled again, as the other tests find Pat's lisinopril
        item.put("status_type", "filled");

        assertEquals(main.getString(R.string.status_order_shipped), ((TextView) row.findViewById(R.id.status_type_text)).getText().toString());
        TextView track = row.findViewById(R.id.status_type_action);
        assertEquals(main.getString(R.string.track_delivery), track.getText().toString());
        track.performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The tracking URL reaches the web view as its action.
        assertEquals("https://tracking.example/9400111899223100009876", page.getAction());
    }

    @Test
    public void aMemberWhoClosedTheHowItWorksBannerIsOfferedTheInviteBannerWhichComesBackLater() throws Exception {
        signInAsPat();
        // With the how-it-works banner already dismissed, the banner slot offers the invite action
        // instead.
        SharedPreferencesUtils.putBoolean("medication_banner_dismissed", true);
        MainActivity main = openMainScreen(PagerMainActivity.CURRENT_PAGE_MY_RX);
        View banner = shownTab(main).requireView().findViewById(R.id.how_it_works_banner);
        assertTrue(banner.isShown());
        assertEquals(main.getString(R.string.banner_action_invite),
                ((TextView) banner.findViewById(R.id.button_left_text)).getText().toString());

        banner.findViewById(R.id.button_left).performClick();
        assertEquals(ShareActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(banner.isShown());
        assertTrue(SharedPreferencesUtils.getBoolean("medication_invite_banner_dismissed"));
        // twenty days on, the alarm set on closing it offers the banner again
        android.app.AlarmManager alarms = main.getSystemService(android.app.AlarmManager.class);
        // The alarm's PendingIntent is sent at once instead of waiting for its time.
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        // Reset for later tests.
        SharedPreferencesUtils.putBoolean("medication_banner_dismissed", false);
        // The alarm's handling cleared the invite banner's dismissal, so the banner can show
        // again.
        assertFalse(SharedPreferencesUtils.getBoolean("medication_invite_banner_dismissed"));
    }

    @Test
    public void aMemberWhoSaidBlinkSavedHerMoneyIsOfferedToRateTheAppInItsStore() throws Exception {
        signInAsPat();
        SharedPreferencesUtils.putBoolean("medication_banner_dismissed", true);
        // With the first banner dismissed and a yes to the saved-money question stored, the tab
        // shows the rate banner.
        SharedPreferencesUtils.putBoolean("medication_saved_money_replied_yes", true);
        try {
            MainActivity main = openMainScreen(PagerMainActivity.CURRENT_PAGE_MY_RX);
            View rate = shownTab(main).requireView().findViewById(R.id.rate_app_holder);
            assertTrue(rate.isShown());

            rate.findViewById(R.id.button_left).performClick();
            Intent store = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            // A market link to the app's own package.
            assertEquals("market://details?id=" + main.getPackageName(), store.getDataString());
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            assertFalse(rate.isShown());
            assertTrue(SharedPreferencesUtils.getBoolean("medication_rate_banner_dismissed"));
        } finally {
            // Each flag this test set is cleared, whether it passed or failed.
            for (String key : new String[] {"medication_banner_dismissed", "medication_saved_money_replied_yes", "medication_rate_banner_dismissed"}) {
                SharedPreferencesUtils.putBoolean(key, false);
            }
        }
    }

    @Test
    public void theMyMedsTabsClosingRowsOpenThePharmacyFinderAndTheFreeDeliveryPage() throws Exception {
        signInAsPat();
        MainActivity main = openMainScreen(PagerMainActivity.CURRENT_PAGE_MY_RX);
        savedMedicationRow(main, "Lisinopril");
        RecyclerView meds = shownTab(main).requireView().findViewById(R.id.recycler_view);
        // The adapter's last position; the row just before it opens the pharmacy finder.
        int last = meds.getAdapter().getItemCount() - 1;
        assertEquals(SavedMedicationsAdapter.TYPE_LEARN_ABOUT_DELIVERY, meds.getAdapter().getItemViewType(last));

        // pharmacyTabRow works on any RecyclerView; here it scrolls the My Meds list.
        pharmacyTabRow(meds, last - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PharmacySearchMapActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        pharmacyTabRow(meds, last).performClick();
        Intent delivery = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), delivery.getComponent().getClassName());
        // The free delivery page's address comes from a string resource and reaches the web view
        // as its action.
        assertEquals(main.getString(R.string.free_delivery_url), delivery.getAction());
    }

    @Test
    public void theMyMedsTabWithoutSavedMedicationsOpensTheHowItWorksSlidesFromItsHeader() throws Exception {
        // Not signed in, so the visitor has no saved medications.
        MainActivity main = openMainScreen(PagerMainActivity.CURRENT_PAGE_MY_RX);
        RecyclerView meds = shownTab(main).requireView().findViewById(R.id.recycler_view);
        // Waits until the adapter has its first row.
        waitWhile(() -> meds.getAdapter().getItemCount() == 0);
        assertEquals(SavedMedicationsAdapter.TYPE_ZERO_STATE_HEADER, meds.getAdapter().getItemViewType(0));

        pharmacyTabRow(meds, 0).findViewById(R.id.how_blink_works_text).performClick();
        assertEquals(HowBlinkWorksActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The detail of a saved medication, opened from its row on the My Meds tab. */
    private static org.robolectric.android.controller.ActivityController<MedicationDetailViewActivity> openSavedMedicationsDetail(String medication) throws Exception {
        MainActivity main = openMainScreen(PagerMainActivity.CURRENT_PAGE_MY_RX);
        savedMedicationRow(main, medication).findViewById(R.id.medication_container).performClick();
        org.robolectric.android.controller.ActivityController<MedicationDetailViewActivity> screen =
                Robolectric.buildActivity(MedicationDetailViewActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        // The controller is returned rather than the activity, so the test can destroy the detail
        // when it is done.
        return screen;
    }

    @Test
    public void aMembersBuyOnASavedMedicationsDetailOpensTheOrderWizardWithIt() throws Exception {
        signInAsPat();
        org.robolectric.android.controller.ActivityController<MedicationDetailViewActivity> screen = openSavedMedicationsDetail("Lisinopril");
        MedicationDetailViewActivity mdv = screen.get();
        ViewGroup prices = mdv.findViewById(R.id.price_wrapper);
        waitWhile(() -> prices.getChildCount() == 0);

        prices.getChildAt(0).findViewById(R.id.add_to_cart).performClick();

        ShadowActivity.IntentForResult wizard = shadowOf(mdv).getNextStartedActivityForResult();
        assertEquals(OrderWizardActivity.class.getName(), wizard.intent.getComponent().getClassName());
        assertEquals(com.lanrono.blinkandroid.constants.RequestCodes.orderWizard, wizard.requestCode);
        List<ClientCartItem> cart = CartManager.get().getClientCartItems();
        assertEquals(1, cart.size());
        assertEquals("lisinopril-10", cart.get(0).getMedId());
        // the wizard's placed order closes the detail with the wizard's result, for the main screen
        shadowOf(mdv).receiveResult(wizard.intent, 231, new Intent());
        assertTrue(mdv.isFinishing());
        assertEquals(231, shadowOf(mdv).getResultCode());
        // gone, its presenter leaves the bus (a later detail's removal would otherwise remove lisinopril too)
        screen.pause().stop().destroy();
    }

    /** Metformin's web link, handled as the app handles it: the main screen opens the medication's detail. */
    private static org.robolectric.android.controller.ActivityController<MedicationDetailViewActivity> openMetforminsWebLink() throws Exception {
        return openWebLinkedDetail("metformin");
    }

    /** A medication's web link (by its slug), handled as the app handles it: the main screen opens its detail. */
    private static org.robolectric.android.controller.ActivityController<MedicationDetailViewActivity> openWebLinkedDetail(String slug) throws Exception {
        // The intent the main screen starts for the web link builds the detail.
        return Robolectric.buildActivity(MedicationDetailViewActivity.class, openedForWebLink(slug)).setup();
    }

    /** A web link to the site's page {@code path}, handled as the app handles it: what the main screen opens for it. */
    private static Intent openedForWebLink(String path) throws Exception {
        return openedForLink("https://pharmaco.example/" + path);
    }

    /** A link, handled as the app handles it: the main screen the deep-link handler opens for it. */
    private static MainActivity mainScreenForLink(String uri) throws Exception {
        PushAnalyticsTest.installAnalytics();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // create() alone runs the handler's onCreate, where it starts the next screen.
        DeeplinkHandlerActivity handler = Robolectric.buildActivity(DeeplinkHandlerActivity.class, link).create().get();
        return mainScreen(shadowOf(handler).getNextStartedActivity());
    }

    /** A link, handled as the app handles it (the deep-link handler, then the main screen): what the main screen opens for it. */
    private static Intent openedForLink(String uri) throws Exception {
        MainActivity main = mainScreenForLink(uri);
        Intent[] opened = new Intent[1];
        // The assignment inside the condition keeps each intent taken, and the wait ends on the
        // first one; the one-element array lets the lambda hand it out.
        waitWhile(() -> (opened[0] = shadowOf(main).getNextStartedActivity()) == null);
        return opened[0];
    }

    @Test
    public void aMemberWhoFindsAPharmacyByZipOnAMedicationsDetailSavesItForPickupThere() throws Exception {
        signInAsPat();
        org.robolectric.android.controller.ActivityController<MedicationDetailViewActivity> screen = openMetforminsWebLink();
        MedicationDetailViewActivity mdv = screen.get();
        Menu menu = ((Toolbar) mdv.findViewById(R.id.toolbar)).getMenu();
        // The pinned item is hidden once the detail has loaded a medication that is not saved.
        waitWhile(() -> menu.findItem(R.id.app_bar_mdv_pinned) == null || menu.findItem(R.id.app_bar_mdv_pinned).isVisible());

        ((EditText) mdv.findViewById(R.id.pharmacy_search)).setText("94110");
        TextView count = mdv.findViewById(R.id.pharmacy_search_result_count);
        // The singular result-count text for one pharmacy found.
        String found = mdv.getResources().getQuantityString(R.plurals.pharmacy_search_result_count, 1, 1);
        waitWhile(() -> !found.contentEquals(count.getText()));
        menu.performIdentifierAction(R.id.app_bar_mdv_unpinned, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The save dialog on a detail is tagged dialog.
        DialogFragment pin = (DialogFragment) mdv.getSupportFragmentManager().findFragmentByTag("dialog");
        ViewGroup options = pin.requireView().findViewById(R.id.save_option_holder);
        View local = null;
        // Keeps the option whose price category is local; if several matched, the last one would
        // be kept.
        for (int i = 0; i < options.getChildCount(); i++) {
            if (options.getChildAt(i) instanceof PinMedicationOptionView
                    && ((PinMedicationOptionView) options.getChildAt(i)).getPriceCategory() == PriceCategory.local) {
                local = options.getChildAt(i);
            }
        }
        local.performClick();
        pin.requireView().findViewById(R.id.save_to_my_rx).performClick();
        Map<String, Object> pat = State.INSTANCE.accountByEmail("pat@example.com");
        // The slug joins the server's prescriptions once it has accepted the save.
        waitWhile(() -> !((List<?>) pat.get("prescriptions")).contains("metformin"));
        ((List<?>) pat.get("prescriptions")).remove("metformin");
        // The category is taken out as it is removed, and checked after the cleanup.
        Object category = ((Map<?, ?>) pat.get("price_categories")).remove("metformin");
        // The pharmacy chosen for the cart is cleared, so later tests do not start with it.
        CartManager.get().setSuperSaverPharmacy(null);
        screen.pause().stop().destroy();

        // The local option names the pharmacy that the zip code search found.
        assertEquals(mdv.getString(R.string.pin_local, "Mission Street Pharmacy"),
                ((TextView) local.findViewById(R.id.pin_medication_header)).getText().toString());
        assertEquals("local", category);
    }

    @Test
    public void aZipWithNoPharmacyOnAMedicationsDetailIsToldAndTheSearchsCancelClearsIt() throws Exception {
        signInAsPat();
        org.robolectric.android.controller.ActivityController<MedicationDetailViewActivity> screen = openMetforminsWebLink();
        MedicationDetailViewActivity mdv = screen.get();
        ViewGroup prices = mdv.findViewById(R.id.price_wrapper);
        waitWhile(() -> prices.getChildCount() == 0);
        EditText search = mdv.findViewById(R.id.pharmacy_search);
        View none = mdv.findViewById(R.id.pharmacy_search_no_results);

        // A zip code for which the server finds no pharmacy.
        search.setText("00501");
        waitWhile(() -> !none.isShown());
        assertTrue(mdv.findViewById(R.id.cancel_search).isShown());
        mdv.findViewById(R.id.cancel_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("", search.getText().toString());
        // GONE after cancel, not just hidden.
        assertEquals(View.GONE, none.getVisibility());
        assertEquals(View.GONE, mdv.findViewById(R.id.cancel_search).getVisibility());
        screen.pause().stop().destroy();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aMemberWithNothingLeftToPickUpIsOfferedTheRefillBannerWhichOpensMyMeds() throws Exception {
        signInAsPat();
        // the sign-in wizard's reload of her data, with her order count, which the tab's banner reads
        // as her saved medications load (the screen's own reload of it may come after them)
        BlinkAccountManager.get().refreshAccountData().subscribe(data -> { }, e -> { });
        // Waits for the order count to be stored; the refresh's own result and errors are ignored.
        waitWhile(() -> DbHelper.getOrderCount("acct-1001") <= 0);
        // Pat's orders picked up: she has ordered, and no purchase is still to pick up
        List<Map<String, Object>> toPickUp = new java.util.ArrayList<>();
        // Walks every item of every order at the server and collects those still active.
        for (Map<String, Object> order : (List<Map<String, Object>>) State.INSTANCE.accountByEmail("pat@example.com").get("orders")) {
            for (Map<String, Object> item : (List<Map<String, Object>>) order.get("items")) {
                if ("active".equals(item.get("status_type"))) toPickUp.add(item);
            }
        }
        // Marked filled for this test only; the finally block sets them back to active.
        toPickUp.forEach(item -> item.put("status_type", "filled"));
        try {
            MainActivity main = openMainScreen();
            View banner = shownTab(main).requireView().findViewById(R.id.banner);
            TextView text = banner.findViewById(R.id.banner_text);
            waitWhile(() -> !main.getString(R.string.pharmacy_tab_banner_text_pay).contentEquals(text.getText()));
            assertTrue(banner.isShown());
            // The message gives the account id and order count that the banner was decided on,
            // shown if the assertion fails.
            assertEquals("account " + BlinkAccountManager.get().getAccountId() + ", orders " + BlinkAccountManager.get().getOrderCount(),
                    main.getString(R.string.pharmacy_tab_banner_text_pay), text.getText().toString());

            // Tapping the banner switches to the My Meds tab.
            banner.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(R.id.nav_my_meds, ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getSelectedItemId());
        } finally {
            // Each item this test changed is set back to active.
            toPickUp.forEach(item -> item.put("status_type", "active"));
        }
    }

    @Test
    public void aVisitorsBuyOnAWebLinkedMedicationsDetailSignsInFirstThenOpensTheOrderWizard() throws Exception {
        org.robolectric.android.controller.ActivityController<MedicationDetailViewActivity> screen = openMetforminsWebLink();
        MedicationDetailViewActivity mdv = screen.get();
        ViewGroup prices = mdv.findViewById(R.id.price_wrapper);
        waitWhile(() -> prices.getChildCount() == 0);

        prices.getChildAt(0).findViewById(R.id.add_to_cart).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(mdv).getNextStartedActivityForResult();
        assertEquals(AuthenticationWizardActivity.class.getName(), signIn.intent.getComponent().getClassName());
        // A signed-out visitor is sent to the sign-in wizard first, with the request code expected
        // here.
        assertEquals(1, signIn.requestCode);

        // signed in there, the detail resumes the purchase
        BlinkAccountManager.get().loginUser("pat@example.com", "Blink-2024").subscribe();
        // The member is signed in through the manager's loginUser rather than the wizard's pages;
        // the wait ends once the manager holds her.
        waitWhile(() -> !BlinkAccountManager.get().hasRealAccount());
        // RESULT_OK for the sign-in request lets the detail go on to the order wizard.
        shadowOf(mdv).receiveResult(signIn.intent, android.app.Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult wizard = shadowOf(mdv).getNextStartedActivityForResult();
        // Destroyed before the assertions, so the detail is closed even if one fails.
        screen.pause().stop().destroy();
        assertEquals(OrderWizardActivity.class.getName(), wizard.intent.getComponent().getClassName());
        // The cart's first line is the medication whose price was tapped.
        assertEquals("metformin-500", CartManager.get().getClientCartItems().get(0).getMedId());
    }

    /** Pat signed in, with no dosage and quantity of this medication (by its slug) kept at the stand-in; gives the selection's key. */
    private static String patsClearedSelection(String slug) throws Exception {
        signInAsPat();
        // Selections are keyed by the account id, a slash, and the slug.
        String selection = State.INSTANCE.accountByEmail("pat@example.com").get("id") + "/" + slug;
        // Removed so that a later wait sees only what this test's detail sends.
        State.INSTANCE.getSelections().remove(selection);
        return selection;
    }

    /** Picks the option at {@code index} in the popup that a detail's selection row opens. */
    private static void pickOnRow(MedicationDetailViewActivity mdv, View row, int index) {
        row.findViewById(R.id.value_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment picker = (DialogFragment) mdv.getSupportFragmentManager().findFragmentByTag("detail_popup");
        // The index counts from 0 in the popup's list.
        shadowOf(((AlertDialog) picker.getDialog()).getListView()).performItemClick(index);
    }

    /** Once the stand-in keeps the selection and the detail's first price reads {@code price}: the med id kept (the selection is dropped). */
    private static String sentSelectionOnceShownAt(String selection, ViewGroup prices, String price) throws InterruptedException {
        // Three conditions hold at once: the server has the selection, the detail has price rows,
        // and the first of them shows the price.
        waitWhile(() -> !State.INSTANCE.getSelections().containsKey(selection) || prices.getChildCount() == 0
                || !price.contentEquals(((TextView) prices.getChildAt(0).findViewById(R.id.price)).getText()));
        // remove hands back the kept selection and drops it in one step, so the next test starts
        // without it.
        return State.INSTANCE.getSelections().remove(selection).getFirst();
    }

    @Test
    public void aMemberWhoPicksAnotherDosageOnASavedMedicationsDetailSeesItRepriced() throws Exception {
        String selection = patsClearedSelection("atorvastatin");
        org.robolectric.android.controller.ActivityController<MedicationDetailViewActivity> screen = openSavedMedicationsDetail("Atorvastatin");
        MedicationDetailViewActivity mdv = screen.get();
        View dosageRow = mdv.findViewById(R.id.formulation_selector_dosage_row);
        ViewGroup prices = mdv.findViewById(R.id.price_wrapper);
        waitWhile(() -> prices.getChildCount() == 0);

        // 20mg, picked on the dosage row, is sent to the stand-in and priced at its answer
        pickOnRow(mdv, dosageRow, 1);
        // Index 1 on the dosage row is the 20mg the assertions expect.
        String chosen = sentSelectionOnceShownAt(selection, prices, "$9.80");
        // Destroyed before the assertions; the views read below keep their text.
        screen.pause().stop().destroy();

        assertEquals("atorvastatin-20", chosen);
        assertEquals("20mg", ((TextView) dosageRow.findViewById(R.id.value)).getText().toString());
        assertEquals("$9.80", ((TextView) prices.getChildAt(0).findViewById(R.id.price)).getText().toString());
    }

    /** A saved medication's detail shows its retail price after the price's label, and no consultation to start. */
    @Test
    public void aSavedMedicationsDetailShowsItsRetailPriceAfterItsLabel() throws Exception {
        patsClearedSelection("atorvastatin");
        org.robolectric.android.controller.ActivityController<MedicationDetailViewActivity> screen = openSavedMedicationsDetail("Atorvastatin");
        MedicationDetailViewActivity mdv = screen.get();
        ViewGroup prices = mdv.findViewById(R.id.price_wrapper);
        waitWhile(() -> prices.getChildCount() == 0);
        String retail = ((TextView) mdv.findViewById(R.id.percent_off_text)).getText().toString();
        boolean consultation = mdv.findViewById(R.id.post_purchase_start_consultation).isShown();
        // The values are read first and the detail destroyed before the assertions, so a failure
        // still leaves it closed.
        screen.pause().stop().destroy();

        assertEquals("Retail price $48.99", retail);
        assertFalse(consultation);
    }

    @Test
    public void aMemberWhoPicksAnotherFormOnAMedicationsDetailSeesItsDosageAndPrice() throws Exception {
        String selection = patsClearedSelection("amoxicillin");
        org.robolectric.android.controller.ActivityController<MedicationDetailViewActivity> screen = openWebLinkedDetail("amoxicillin");
        MedicationDetailViewActivity mdv = screen.get();
        View formRow = mdv.findViewById(R.id.formulation_selector_form_row);
        ViewGroup prices = mdv.findViewById(R.id.price_wrapper);
        waitWhile(() -> prices.getChildCount() == 0);

        // Edit opens the form's rows; tablets, picked on the form row, take their only dosage, sent to the stand-in and priced at its answer
        TextView edit = mdv.findViewById(R.id.form_toggle);
        // The toggle shows the form row and reads Done while the row is open.
        edit.performClick();
        assertEquals(mdv.getString(R.string.done), edit.getText().toString());
        assertTrue(formRow.isShown());
        pickOnRow(mdv, formRow, 1);
        String chosen = sentSelectionOnceShownAt(selection, prices, "$8.40");
        screen.pause().stop().destroy();

        assertEquals("amoxicillin-875", chosen);
        assertEquals("tablet", ((TextView) formRow.findViewById(R.id.value)).getText().toString());
        assertEquals("875mg", ((TextView) mdv.findViewById(R.id.formulation_selector_dosage_row).findViewById(R.id.value)).getText().toString());
    }

    @Test
    public void aWebLinkToAPageThatNamesNoMedicationOpensThePageInTheAppsWebView() throws Exception {
        Intent opened = openedForWebLink("pricing");

        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://pharmaco.example/pricing", opened.getAction());
    }

    /** Pat's invite screen, opened from My Meds' invite banner once her account's data has brought her invite code. */
    private static ShareActivity patsInviteScreen() throws Exception {
        signInAsPat();
        // the account's data, refreshed as the sign-in wizard does, brings its invite code
        BlinkAccountManager.get().updateAccountData();
        // Waits until the invite code is stored, since the invite screen reads it.
        waitWhile(() -> UserManager.getInviteCode().isEmpty());
        // With the how-it-works banner dismissed, the banner's left button opens the invite
        // screen.
        SharedPreferencesUtils.putBoolean("medication_banner_dismissed", true);
        MainActivity main = openMainScreen(PagerMainActivity.CURRENT_PAGE_MY_RX);
        shownTab(main).requireView().findViewById(R.id.how_it_works_banner).findViewById(R.id.button_left).performClick();
        return Robolectric.buildActivity(ShareActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aMembersInviteByTextMessageCarriesHerInviteLink() throws Exception {
        ShareActivity share = patsInviteScreen();

        // primary_action sends the invite by text message.
        share.findViewById(R.id.primary_action).performClick();
        Intent sms = shadowOf(share).getNextStartedActivity();
        assertEquals(Uri.parse("sms:"), sms.getData());
        String code = State.INSTANCE.inviteCode(State.INSTANCE.accountByEmail("pat@example.com"));
        // The body is the assertion's message, so a failure shows the text that lacked the link.
        assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").contains(com.lanrono.blinkandroid.util.ShareUtil.INVITE_LINK_ROOT + code));
    }

    @Test
    public void aMembersInviteOnTwitterCarriesHerInviteLink() throws Exception {
        // A share target with this package is registered, so the package manager finds it for
        // plain-text sends.
        android.content.pm.ResolveInfo twitter = new android.content.pm.ResolveInfo();
        twitter.activityInfo = new android.content.pm.ActivityInfo();
        twitter.activityInfo.packageName = "com.twitter.android";
        twitter.activityInfo.name = "com.twitter.android.Composer";
        // It matches an ACTION_SEND intent of type text/plain.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), twitter);
        ShareActivity share = patsInviteScreen();

        share.findViewById(R.id.button_twitter).performClick();
        Intent tweet = shadowOf(share).getNextStartedActivity();
        // The share intent is aimed at that package.
        assertEquals("com.twitter.android", tweet.getPackage());
        String code = State.INSTANCE.inviteCode(State.INSTANCE.accountByEmail("pat@example.com"));
        assertTrue(tweet.getStringExtra(Intent.EXTRA_TEXT), tweet.getStringExtra(Intent.EXTRA_TEXT).contains(com.lanrono.blinkandroid.util.ShareUtil.INVITE_LINK_ROOT + code));
    }

    @Test
    public void theAccountTabsHowItWorksSlidesPageOnWithNextAndCloseOnTheLastOnesDone() throws Exception {
        MainActivity main = openMainScreen();
        RecyclerView settings = openAccountTab(main).requireView().findViewById(R.id.settings);
        scrolledToRow(settings, main.getString(R.string.how_blink_works)).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(HowBlinkWorksActivity.class.getName(), opened.intent.getComponent().getClassName());
        HowBlinkWorksActivity slides = Robolectric.buildActivity(HowBlinkWorksActivity.class, opened.intent).setup().get();

        slides.findViewById(R.id.next).performClick();
        // Two presses move from slide 0 to slide 2.
        slides.findViewById(R.id.next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup dots = slides.findViewById(R.id.indicator_holder);
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) slides.findViewById(R.id.onboarding_pager)).getCurrentItem());
        // The indicator dot at the current slide is selected and the first dot no longer is.
        assertTrue(dots.getChildAt(2).isSelected());
        assertFalse(dots.getChildAt(0).isSelected());
        // On the last slide the bottom bar closes the slides.
        slides.findViewById(R.id.bottombar).performClick();
        assertTrue(slides.isFinishing());
        waitForTheGuestAccount();
    }

    @Test
    public void aMembersWebShortLinkOpensTheDetailAtTheDosageItLeadsTo() throws Exception {
        String selection = patsClearedSelection("atorvastatin");
        // A short link that the server expands to a path carrying med_id and quantity.
        StartEndpoints.INSTANCE.getShortLinks().put("atv-20", "/atorvastatin?med_id=atorvastatin-20&quantity=30");
        Intent detail;
        // The finally block removes the short link even if opening it fails.
        try {
            detail = openedForWebLink("r/atv-20");
        } finally {
            StartEndpoints.INSTANCE.getShortLinks().remove("atv-20");
        }
        // The detail's intent carries the med_id of the expanded link.
        assertEquals("atorvastatin-20", detail.getData().getQueryParameter("med_id"));
        org.robolectric.android.controller.ActivityController<MedicationDetailViewActivity> screen =
                Robolectric.buildActivity(MedicationDetailViewActivity.class, detail).setup();

        // the detail takes the link's dosage and quantity, kept at the stand-in and priced at its answer
        String chosen = sentSelectionOnceShownAt(selection, screen.get().findViewById(R.id.price_wrapper), "$9.80");
        TextView dosage = screen.get().findViewById(R.id.formulation_selector_dosage_row).findViewById(R.id.value);
        screen.pause().stop().destroy();
        assertEquals("atorvastatin-20", chosen);
        assertEquals("20mg", dosage.getText().toString());
    }

    @Test
    public void aMembersWebLinkNamingOnlyADosageKeepsItAtTheStandIn() throws Exception {
        String selection = patsClearedSelection("atorvastatin");
        org.robolectric.android.controller.ActivityController<MedicationDetailViewActivity> screen =
                openWebLinkedDetail("atorvastatin?med_id=atorvastatin-20");

        String chosen = sentSelectionOnceShownAt(selection, screen.get().findViewById(R.id.price_wrapper), "$9.80");
        screen.pause().stop().destroy();
        assertEquals("atorvastatin-20", chosen);
    }

    @Test
    public void aMemberWithoutHerPhonePayingOnMyMedsCompletesHerProfileFirstThenReachesTheOrderWizard() throws Exception {
        signInAsPat();
        Map<String, Object> pat = State.INSTANCE.accountByEmail("pat@example.com");
        String id = (String) pat.get("id");
        // her phone number not yet given
        Object phone = pat.remove("mobile_number");
        ShadowActivity.IntentForResult wizard;
        MainActivity main;
        try {
            // A stored account without a phone number, so the profile counts as incomplete when
            // the purchase starts.
            DbHelper.saveAccount(new V2Account(id, "1985-04-12", "pat@example.com", "Pat", "Rivera", "female",
                    null, "94107", null, false, false, true, false));
            // Reset so that the manager loads this stored copy.
            resetAccountManager();
            main = openMainScreen(PagerMainActivity.CURRENT_PAGE_MY_RX);
            savedMedicationRow(main, "Lisinopril").findViewById(R.id.button).performClick();
            wizard = shadowOf(main).getNextStartedActivityForResult();
        } finally {
            // The phone number is put back even if opening the screen fails.
            pat.put("mobile_number", phone);
        }
        assertEquals(AuthenticationWizardActivity.class.getName(), wizard.intent.getComponent().getClassName());
        // The wizard is started to complete the account.
        assertEquals(AuthenticationWizardActivity.AuthMode.MODE_INCOMPLETE_ACCOUNT, wizard.intent.getSerializableExtra("auth_mode"));

        // given there, the purchase goes on to the order wizard
        DbHelper.saveAccount(new V2Account(id, "1985-04-12", "pat@example.com", "Pat", "Rivera", "female",
                "4155550100", "94107", null, false, false, true, false));
        // The manager is reloaded with the completed copy before the wizard's result arrives.
        resetAccountManager();
        // RESULT_OK from the wizard lets the purchase go on to the order wizard.
        shadowOf(main).receiveResult(wizard.intent, android.app.Activity.RESULT_OK, null);
        assertEquals(OrderWizardActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void aMembersCopyOfHerInviteLinkPutsTheShownLinkOnTheClipboard() throws Exception {
        ShareActivity share = patsInviteScreen();

        share.findViewById(R.id.copy_link_button).performClick();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) share.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The clipboard's first item holds exactly the link text the screen shows.
        assertEquals(((TextView) share.findViewById(R.id.link_text)).getText().toString(),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(share.getString(R.string.invite_code_copied_to_clipboard), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theGuestTheMainScreenMakesAfterAnOlderScreensSignInIsTheSessionsAccount() throws Exception {
        // Pat signed in on the older screens, which keep her stored account in the session
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET);
        BlinkSession session = BlinkSession.get(RuntimeEnvironment.getApplication());
        // The sign-in goes through ManageAccountComponent's login instead of the wizard.
        com.lanrono.blinkandroid.service.components.manageaccount.ManageAccountComponent.AUTH.login(
                AppController.getInstance(RuntimeEnvironment.getApplication()), "pat@example.com", "Blink-2024");
        // The session reports a real account once that sign-in has landed.
        waitWhile(() -> !session.hasRealAccount());

        // the main screen, which holds no account of its own, signs up a guest in her session's place
        openMainScreen();
        // A guest's session has no email, so the wait ends when the guest has replaced the member.
        waitWhile(() -> session.getEmail() != null);

        // the older screens read the guest, not Pat, whose session it replaced
        assertNull(session.getEmail());
        assertFalse(session.hasRealAccount());
    }

    @Test
    public void aVisitorsReferralWebLinkKeepsItsCodeForTheAccountSheCreates() throws Exception {
        String code = State.INSTANCE.inviteCode(State.INSTANCE.accountByEmail("pat@example.com"));
        mainScreenForLink("https://pharmaco.example/i/" + code);
        // Signed out, the code is saved for a later registration instead of being applied.
        assertEquals("Referral Code " + code + " saved for registration.", ShadowToast.getTextOfLatestToast());

        // the create-account page holds it (out of sight), for the register page's sign-up
        AccountTypePage type = openAccountTypePage();
        // The stored code is cleared after the page has read it, so later screens do not pick it
        // up.
        SharedPreferencesUtils.putString(SharedPreferencesUtils.KEY_DEEPLINK_REFERRAL_CODE, null);
        assertEquals(code, type.getRefereeInviteCode());
        // The page holds the code without showing its code field.
        assertFalse(type.requireView().findViewById(R.id.registration_code).isShown());
        waitForTheGuestAccount();
    }

    @Test
    public void aMembersInviteByEmailIsSignedWithHerNameAndCarriesHerInviteLink() throws Exception {
        ShareActivity share = patsInviteScreen();

        share.findViewById(R.id.button_email).performClick();
        Intent email = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", email.getData().getScheme());
        assertTrue(email.getStringExtra(Intent.EXTRA_SUBJECT).contains("Pat"));
        String code = State.INSTANCE.inviteCode(State.INSTANCE.accountByEmail("pat@example.com"));
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains(com.lanrono.blinkandroid.util.ShareUtil.INVITE_LINK_ROOT + code));
    }

    @Test
    public void theContactWebLinkOpensContactUs() throws Exception {
        Intent opened = openedForWebLink("contact");

        assertEquals(com.lanrono.blinkandroid.activities.info.ContactUsActivity.class.getName(), opened.getComponent().getClassName());
        // The screen stays open once it is created.
        assertFalse(Robolectric.buildActivity(com.lanrono.blinkandroid.activities.info.ContactUsActivity.class, opened).setup().get().isFinishing());
        waitForTheGuestAccount();
    }

    /** The wizard as the main screen's navigation opens it for a signed-in member whose stored profile lacks some fields. */
    private static AuthenticationWizardActivity incompleteProfileWizard(Map<String, Object> member, V2Account stored) throws Exception {
        // The same steps as signIn, then the wizard is opened directly in incomplete-account mode.
        String token = State.INSTANCE.openSession(member);
        DbHelper.saveAccount(stored);
        BlinkSession.get(RuntimeEnvironment.getApplication()).onNewLoginObtained(stored.getEmail(),
                new AuthCookie("https://api.pharmacy-service.example=session_token=" + token));
        resetAccountManager();
        PushAnalyticsTest.installAnalytics();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthenticationWizardActivity.class)
                .putExtra("auth_mode", AuthenticationWizardActivity.AuthMode.MODE_INCOMPLETE_ACCOUNT);
        AuthenticationWizardActivity wizard = Robolectric.buildActivity(AuthenticationWizardActivity.class, intent).setup().get();
        // Idled so that the wizard's first page is attached.
        shadowOf(Looper.getMainLooper()).idle();
        return wizard;
    }

    /** The completed wizard reloads the account's data, then closes: waited out, so none of it lands in the next test. */
    private static void waitOutTheWizardsReload(AuthenticationWizardActivity wizard, Map<String, Object> member) throws Exception {
        // Both must hold: the wizard has finished, and the stored invite code matches the member's
        // code at the server.
        waitWhile(() -> !wizard.isFinishing() || !State.INSTANCE.inviteCode(member).equals(UserManager.getInviteCode()));
        // The stored invite code is cleared, so another test's wait for a non-empty code does not
        // pass early on this one.
        SharedPreferencesUtils.putString("invite_code", null);
    }

    /** The guest account a visitor's main screen makes, waited for, so it does not land in the next test's session. */
    private static void waitForTheGuestAccount() throws Exception {
        // Ends once the session holds any token; after @Before's logout, only a new guest or
        // member session sets one.
        waitWhile(() -> !BlinkSession.get(RuntimeEnvironment.getApplication()).hasSessionToken());
    }

    @Test
    public void theAccountWebLinkOpensTheMainScreenOnItsAccountTab() throws Exception {
        MainActivity main = mainScreenForLink("https://pharmaco.example/account");

        assertTrue(shownTab(main) instanceof com.lanrono.blinkandroid.ui.settings.SettingsFragment);
        waitForTheGuestAccount();
    }

    @Test
    public void aMemberWithoutPhoneAndZipGivesThemWithHerTextConsentOnTheWizardsLastPage() throws Exception {
        Map<String, Object> member = State.INSTANCE.newAccount("phone@example.com", "Start-2024");
        String id = (String) member.get("id");
        // Names, birth date and gender are stored, phone and zip are missing, so the wizard opens
        // on its phone and zip code page.
        AuthenticationWizardActivity wizard = incompleteProfileWizard(member,
                new V2Account(id, "04 / 12 / 1985", "phone@example.com", "Ann", "Lee", "Female", null, null, null, false, false, false, false));
        View page = wizardPage(wizard, com.lanrono.blinkandroid.ui.auth.pages.v2.ProfilePhoneZipPage.class).requireView();
        assertEquals("Mobile phone Zip code", hint(page, R.id.mobile_phone_value) + " " + hint(page, R.id.zip_code_value));
        assertEquals(wizard.getString(R.string.sms_check_text), ((TextView) page.findViewById(R.id.sms_text)).getText().toString());
        // the opt-in error shows only on an error
        assertFalse(page.findViewById(R.id.sms_error).isShown());

        ((TextView) page.findViewById(R.id.mobile_phone_value)).setText("4155550102");
        ((TextView) page.findViewById(R.id.zip_code_value)).setText("94110");
        // Ticks the text-message consent, which is sent as sms_opt_in.
        page.findViewById(R.id.sms_check).performClick();
        page.findViewById(R.id.bottombar).performClick();
        // zip_code is set at the server once it has accepted the page's request.
        waitWhile(() -> member.get("zip_code") == null);
        waitOutTheWizardsReload(wizard, member);
        // Removed after the reload, so no later test finds this account.
        State.INSTANCE.getAccounts().remove(id);

        // sent as the page shows it, formatted as typed
        assertEquals("(415) 555-0102", member.get("mobile_number"));
        assertEquals("94110", member.get("zip_code"));
        assertEquals(Boolean.TRUE, member.get("sms_opt_in"));
    }

    @Test
    public void aMemberWithoutGenderAndBirthDatePicksThemOnTheWizardsProfilePageAndGoesOn() throws Exception {
        Map<String, Object> member = State.INSTANCE.newAccount("dob@example.com", "Start-2024");
        String id = (String) member.get("id");
        try {
            AuthenticationWizardActivity wizard = incompleteProfileWizard(member,
                    new V2Account(id, null, "dob@example.com", "Ann", "Lee", null, null, null, null, false, false, false, false));
            View page = wizardPage(wizard, com.lanrono.blinkandroid.ui.auth.pages.v2.ProfileGenderDobPage.class).requireView();

            page.findViewById(R.id.radio_female).performClick();
            EditText dob = page.findViewById(R.id.date_of_birth_value);
            assertEquals("MM/DD/YYYY", hint(page, R.id.date_of_birth_value));
            // An ACTION_UP touch on the field opens the date picker, as a tap does.
            dob.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateDate(1985, 3, 12);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // the picker's month 3 is April
            assertEquals("04 / 12 / 1985", dob.getText().toString());
            // Sends the page; the server's record is checked only after the next page shows.
            page.findViewById(R.id.bottombar).performClick();

            // sent, and the wizard goes on to the phone and zip code page
            assertNotNull(wizardPage(wizard, com.lanrono.blinkandroid.ui.auth.pages.v2.ProfilePhoneZipPage.class));
            assertEquals("Female", member.get("gender"));
            assertEquals("04 / 12 / 1985", member.get("dob"));
        } finally {
            // The account is removed even when an assertion fails.
            State.INSTANCE.getAccounts().remove(id);
        }
    }

    @Test
    public void aMemberLackingOnlyHerGenderAndBirthDateIsDoneWithTheWizardOnceSheGivesThem() throws Exception {
        Map<String, Object> member = State.INSTANCE.newAccount("onlydob@example.com", "Start-2024");
        String id = (String) member.get("id");
        // The server's record has every field except gender and birth date.
        member.putAll(Map.of("first_name", "Ann", "last_name", "Lee", "mobile_number", "4155550102", "zip_code", "94110"));
        AuthenticationWizardActivity wizard = incompleteProfileWizard(member,
                new V2Account(id, null, "onlydob@example.com", "Ann", "Lee", null, "4155550102", "94110", null, false, false, true, false));
        View page = wizardPage(wizard, com.lanrono.blinkandroid.ui.auth.pages.v2.ProfileGenderDobPage.class).requireView();
        page.findViewById(R.id.radio_female).performClick();
        page.findViewById(R.id.date_of_birth_value).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1985, 3, 12);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.bottombar).performClick();

        // her only missing page is the wizard's last: sent, her profile is complete and the wizard finishes
        waitOutTheWizardsReload(wizard, member);
        State.INSTANCE.getAccounts().remove(id);
        assertEquals("Female", member.get("gender"));
        assertTrue(wizard.isFinishing());
        // The wizard ends with RESULT_OK for the screen that started it.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(wizard).getResultCode());
    }

    @Test
    public void aMemberWhoseSessionTheServerEndedIsSignedOutAsTheMainScreenRefreshesHerAccount() throws Exception {
        // The server forgets the session after the app has stored it, so the app still acts as
        // signed in when the screen opens.
        State.INSTANCE.closeSession(signInAsPat());
        // The stored account is present before the screen opens.
        assertNotNull(DbHelper.getBlinkAccountByEmail("pat@example.com"));
        openMainScreen();
        // the resumed screen's account refresh meets a 401 at the user endpoint: the session has expired
        waitWhile(() -> DbHelper.getBlinkAccountByEmail("pat@example.com") != null);

        // her stored account and session go
        assertNull(DbHelper.getBlinkAccountByEmail("pat@example.com"));
        assertNull(BlinkAccountManager.get().getAccount());
        assertFalse(BlinkSession.get(RuntimeEnvironment.getApplication()).hasSessionToken());
    }

    @Test
    public void aMembersInviteFriendsWebLinkOpensHerInviteScreen() throws Exception {
        signInAsPat();
        Intent opened = openedForWebLink("invite-friends");

        assertEquals(ShareActivity.class.getName(), opened.getComponent().getClassName());
    }
    @Test
    public void aMemberTakesAMedicationBackOutOfHerMyMedsCartAndThenClosesTheCart() throws Exception {
        Map<String, Object> member = State.INSTANCE.newAccount("cart@example.com", "Start-2024");
        String id = (String) member.get("id");
        // Copied into an ArrayList so that the list can grow and shrink, which a list from
        // Arrays.asList alone cannot.
        member.put("prescriptions", new java.util.ArrayList<>(java.util.Arrays.asList("lisinopril", "metformin")));
        signIn(member, new V2Account(id, "1985-04-12", "cart@example.com", "Ann", "Lee", "female",
                "4155550102", "94110", null, false, false, true, false));
        MainActivity main = openMainScreen(PagerMainActivity.CURRENT_PAGE_MY_RX);
        View lisinopril = savedMedicationRow(main, "Lisinopril");
        View cartBar = shownTab(main).requireView().findViewById(R.id.cart_toolbar);
        // nothing carted yet: no cart bar
        assertFalse(cartBar.isShown());
        // The row's button adds the medication to the tab's cart; a second tap takes it out again.
        lisinopril.findViewById(R.id.button).performClick();
        savedMedicationRow(main, "Metformin").findViewById(R.id.button).performClick();
        SavedMedicationFragment meds = (SavedMedicationFragment) shownTab(main);
        TextView count = meds.requireView().findViewById(R.id.cart_items);
        assertEquals("2 medications", count.getText().toString());
        assertTrue(cartBar.isShown());
        // its count, price and Close read apart, not run together
        layOutItsWindow(cartBar);
        View price = meds.requireView().findViewById(R.id.cart_price);
        // Checks the order on screen from left to right: the count ends before the price starts,
        // and the price ends before Close starts.
        assertTrue(count.getRight() < price.getLeft() && price.getRight() < meds.requireView().findViewById(R.id.close_cart).getLeft());

        // tapped again, lisinopril leaves the cart
        savedMedicationRow(main, "Lisinopril").findViewById(R.id.button).performClick();
        // Singular wording for one medication.
        assertEquals("1 medication", count.getText().toString());
        // The cart is keyed by medication name id, so only metformin's key remains.
        assertEquals(java.util.Collections.singleton("mn-metformin"), meds.getCartItems().keySet());
        // the cart bar's close empties it
        meds.requireView().findViewById(R.id.close_cart).performClick();
        assertEquals("0 medications", count.getText().toString());
        assertTrue(meds.getCartItems().isEmpty());
        // Removes the account this test made from the server.
        State.INSTANCE.getAccounts().remove(id);
    }

    @Test
    public void aMedicationLinkTheServerDoesNotKnowLeavesTheDetailOpenWithoutItsForm() throws Exception {
        signInAsPat();
        // onboarding done: the first older screen of the run (BaseActivity, e.g. Contact Us) left the flag that defers a link to it
        SharedPreferencesUtils.putBoolean("defer_deeplink_to_onboarding", false);
        // The detail is built from what the main screen started for a link to a medication that
        // the server does not know.
        org.robolectric.android.controller.ActivityController<MedicationDetailViewActivity> screen =
                Robolectric.buildActivity(MedicationDetailViewActivity.class, openedForLink("lanrono://mdv?med_name_id=mn-unknown")).setup();
        MedicationDetailViewActivity mdv = screen.get();
        View form = mdv.findViewById(R.id.form_wrapper);
        // The wait ends when the form is hidden or the detail finishes; the assertions then tell
        // which of the two happened.
        waitWhile(() -> form.getVisibility() == View.VISIBLE && !mdv.isFinishing());

        // not found: the detail stays, with no form to pick from, rather than closing as on other errors
        assertFalse(mdv.isFinishing());
        assertEquals(View.GONE, form.getVisibility());
        // The progress view is gone too, so loading has ended.
        assertEquals(View.GONE, mdv.findViewById(R.id.progress).getVisibility());
        screen.pause().stop().destroy();
    }

    @Test
    public void aMembersGoToThePharmacyRowOnTheAccountTabOffersTheSwitchToThePharmacy() throws Exception {
        signInAsPat();
        MainActivity main = openMainScreen();
        Fragment account = openAccountTab(main);
        RecyclerView settings = account.requireView().findViewById(R.id.settings);
        scrolledToRow(settings, main.getString(R.string.jaldero_switch_go_to_blink_pharmacy)).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The offer is a child fragment of the account tab, not of the activity.
        DialogFragment offer = (DialogFragment) account.getChildFragmentManager().findFragmentByTag("SwitchExpToReverieDialog");
        assertTrue(offer.requireView().findViewById(R.id.continueButton).isShown());
        offer.requireView().findViewById(R.id.cancelButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel removes the offer.
        assertNull(account.getChildFragmentManager().findFragmentByTag("SwitchExpToReverieDialog"));
    }

    @Test
    public void aMembersAccountTabRowsOpenTheirScreens() throws Exception {
        signInAsPat();
        MainActivity main = openMainScreen();
        RecyclerView settings = openAccountTab(main).requireView().findViewById(R.id.settings);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET);
        int[] labels = {R.string.order_history, R.string.update_payment, R.string.change_password,
                R.string.pharmacist_help, R.string.settings_about};
        List<String> opened = new java.util.ArrayList<>();
        for (int label : labels) {
            settings.scrollToPosition(0);
            scrolledToRow(settings, main.getString(label)).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            // The row's label is the assertion message, so a failure names the row whose intent
            // resolves to nothing.
            assertNotNull(main.getString(label), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0));
            @SuppressWarnings("unchecked")
            Class<? extends android.app.Activity> screen = (Class<? extends android.app.Activity>) Class.forName(next.getComponent().getClassName());
            android.app.Activity shown = Robolectric.buildActivity(screen, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // Records whether the screen finished during setup.
            opened.add(main.getString(label) + (shown.isFinishing() ? " closed" : " open"));
            // finish() is called on each screen once its state has been recorded.
            shown.finish();
        }

        assertEquals(java.util.Arrays.asList(main.getString(R.string.order_history) + " open",
                main.getString(R.string.update_payment) + " open", main.getString(R.string.change_password) + " open",
                main.getString(R.string.pharmacist_help) + " open",
                main.getString(R.string.settings_about) + " open"), opened);
    }
}
