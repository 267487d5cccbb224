/*
 * Drives DeeplinkHandlerActivity under Robolectric with VIEW intents in the BROWSABLE category,
 * then checks which activity it starts next, with which extras and flags, and that it finishes
 * itself. Several tests go one step further: they build the started activity (wizard, main screen,
 * onboarding, medication detail) from that same intent. Some tests first seed the server-side maps
 * in server.State or AccountEndpoints, or the local database and session. The session, database
 * and BlinkAccountManager singleton live for the whole process, so signOut wipes all three after
 * every test. Tests that sign in must call resetAccountManager after creating the session.
 * Anything that finishes on another thread is polled with waitWhile.
 */
package com.lanrono.blinkandroid.ui.misc;

import static com.lanrono.blinkandroid.host.AppHost.waitWhile;
import static app.testing.WizardPages.wizardPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.auth.BlinkSession;
import com.lanrono.blinkandroid.db.DbHelper;
import com.lanrono.blinkandroid.db.models.v2.V2Account;
import com.lanrono.blinkandroid.legacy.PushAnalyticsTest;
import com.lanrono.blinkandroid.managers.BlinkAccountManager;
import com.lanrono.blinkandroid.service.components.manageaccount.AuthCookie;
import com.lanrono.blinkandroid.ui.auth.AuthenticationWizardActivity;
import com.lanrono.blinkandroid.ui.auth.pages.v2.LoginPageRedux;
import com.lanrono.blinkandroid.ui.auth.pages.v2.ResetPasswordPage;
import com.lanrono.blinkandroid.ui.main.MainActivity;
import com.lanrono.blinkandroid.ui.mdv.MedicationDetailViewActivity;
import com.lanrono.blinkandroid.ui.onboarding.OnboardingActivity;
import com.lanrono.blinkandroid.ui.share.ShareActivity;
import com.lanrono.blinkandroid.util.HandlerUtils;
import com.lanrono.blinkandroid.util.SharedPreferencesUtils;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import server.AccountEndpoints;
import server.State;

/** The later deep-link handler: each route family opens the screen it names, then the handler closes. */
@RunWith(RobolectricTestRunner.class)
public class DeeplinkHandlerActivityTest {

    /**
     * The order matters: the session is logged out and the database cleared before the singleton
     * is dropped, so the next test's first BlinkAccountManager.get() builds a new manager from
     * whatever session that test sets up.
     */
    @After
    public void signOut() throws Exception {
        BlinkSession.get(RuntimeEnvironment.getApplication()).onLogout();
        DbHelper.clearDatabase();
        resetAccountManager();
    }

    /** Created only: a handler that finishes in onCreate is never started, as on a device. */
    private static DeeplinkHandlerActivity open(String link) {
        // The BROWSABLE category makes the intent look like a link followed from a browser, and it
        // is the same form of intent that the resolution check in the reset-link test uses.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        // The returned handler's shadow still records whatever onCreate started, and that is all
        // the tests read from it.
        return Robolectric.buildActivity(DeeplinkHandlerActivity.class, intent).create().get();
    }

    /** The account manager loads the session's account when it is made, once a process. */
    private static void resetAccountManager() throws Exception {
        // The private static field is reached by its exact name, "sInstance"; if the field is
        // renamed, getDeclaredField throws and teardown fails for every test.
        Field instance = BlinkAccountManager.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        // The receiver is null because the field is static; once the field is null, the next get()
        // has to construct the manager again.
        instance.set(null, null);
    }

    @Test
    public void passwordResetLinkOpensTheWizardInResetModeWithTheTokenStored() {
        String link = "https://pharmaco.example/password-reset/reset-token-42";
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        // resolveActivity asks the package manager which activity the manifest routes this link
        // to, so the test fails if the intent filter stops claiming the reset path, even when the
        // handler class itself still works.
        assertEquals(DeeplinkHandlerActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(view, 0).activityInfo.name);

        DeeplinkHandlerActivity handler = open(link);

        // The token is the link's last path segment; the handler stores it in the account manager
        // before starting the wizard, and that is where the reset page finds it.
        assertEquals("reset-token-42", BlinkAccountManager.get().getPasswordResetToken());
        Intent next = shadowOf(handler).getNextStartedActivity();
        assertEquals(AuthenticationWizardActivity.class.getName(), next.getComponent().getClassName());
        // The mode travels as a Serializable extra under "auth_mode", so it is read back with
        // getSerializableExtra and compared to the enum constant.
        assertEquals(AuthenticationWizardActivity.AuthMode.MODE_RESET_PASSWORD, next.getSerializableExtra("auth_mode"));
        assertTrue(handler.isFinishing());

        PushAnalyticsTest.installAnalytics();
        AuthenticationWizardActivity wizard = Robolectric.buildActivity(AuthenticationWizardActivity.class, next).setup().get();
        // Fragment transactions posted during setup only run once the main looper is idled, so the
        // page would not be among the fragments yet.
        shadowOf(Looper.getMainLooper()).idle();
        // Any fragment of the right type passes, so the page's position in the manager's list does
        // not matter.
        assertTrue(wizard.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ResetPasswordPage));
    }

    @Test
    public void myMedsLinkOpensTheMainScreenOnItsMyMedsTab() {
        DeeplinkHandlerActivity handler = open("lanrono://my_meds");

        Intent next = shadowOf(handler).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The default of -1 separates a missing extra from a wrong one; the link must put exactly
        // 101 under "current_page".
        assertEquals(101, next.getIntExtra("current_page", -1));
        // Masking tests only the CLEAR_TASK bit, so other flags on the intent do not affect the
        // check.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(handler.isFinishing());
    }

    @Test
    public void inviteLinkOpensSharingForASignedInAccount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The saved row's email matches the login below, which ties the database account to the
        // session.
        DbHelper.saveAccount(new V2Account("acct-2002", null, "sam@example.com", "Sam", "Lee", null, null, "94107",
                null, false, false, false, false));
        BlinkSession.get(app).onNewLoginObtained("sam@example.com",
                new AuthCookie("https://api.pharmacy-service.example=session_token=t2"));
        // Called after the login so the rebuilt manager loads the signed-in account instead of
        // keeping one made while nobody was signed in.
        resetAccountManager();

        DeeplinkHandlerActivity handler = open("lanrono://invite");

        assertEquals(ShareActivity.class.getName(), shadowOf(handler).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void referralLinkStoresItsCodeAndOpensOnboardingWhoseSignInOpensTheWizard() {
        // Analytics are installed before the handler runs, since the onboarding screen it leads to
        // is set up later in this test.
        PushAnalyticsTest.installAnalytics();
        DeeplinkHandlerActivity handler = open("lanrono://ref?referral_code=FRIEND5");

        // The code is kept in shared preferences under "deeplink_referral_code", so it outlives
        // the handler that finishes at once.
        assertEquals("FRIEND5", SharedPreferencesUtils.getString("deeplink_referral_code"));
        Intent next = shadowOf(handler).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("from_deep_link", false));

        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, next).setup().get();
        onboarding.findViewById(R.id.signInButton).performClick();

        // getNextStartedActivityForResult returns the intent together with its request code, which
        // plain getNextStartedActivity does not.
        ShadowActivity.IntentForResult signIn = shadowOf(onboarding).getNextStartedActivityForResult();
        assertEquals(AuthenticationWizardActivity.class.getName(), signIn.intent.getComponent().getClassName());
        // This request code is what onboarding uses to recognise the wizard's result when it comes
        // back.
        assertEquals(OnboardingActivity.ONBOARDING_AUTH_REQUEST_CODE, signIn.requestCode);
    }

    /**
     * A mail's click-tracking link is followed (HEAD, its Location) to the page it stands for, here My Meds;
     * the stand-in's redirect links stand for the mail's.
     */
    @Test
    public void aMailClickLinkOpensThePageItRedirectsTo() throws Exception {
        // The short-link table maps the path id "mail-7" to the app route that the redirect's
        // Location will carry.
        server.StartEndpoints.INSTANCE.getShortLinks().put("mail-7", "lanrono://my_meds");
        DeeplinkHandlerActivity handler = open("https://emclk.pharmaco.example/r/mail-7");

        // The handler only finishes after it has followed the redirect off the main thread, so the
        // assertions wait for it to finish.
        waitWhile(() -> !handler.isFinishing());
        Intent next = shadowOf(handler).getNextStartedActivity();
        // Asserting non-null first gives a clear failure instead of a NullPointerException on
        // getComponent.
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(101, next.getIntExtra("current_page", -1));
    }

    @Test
    public void anAuthorizePathGoesToTheBrowserWithTheHandlerOffForFiveSeconds() {
        PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        // The handler's own component name, used to read its enabled state before and after.
        ComponentName self = new ComponentName(RuntimeEnvironment.getApplication(), DeeplinkHandlerActivity.class);

        DeeplinkHandlerActivity handler = open("https://www.pharmaco.example/oauth/brxp-authorize");

        Intent next = shadowOf(handler).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://www.pharmaco.example/oauth/brxp-authorize", next.getDataString());
        // A null component makes the intent implicit; with the handler disabled, the same link has
        // no in-app activity to resolve to.
        assertNull(next.getComponent());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, packages.getComponentEnabledSetting(self));

        // the handler turns itself back on from the app's background handler
        shadowOf(HandlerUtils.getDefaultHandler().getLooper()).idleFor(Duration.ofSeconds(5));
        // The state must be enabled again, or links would stop reaching the handler after one
        // authorize link.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, packages.getComponentEnabledSetting(self));
    }

    @Test
    public void aWebLinkToAMedicationOpensItsDetailThroughTheMainScreen() throws Exception {
        // A single path segment on the web host is taken as a medication; the main screen, not the
        // handler, opens its detail.
        DeeplinkHandlerActivity handler = open("https://pharmaco.example/atorvastatin");
        Intent main = shadowOf(handler).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        PushAnalyticsTest.installAnalytics();
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // A one-element array lets the lambda store the intent, because captured locals must be
        // effectively final.
        Intent[] detail = new Intent[1];
        // The main screen starts the detail after setup returns, so the test polls until something
        // has been started.
        waitWhile(() -> (detail[0] = shadowOf(screen).getNextStartedActivity()) == null);
        assertEquals(MedicationDetailViewActivity.class.getName(), detail[0].getComponent().getClassName());
        // Worked example: the path segment "atorvastatin" arrives as med_name_id "mn-atorvastatin"
        // on the detail's data URI.
        assertEquals("mn-atorvastatin", detail[0].getData().getQueryParameter("med_name_id"));

        MedicationDetailViewActivity mdv = Robolectric.buildActivity(MedicationDetailViewActivity.class, detail[0]).setup().get();
        TextView name = mdv.findViewById(R.id.drugName);
        // The name fills in after a load; contentEquals compares the CharSequence without
        // converting it to a String first.
        waitWhile(() -> !"Atorvastatin".contentEquals(name.getText()));
        assertEquals("Atorvastatin", name.getText().toString());
        // The screen must stay open once the name has loaded, not close after a failed lookup.
        assertFalse(mdv.isFinishing());
    }

    @Test
    public void aMemberSetsANewPasswordOnTheResetLinksPage() throws Exception {
        // A live map from the server state; changes the test makes to it here are seen by the
        // server.
        Map<String, Object> pat = State.INSTANCE.accountByEmail("pat@example.com");
        // the reset link's token, as the stand-in mails it after a forgotten-password request
        AccountEndpoints.INSTANCE.getResetTokens().put("reset-token-77", pat);
        Intent next = shadowOf(open("https://pharmaco.example/password-reset/reset-token-77")).getNextStartedActivity();
        PushAnalyticsTest.installAnalytics();
        AuthenticationWizardActivity wizard = Robolectric.buildActivity(AuthenticationWizardActivity.class, next).setup().get();
        ResetPasswordPage page = wizardPage(wizard, ResetPasswordPage.class);
        // Both hints are joined with a space so that one assertion checks the two fields.
        assertEquals("Password Confirm password", ((EditText) page.requireView().findViewById(R.id.reset_password)).getHint() + " "
                + ((EditText) page.requireView().findViewById(R.id.confirm_reset_password)).getHint());

        ((EditText) page.requireView().findViewById(R.id.reset_password)).setText("Fresh-Pass-2025");
        ((EditText) page.requireView().findViewById(R.id.confirm_reset_password)).setText("Fresh-Pass-2025");
        // The bottom bar acts as the submit control for the two password fields.
        page.requireView().findViewById(R.id.bottombar).performClick();
        // The server removes a reset token once it has been used, so its removal shows the request
        // was handled.
        waitWhile(() -> AccountEndpoints.INSTANCE.getResetTokens().containsKey("reset-token-77"));

        // The result is read first and the old password restored before asserting, so a failing
        // assertion cannot leave the changed password behind for later tests.
        boolean reset = State.INSTANCE.checkPassword(pat, "Fresh-Pass-2025");
        State.INSTANCE.setPassword(pat, "Blink-2024");
        assertTrue(reset);
    }

    @Test
    public void aResetLinkReachingTheOpenSignInWizardTurnsItToItsResetPage() throws Exception {
        PushAnalyticsTest.installAnalytics();
        // Built with no intent, the wizard starts on its login page; the controller is kept so a
        // new intent can be delivered later.
        ActivityController<AuthenticationWizardActivity> wizard = Robolectric.buildActivity(AuthenticationWizardActivity.class).setup();
        // This waits for and checks the login page before the link arrives.
        wizardPage(wizard.get(), LoginPageRedux.class);

        // the link, opened while the wizard is on its login page, brings that wizard to the front with its intent
        Intent next = shadowOf(open("https://pharmaco.example/password-reset/reset-token-55")).getNextStartedActivity();
        // newIntent calls the wizard's onNewIntent with the handler's intent, as happens when a
        // running activity is brought to the front.
        wizard.newIntent(next);

        assertNotNull(wizardPage(wizard.get(), ResetPasswordPage.class));
    }

    @Test
    public void aMedicationLinkAskingToSaveItSavesItToTheMembersMeds() throws Exception {
        Map<String, Object> sam = State.INSTANCE.accountByEmail("sam@example.com");
        // openSession returns a token the server accepts; it is placed in the cookie below so
        // requests from the app are authorised as this account.
        String token = State.INSTANCE.openSession(sam);
        DbHelper.saveAccount(new V2Account((String) sam.get("id"), null, "sam@example.com", "Sam", "Lee", null, null, "94107",
                null, false, false, false, false));
        BlinkSession.get(RuntimeEnvironment.getApplication()).onNewLoginObtained("sam@example.com",
                new AuthCookie("https://api.pharmacy-service.example=session_token=" + token));
        resetAccountManager();
        PushAnalyticsTest.installAnalytics();

        // pin=true is the query flag that asks for the medication to be saved once its detail
        // opens.
        Intent main = shadowOf(open("lanrono://mdv?med_name_id=mn-metformin&pin=true")).getNextStartedActivity();
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(MedicationDetailViewActivity.class.getName(), detail.getComponent().getClassName());
        Robolectric.buildActivity(MedicationDetailViewActivity.class, detail).setup();
        // The server adds a "prescriptions" entry to the account map when a medication is saved.
        waitWhile(() -> sam.get("prescriptions") == null);
        // Both keys are removed so the shared account map is as it was before for other tests; the
        // saved list is kept for the assertion.
        Object saved = sam.remove("prescriptions");
        sam.remove("price_categories");

        // Worked example: med_name_id "mn-metformin" is saved under the server's list as
        // "metformin".
        assertEquals(java.util.Collections.singletonList("metformin"), saved);
    }
}
