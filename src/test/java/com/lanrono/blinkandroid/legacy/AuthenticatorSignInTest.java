/*
 * Drives the account manager's sign-in and confirm-credentials screens under Robolectric against
 * the server BlinkServer starts, which is started once for the class, while analytics is installed
 * again before each test. One test signs in and checks the stored session, one goes through the
 * authenticator service's binder the way the account manager would, and one checks that a refused
 * password clears the progress dialog. The tests share BlinkSession's static instance, so the
 * binder test clears it by reflection before signing in again.
 */
package com.lanrono.blinkandroid.legacy;

import static com.lanrono.blinkandroid.host.AppHost.waitWhile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.auth.AuthenticatorActivity;
import com.lanrono.blinkandroid.auth.BlinkAuthenticationService;
import com.lanrono.blinkandroid.auth.BlinkSession;
import com.lanrono.blinkandroid.ui.auth.AuthenticatorConfirmCredentialsActivity;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.BlinkServer;

/** Signing in through the account manager's authenticator screen stores the Blink account. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticatorSignInTest {

    /** The screens track their steps with the analytics client, sent to the stand-in server. */
    @Before
    public void analytics() {
        // Robolectric gives every test a new application, so this runs before each test rather
        // than once per class.
        PushAnalyticsTest.installAnalytics();
    }

    @BeforeClass
    public static void startServer() {
        // Started once for the whole class; every test talks to the same server.
        BlinkServer.start();
    }

    @Test
    public void signingInStoresTheAccountWithItsSessionCookie() throws InterruptedException {
        // Only the username comes in through the intent; the password is typed into the form
        // below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthenticatorActivity.class)
                .putExtra(AuthenticatorActivity.PARAM_USERNAME, "pat@example.com");
        // setup() takes the activity through create, start and resume, so its views exist and can
        // be filled.
        AuthenticatorActivity activity = Robolectric.buildActivity(AuthenticatorActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.login_password)).setText("Blink-2024");
        // The click handler is called directly with a null view, which works only while the
        // handler ignores its argument.
        activity.onClickHandler(null);
        // Sign-in finishes asynchronously; the next assertion checks that the wait ended because
        // the activity finished.
        waitWhile(() -> !activity.isFinishing());

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The session keeps the account in the account manager it was created with.
        BlinkSession session = BlinkSession.get(activity);
        Account blink = session.getAccount();
        assertEquals(BlinkSession.ACCOUNT_TYPE, blink.type);
        assertEquals("pat@example.com", session.getEmail());
        // Checks only that the stored cookie text holds the session_token pair, not its value,
        // which the server chooses.
        assertTrue(session.getSessionTokenCookie().toPasswordString().contains("=session_token="));
    }

    @Test
    public void confirmingCredentialsThroughTheAccountManagerBindingAsksForThePassword() throws Exception {
        // the session keeps the account manager of the application it was first made with; this test's is new
        Field session = BlinkSession.class.getDeclaredField("sInstance");
        // setAccessible lets the test write the field whatever its access; set(null, null) clears
        // it, as a static field needs no instance.
        session.setAccessible(true);
        session.set(null, null);
        DeepLinkRouteTest.signInPat();
        // the account manager holds this permission when it calls an authenticator
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCOUNT_MANAGER);
        // onBind returns the service's binder and asInterface wraps it, so the calls below pass
        // through the same stub the account manager would use.
        IAccountAuthenticator authenticator = IAccountAuthenticator.Stub.asInterface(
                Robolectric.buildService(BlinkAuthenticationService.class).create().get()
                        .onBind(new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT)));
        AtomicReference<Bundle> answer = new AtomicReference<>();
        AtomicReference<Bundle> confirmed = new AtomicReference<>();
        // The test reads answer right after this call, so the authenticator has to reply before it
        // returns.
        authenticator.confirmCredentials(new IAccountAuthenticatorResponse.Stub() {
            // The first result fills answer with the screen to show; any later result goes to
            // confirmed.
            @Override public void onResult(Bundle value) { (answer.get() == null ? answer : confirmed).set(value); }
            @Override public void onRequestContinued() {}
            // An error stores an empty bundle, so getParcelable below yields null and the test
            // fails on the null intent.
            @Override public void onError(int errorCode, String errorMessage) { answer.set(new Bundle()); }
        }, BlinkSession.get(RuntimeEnvironment.getApplication()).getAccount(), null);

        // the account manager starts the screen the authenticator hands back
        Intent intent = answer.get().getParcelable(AccountManager.KEY_INTENT);
        // The test launches the returned intent itself because no account manager runs here.
        assertEquals(AuthenticatorConfirmCredentialsActivity.class.getName(), intent.getComponent().getClassName());
        AuthenticatorConfirmCredentialsActivity activity =
                Robolectric.buildActivity(AuthenticatorConfirmCredentialsActivity.class, intent).setup().get();
        assertEquals("pat@example.com", ((TextView) activity.findViewById(R.id.login_email)).getText().toString());
        ((EditText) activity.findViewById(R.id.login_password)).setText("Blink-2024");
        activity.onClickHandler(null);
        waitWhile(() -> !activity.isFinishing());

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // confirmed is set only by a second onResult, so a null here means the screen never
        // reported back through the response.
        assertTrue(confirmed.get().getBoolean(AccountManager.KEY_BOOLEAN_RESULT));
    }

    @Test
    @Config(qualifiers = app.testing.OnScreen.PHONE)
    public void aWrongPasswordOnTheConfirmScreenTakesDownItsProgressDialog() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthenticatorConfirmCredentialsActivity.class)
                .putExtra(AuthenticatorConfirmCredentialsActivity.PARAM_USERNAME, "pat@example.com");
        AuthenticatorConfirmCredentialsActivity activity =
                Robolectric.buildActivity(AuthenticatorConfirmCredentialsActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.login_password)).setText("not-her-password");
        android.view.ViewGroup form = (android.view.ViewGroup) activity.findViewById(R.id.login_password).getParent();
        // The button is taken as the last child of the password field's parent; a real tap, unlike
        // onClickHandler, goes through the view's click wiring.
        app.testing.OnScreen.tapOnScreen(form.getChildAt(form.getChildCount() - 1));
        // the tap shows the screen's progress dialog while the password goes to the server
        Integer progress = shadowOf(activity).getLastShownDialogId();
        assertNotNull(progress);
        // Waits until the shadow no longer finds a dialog under that id.
        waitWhile(() -> shadowOf(activity).getDialogById(progress) != null);

        // the refused sign-in takes the dialog down and leaves the screen open for another try
        assertNull(shadowOf(activity).getDialogById(progress));
        // The screen stays open, so the refusal did not finish it with a result.
        assertFalse(activity.isFinishing());
    }
}
