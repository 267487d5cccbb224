/*
 * Drives the app's older screens under Robolectric against the server that BlinkServer starts. One
 * test runs the upgrade check and waits for the texts it stores in shared preferences. Another
 * walks the settings list into the how-it-works slides. The rest open the main pager as a freshly
 * made guest, tap an overflow entry and follow the started screen through login, registration,
 * contact and the splash. The helpers share static state: startedFromAGuestsOverflow resets the
 * session and keeps the paused pager in overflowPager, openAuthFlowFromOverflow keeps its flow in
 * authFlow, and left records other screens, so leaveScreens can pause them all after each test.
 * Server answers arrive on other threads, so every step that depends on one polls with waitWhile
 * instead of asserting at once.
 */
package com.lanrono.blinkandroid.legacy;

import static com.lanrono.blinkandroid.host.AppHost.waitForTheServer;
import static com.lanrono.blinkandroid.host.AppHost.waitWhile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanrono.blinkandroid.AppController;
import com.lanrono.blinkandroid.AuthFlowActivity;
import com.lanrono.blinkandroid.PagerMainActivity;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.SettingsActivity;
import com.lanrono.blinkandroid.activities.info.ContactUsActivity;
import com.lanrono.blinkandroid.activities.info.HowBlinkWorksActivity;
import com.lanrono.blinkandroid.auth.BlinkSession;
import com.lanrono.blinkandroid.auth.pages.BaseAuthPage;
import com.lanrono.blinkandroid.service.components.manageaccount.AuthCookie;
import com.lanrono.blinkandroid.service.components.manageaccount.ManageAccountComponent;
import com.lanrono.blinkandroid.service.components.Components;
import com.lanrono.blinkandroid.util.SharedPreferencesUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import server.BlinkServer;
import server.State;

/**
 * The older screens' settings: the check, run as a service action, caches the server's texts; the
 * settings screen (the pager's overflow opens it) lists its rows, and its how-it-works row opens
 * the slides; the overflow's log-in entry signs in (the pager's card then shows hers), and its create-account entry registers the guest
 * and walks it through the profile pages.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsCheckTest {

    /** The screens track their steps with the analytics client, sent to the stand-in server. */
    @Before
    public void analytics() {
        // Shared with PushAnalyticsTest, so the analytics client is built once per run by
        // whichever class gets there first.
        PushAnalyticsTest.installAnalytics();
    }

    /** The auth flow a test opened; paused after it, as leaving it does, so its pages take no more events. */
    private static ActivityController<AuthFlowActivity> authFlow;

    /** The pager whose overflow opened it, paused behind it. */
    private static ActivityController<PagerMainActivity> overflowPager;

    /**
     * Other screens a test left open, paused after it too: a resumed screen renews a guest's session when a
     * request is refused, and a later test's sign-out can see its new guest (or Pat) replaced by that renewal.
     */
    private static final java.util.List<ActivityController<?>> leftScreens = new java.util.ArrayList<>();

    @BeforeClass
    public static void startServer() {
        // Started once before any test of this class; its returned value is not kept here.
        BlinkServer.start();
    }

    @After
    public void leaveScreens() {
        // Runs after every test, failed ones included, so screens a test opened stop taking events
        // before the next test starts; authFlow is reset to null so a later test that opens no
        // flow does not pause the old one again.
        if (authFlow != null) {
            authFlow.pause();
            authFlow = null;
        }
        for (ActivityController<?> screen : leftScreens) screen.pause();
        // Clearing after pausing keeps each screen from being paused a second time by a later
        // test's cleanup.
        leftScreens.clear();
    }

    @Test
    public void checkForUpgradeCachesTheCommonTexts() throws InterruptedException {
        AppController controller = AppController.getInstance(RuntimeEnvironment.getApplication());
        Components.settings().checkForUpgrade(controller);
        // The texts land only after the server answers, so the test polls until the hours text is
        // no longer empty and only then reads both values; the share message is read on the
        // strength of that same answer.
        waitWhile(() -> SharedPreferencesUtils.getString("customer_service_hours").isEmpty());

        assertEquals("Mon-Fri 9am-9pm ET", SharedPreferencesUtils.getString("customer_service_hours"));
        assertEquals("Save on your prescriptions", SharedPreferencesUtils.getString("share_message_short"));
    }

    @Test
    public void settingsScreenListsItsRowsAndOpensHowItWorksUpToItsDone() {
        // Robolectric grants only the permissions a test names, so INTERNET is granted before the
        // app makes any request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        AppController.getInstance(RuntimeEnvironment.getApplication());
        SharedPreferencesUtils.putBoolean("onboarding_shown", true);
        // A session token is opened for an existing account in the server's state and handed to
        // the app's session as a cookie, so the settings screen opens signed in without the login
        // page.
        String token = State.INSTANCE.openSession(State.INSTANCE.accountByEmail("pat@example.com"));
        BlinkSession.get(RuntimeEnvironment.getApplication()).onNewLoginObtained("pat@example.com",
                new AuthCookie("https://api.pharmacy-service.example=session_token=" + token));

        // Wrapped in left so leaveScreens pauses the settings screen after the test.
        SettingsActivity settings = left(Robolectric.buildActivity(SettingsActivity.class).setup()).get();
        assertEquals(settings.getString(R.string.action_settings),
                ((TextView) settings.findViewById(R.id.toolbar_title)).getText().toString());
        ListView list = settings.findViewById(R.id.settings);
        // row builds each adapter view and searches its text views for the title; a null result
        // means no row shows it, which the next assertion reports.
        View howItWorks = row(list, settings.getString(R.string.how_blink_works));
        assertNotNull(howItWorks);
        howItWorks.performClick();

        // Robolectric records the started intent instead of launching it, so the slides are built
        // from that same intent on the next lines.
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(HowBlinkWorksActivity.class.getName(), next.getComponent().getClassName());
        HowBlinkWorksActivity slides = left(Robolectric.buildActivity(HowBlinkWorksActivity.class, next).setup()).get();
        ViewPager pager = slides.findViewById(R.id.onboarding_pager);
        assertTrue(pager.getAdapter().getCount() > 0);

        // the done bar comes with the last slide, which next reaches; done closes the slides
        View done = slides.findViewById(R.id.bottombar);
        assertNotEquals(View.VISIBLE, done.getVisibility());
        // Two next taps followed by the last-item check below require the adapter to hold exactly
        // three slides, if each tap moves one page.
        slides.findViewById(R.id.next).performClick();
        slides.findViewById(R.id.next).performClick();
        // Idling the main looper lets the page change and the bar's visibility update run before
        // either is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(pager.getAdapter().getCount() - 1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, done.getVisibility());
        done.performClick();
        // isFinishing shows the done tap called finish on the slides.
        assertTrue(slides.isFinishing());
    }

    @Test
    public void aGuestsContactUsFromTheOverflowCallsTheOneSupportNumber() throws InterruptedException {
        // The contact screen is built from the intent the overflow entry started, with the pager
        // left paused behind it.
        Intent next = startedFromAGuestsOverflow(R.id.menu_contact_us);
        assertEquals(ContactUsActivity.class.getName(), next.getComponent().getClassName());
        ContactUsActivity screen = left(Robolectric.buildActivity(ContactUsActivity.class, next).setup()).get();
        screen.findViewById(R.id.phone).performClick();

        Intent dial = shadowOf(screen).getNextStartedActivity();
        // The phone tap starts a dial intent rather than a call, so no call permission is
        // involved, and its data is the tel URI of the support number.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:(555) 010-0100", dial.getDataString());
    }

    @Test
    public void overflowLogInSignsInOnTheLoginPageAndThePagersCardIsHers() throws InterruptedException {
        // The flow starts as a guest, since the overflow helper signs out and makes a new guest
        // account first.
        AuthFlowActivity auth = openAuthFlowFromOverflow(R.id.menu_log_in);
        // the guest's pager behind it shows the card's signed-out face
        ViewPager pages = overflowPager.get().findViewById(R.id.viewpager);
        assertTrue(pages.findViewById(R.id.card_front_logged_out).isShown());
        // The login page is taken as the flow pager's first child.
        View page = ((ViewPager) auth.findViewById(R.id.view_pager)).getChildAt(0);
        AccountSettingsTest.assertField(page.findViewById(R.id.login_email), R.string.login_email_label);
        AccountSettingsTest.assertField(page.findViewById(R.id.login_password), R.string.login_password_label);
        // the pair the newer wizard reads is not on this page
        assertFalse(page.findViewById(R.id.emailEditText).isShown() || page.findViewById(R.id.passwordEditText).isShown());
        ((TextView) page.findViewById(R.id.login_email)).setText("pat@example.com");
        ((TextView) page.findViewById(R.id.login_password)).setText("Blink-2024");
        // The bottom bar acts as the page's continue; sign-in answers off the main thread, so the
        // test waits until the flow finishes.
        page.findViewById(R.id.bottombar).performClick();
        waitWhile(() -> !auth.isFinishing());

        // The result code and the session's account show the flow ended with a real sign-in under
        // the entered email.
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        assertEquals("pat@example.com", BlinkSession.get(auth).getBlinkAccount().email);
        assertTrue(BlinkSession.get(auth).hasRealAccount());
        // back on the pager, its pharmacy card shows her signed-in face
        left(overflowPager).resume();
        waitWhile(() -> !pages.findViewById(R.id.card_front_logged_in).isShown());
        // The card's name must match the full name the session's account reports, not a fixed
        // text.
        assertEquals(BlinkSession.get(auth).getBlinkAccount().getFullName(),
                ((TextView) pages.findViewById(R.id.card_front_logged_in).findViewById(R.id.user_name)).getText().toString());
    }

    @Test
    public void aWrongPasswordOnTheLoginPageIsToldAndTheGuestStaysSignedOut() throws InterruptedException {
        AuthFlowActivity auth = openAuthFlowFromOverflow(R.id.menu_log_in);
        // The guest's cookie string is saved before the attempt so the test can later show the
        // failed login left the same guest session in place.
        String guest = BlinkSession.get(auth).getSessionTokenCookie().toCookieString();
        View page = ((ViewPager) auth.findViewById(R.id.view_pager)).getChildAt(0);
        ((TextView) page.findViewById(R.id.login_email)).setText("pat@example.com");
        ((TextView) page.findViewById(R.id.login_password)).setText("not-her-password");
        page.findViewById(R.id.bottombar).performClick();
        String told = "The email or password you entered is incorrect.";
        // Polls until the latest alert carries this exact message, since an older dialog from this
        // or an earlier screen may already be the latest one.
        waitWhile(() -> ShadowAlertDialog.getLatestAlertDialog() == null
                || !told.contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));

        assertEquals(told, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(BlinkSession.get(auth).hasRealAccount());
        assertEquals(guest, BlinkSession.get(auth).getSessionTokenCookie().toCookieString());
        // No shown dialog may carry the session-expired title: a refused login must not be handled
        // as the guest's own session running out.
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            assertNotEquals(auth.getString(R.string.session_expired_title), String.valueOf(shadowOf(shown).getTitle()));
        }
    }

    @Test
    public void overflowCreateAccountRegistersAndCapturesTheProfile() throws InterruptedException {
        // Create-account opens the flow on its splash, whose register button leads to the pager's
        // first page.
        AuthFlowActivity auth = openAuthFlowFromOverflow(R.id.menu_create_account);
        View splash = auth.findViewById(R.id.splash);
        assertEquals(View.VISIBLE, splash.getVisibility());
        splash.findViewById(R.id.register).performClick();

        ViewPager pager = auth.findViewById(R.id.view_pager);
        // next waits for page index 0 and returns the pager child holding the given view id.
        View page = next(auth, pager, 0, R.id.register_email);
        AccountSettingsTest.assertField(page.findViewById(R.id.register_email), R.string.login_email_label);
        AccountSettingsTest.assertField(page.findViewById(R.id.register_password), R.string.login_password_label);
        ((TextView) page.findViewById(R.id.register_email)).setText("robin@example.com");
        ((TextView) page.findViewById(R.id.register_password)).setText("Robin-2024");
        // From here each continue is followed by next with the following index, which waits out
        // the server's answer before the page is read.
        page.findViewById(R.id.bottombar).performClick();
        page = next(auth, pager, 1, R.id.first_name_value);
        // past the first page the bar's close shows, an image to tap
        assertTrue(auth.findViewById(R.id.close_button).isShown());
        assertNotNull(((ImageView) auth.findViewById(R.id.close_button)).getDrawable());
        AccountSettingsTest.assertField(page.findViewById(R.id.first_name_value), R.string.account_first_name);
        AccountSettingsTest.assertField(page.findViewById(R.id.last_name_value), R.string.account_last_name);
        ((TextView) page.findViewById(R.id.first_name_value)).setText("Robin");
        ((TextView) page.findViewById(R.id.last_name_value)).setText("Hale");
        page.findViewById(R.id.bottombar).performClick();
        page = next(auth, pager, 2, R.id.radio_female);
        AccountSettingsTest.assertField(page.findViewById(R.id.date_of_birth_value), R.string.account_dob_hint);
        // going on with no gender chosen, the page asks for one
        TextView askGender = page.findViewById(R.id.gender_label);
        // The gender error label is hidden at first and appears with the empty-gender text only
        // after a continue with no choice; the later wait for index 3 shows the page did not move
        // on.
        assertTrue(!askGender.isShown());
        page.findViewById(R.id.bottombar).performClick();
        assertTrue(askGender.isShown());
        assertEquals(auth.getString(R.string.gender_empty_error), askGender.getText().toString());
        ((RadioButton) page.findViewById(R.id.radio_female)).setChecked(true);
        // Focusing the date field opens the date picker, taken here as the latest dialog;
        // updateDate's month is zero-based, so 0 means January.
        page.findViewById(R.id.date_of_birth_value).requestFocus();
        DatePickerDialog dob = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dob.updateDate(1990, 0, 15);
        dob.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the picker's result reach the field before the continue reads it.
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.bottombar).performClick();
        page = next(auth, pager, 3, R.id.zip_code_value);
        // its info link tells, in a prompt, why the phone is asked
        TextView info = page.findViewById(R.id.more_info_text);
        assertEquals(auth.getString(R.string.flow_why_we_need_link), info.getText().toString());
        // The info link opens an alert whose message is checked, then dismissed with its positive
        // button before the page's fields are read.
        info.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(auth.getString(R.string.flow_why_we_need_body),
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AccountSettingsTest.assertField(page.findViewById(R.id.mobile_phone_value), R.string.account_phone);
        AccountSettingsTest.assertField(page.findViewById(R.id.zip_code_value), R.string.account_zip);
        assertEquals(auth.getString(R.string.profile_med_info_opt_in), ((TextView) page.findViewById(R.id.med_check)).getText().toString());
        // its texts opt-in, not yet taken, is asked for only on a continue without it
        assertTrue(!page.findViewById(R.id.sms_error).isShown());
        ((TextView) page.findViewById(R.id.mobile_phone_value)).setText("5551234567");
        ((TextView) page.findViewById(R.id.zip_code_value)).setText("10001");
        ((CheckBox) page.findViewById(R.id.sms_check)).setChecked(true);
        // With phone, zip and the texts opt-in set, this continue completes the last page.
        page.findViewById(R.id.bottombar).performClick();
        // Once the flow is finishing, next returns without checking the pager index, and with id 0
        // its result is not used.
        next(auth, pager, 4, 0);

        assertTrue(auth.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        // Read back from the server's state, so the names and zip are shown to have been sent, not
        // only kept in the app.
        Map<String, Object> account = State.INSTANCE.accountByEmail("robin@example.com");
        assertEquals("Robin", account.get("first_name"));
        assertEquals("10001", account.get("zip_code"));
        assertEquals("Robin", BlinkSession.get(auth).getBlinkAccount().firstName);
        assertTrue(BlinkSession.get(auth).hasRealAccount());
    }

    @Test
    public void aTakenEmailOnTheRegisterPageIsToldAndTheFlowStaysOnIt() throws InterruptedException {
        AuthFlowActivity auth = openAuthFlowFromOverflow(R.id.menu_create_account);
        auth.findViewById(R.id.splash).findViewById(R.id.register).performClick();
        ViewPager pager = auth.findViewById(R.id.view_pager);
        View page = next(auth, pager, 0, R.id.register_email);
        ((TextView) page.findViewById(R.id.register_email)).setText("pat@example.com");
        ((TextView) page.findViewById(R.id.register_password)).setText("Robin-2024");
        // A taken email brings an error alert; afterwards the flow must still be on page 0, not
        // finishing, and the session still a guest's.
        page.findViewById(R.id.bottombar).performClick();
        String told = "An account with this email already exists.";
        waitWhile(() -> ShadowAlertDialog.getLatestAlertDialog() == null
                || !told.contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));

        assertEquals(0, pager.getCurrentItem());
        assertFalse(auth.isFinishing());
        assertFalse(BlinkSession.get(auth).hasRealAccount());
    }

    @Test
    public void anInviteCodeNoAccountHoldsIsToldOnItsFieldAndTheFlowStaysOnTheRegisterPage() throws InterruptedException {
        AuthFlowActivity auth = openAuthFlowFromOverflow(R.id.menu_create_account);
        auth.findViewById(R.id.splash).findViewById(R.id.register).performClick();
        ViewPager pager = auth.findViewById(R.id.view_pager);
        View page = next(auth, pager, 0, R.id.register_email);
        page.findViewById(R.id.registration_link).performClick();
        TextView code = page.findViewById(R.id.registration_code);
        code.setText("NOSUCH");
        ((TextView) page.findViewById(R.id.register_email)).setText("robin.invited@example.com");
        ((TextView) page.findViewById(R.id.register_password)).setText("Robin-2024");
        // The invite code is sent along with the email and password on this continue.
        page.findViewById(R.id.bottombar).performClick();
        String told = "This invite code isn't valid.";
        waitWhile(() -> ShadowAlertDialog.getLatestAlertDialog() == null
                || !told.contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));

        // The refusal text is both shown in the alert and set as the code field's error.
        assertEquals(told, String.valueOf(code.getError()));
        assertEquals(0, pager.getCurrentItem());
        assertFalse(BlinkSession.get(auth).hasRealAccount());
    }

    @Test
    public void theSplashsTermsLinkOpensTheTermsOfUse() throws InterruptedException {
        AuthFlowActivity auth = openAuthFlowFromOverflow(R.id.menu_create_account);
        TextView agreements = auth.findViewById(R.id.accept_agreements_text);
        android.text.Spanned text = (android.text.Spanned) agreements.getText();
        String tos = auth.getString(R.string.login_terms_tos);
        // The terms-of-use words are located by their position in the agreements text so the span
        // over them can be found.
        int at = text.toString().indexOf(tos);
        android.text.style.ClickableSpan[] link = text.getSpans(at, at + tos.length(), android.text.style.ClickableSpan.class);
        assertEquals(1, link.length);
        // Exactly one clickable span covers those words, and calling its onClick directly does
        // what a tap on them would.
        link[0].onClick(agreements);

        Intent page = shadowOf(auth).getNextStartedActivity();
        assertEquals(com.lanrono.blinkandroid.WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The web screen receives its address as the intent's action, so the action is compared
        // with the terms-of-use address.
        assertEquals("https://vendor.example/m/terms-of-use", page.getAction());
    }

    @Test
    @Config(qualifiers = app.testing.OnScreen.PHONE)
    public void backFromTheRegisterPageReturnsToTheSplashWhoseCloseLeavesTheFlow() throws InterruptedException {
        AuthFlowActivity auth = openAuthFlowFromOverflow(R.id.menu_create_account);
        View splash = auth.findViewById(R.id.splash);
        splash.findViewById(R.id.register).performClick();
        next(auth, auth.findViewById(R.id.view_pager), 0, R.id.register_email);
        // A second of main-looper time lets the page transition finish before the splash's
        // visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(View.GONE, splash.getVisibility());
        assertNotNull(((ImageView) auth.findViewById(R.id.back_button)).getDrawable());
        // on a phone the step count's words start beside the back button, not under it
        TextView step = auth.findViewById(R.id.step_text);
        app.testing.OnScreen.layOutItsWindow(step);
        // layOutItsWindow gives the step text a real layout; its words start at the view's left
        // plus its total left padding plus the first line's own left offset, which must not fall
        // before the back button's right edge. For example, a view at 40 with 8 padding and a line
        // offset of 0 starts its words at 48, passing only if the button ends at 48 or less.
        assertTrue(step.getLeft() + step.getTotalPaddingLeft() + step.getLayout().getLineLeft(0) >= auth.findViewById(R.id.back_button).getRight());
        // Back from page 0 brings the splash back instead of leaving the flow, and only the
        // splash's close then finishes it.
        auth.findViewById(R.id.back_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        assertEquals(View.VISIBLE, splash.getVisibility());
        splash.findViewById(R.id.splash_close).performClick();
        assertTrue(auth.isFinishing());
    }

    /** A screen the test opens, to be paused after it. */
    private static <T extends Activity> ActivityController<T> left(ActivityController<T> screen) {
        // Recorded so leaveScreens pauses it; returned unchanged so a build chain can be wrapped
        // inline.
        leftScreens.add(screen);
        return screen;
    }

    /** Waits for the flow to show the given page (or to finish) and returns the page holding the view. */
    private static View next(AuthFlowActivity auth, ViewPager pager, int item, int id) throws InterruptedException {
        // Polls until the pager shows the item or the flow finishes; when finishing, the assertion
        // compares the item with itself, so it passes whatever the pager shows.
        waitWhile(() -> pager.getCurrentItem() != item && !auth.isFinishing());
        assertEquals(item, auth.isFinishing() ? item : pager.getCurrentItem());
        // Only the pager's attached children are searched, so a page it has not created yet is not
        // found and null is returned.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).findViewById(id) != null) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    /** Opens the pager as a guest, taps the overflow icon and the entry, and starts the auth flow. */
    private static AuthFlowActivity openAuthFlowFromOverflow(int entry) throws InterruptedException {
        Intent next = startedFromAGuestsOverflow(entry);
        assertEquals(AuthFlowActivity.class.getName(), next.getComponent().getClassName());
        // auth flows earlier tests left resumed still take the static bus's events: their register page moves every
        // resumed flow on when this flow's account refresh answers (this one a page too far); they leave it
        DeepLinkRouteTest.leaveTheBus((left, events) -> left instanceof AuthFlowActivity || left instanceof BaseAuthPage);
        // Kept in authFlow so leaveScreens pauses it after the test.
        authFlow = Robolectric.buildActivity(AuthFlowActivity.class, next).setup();
        return authFlow.get();
    }

    /** Opens the pager as a guest, taps the overflow icon and the entry; the screen the entry starts (the pager paused). */
    private static Intent startedFromAGuestsOverflow(int entry) throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        // an earlier test's requests, answered once this test's guest is made, could clear or replace its session
        waitForTheServer();
        SharedPreferencesUtils.putBoolean("onboarding_shown", true);
        // a referral link an earlier test opened would fill its code in on the register page
        SharedPreferencesUtils.putString("deeplink_referral_code", "");
        // Signing out and then creating a phantom account gives each test a new guest; the wait
        // holds until the session has that account.
        BlinkSession.get(RuntimeEnvironment.getApplication()).onLogout();
        ManageAccountComponent.AUTH.createPhantomAccount(AppController.getInstance(RuntimeEnvironment.getApplication()));
        waitWhile(() -> BlinkSession.get(RuntimeEnvironment.getApplication()).getBlinkAccount() == null);
        // and the loads the new guest leads to
        waitForTheServer();
        ActivityController<PagerMainActivity> pager = Robolectric.buildActivity(PagerMainActivity.class).setup();
        PagerMainActivity main = pager.get();
        LinearLayout icons = main.findViewById(R.id.option_menu);
        // The overflow icon is taken as the last child of the option menu row; tapping it shows a
        // popup whose content holds the entries.
        icons.getChildAt(icons.getChildCount() - 1).performClick();
        View item = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry);
        // The entry must be visible in the guest's overflow before it is tapped.
        assertEquals(View.VISIBLE, item.getVisibility());
        item.performClick();

        // The started intent is read before the pager is paused; the paused controller stays in
        // overflowPager so a test can inspect or resume the pager behind the new screen.
        Intent next = shadowOf(main).getNextStartedActivity();
        overflowPager = pager.pause();
        return next;
    }

    /** The settings row showing the given title. */
    private static View row(ListView list, String title) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // getView gets no recycled view, so each row is built afresh and searched; the first
            // row showing the title is returned.
            View row = adapter.getView(i, null, list);
            if (shows(row, title)) {
                return row;
            }
        }
        // Null when no row shows the title.
        return null;
    }

    private static boolean shows(View view, String title) {
        // Walks the view tree depth first and matches a TextView's whole text against the title
        // with contentEquals, so a text that only contains the title does not match.
        if (view instanceof TextView) {
            return title.contentEquals(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), title)) {
                    return true;
                }
            }
        }
        // A view that is neither a TextView nor a group, or a group with no matching child, shows
        // nothing.
        return false;
    }
}
