package com.lanrono.blinkandroid.legacy;

import static com.lanrono.blinkandroid.host.AppHost.waitWhile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.auth.AuthenticatorActivity;
import com.lanrono.blinkandroid.auth.BlinkSession;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BlinkServer;

/** Signing in through the account manager's authenticator screen stores the Blink account. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticatorSignInTest {

    @BeforeClass
    public static void startServer() {
        BlinkServer.start();
    }

    @Test
    public void signingInStoresTheAccountWithItsSessionCookie() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthenticatorActivity.class)
                .putExtra(AuthenticatorActivity.PARAM_USERNAME, "pat@example.com");
        AuthenticatorActivity activity = Robolectric.buildActivity(AuthenticatorActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.login_password)).setText("Blink-2024");
        activity.onClickHandler(null);
        waitWhile(() -> !activity.isFinishing());

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The session keeps the account in the account manager it was created with.
        BlinkSession session = BlinkSession.get(activity);
        Account blink = session.getAccount();
        assertEquals(BlinkSession.ACCOUNT_TYPE, blink.type);
        assertEquals("pat@example.com", session.getEmail());
        assertTrue(session.getSessionTokenCookie().toPasswordString().contains("=session_token="));
    }
}
