/*
 * Seeds the local database with an account and one saved medication, marks a session for that
 * account, and opens MyMedDetailActivity from the intent that its companion builds for that
 * medication. The page fills its views after setup returns, so the test waits until the name view
 * shows the medication's name. It then checks the dosage and status texts and that the status
 * wrapper is on screen. The @After hook clears the session and the database, so the next test
 * starts empty.
 */
package com.lanrono.blinkandroid.ui.jaldero;

import static com.lanrono.blinkandroid.host.AppHost.waitWhile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.auth.BlinkSession;
import com.lanrono.blinkandroid.db.DbHelper;
import com.lanrono.blinkandroid.db.models.v2.V2Account;
import com.lanrono.blinkandroid.db.models.v2.V2MyMedication;
import com.lanrono.blinkandroid.managers.BlinkAccountManager;
import com.lanrono.blinkandroid.service.components.manageaccount.AuthCookie;

import java.lang.reflect.Field;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A saved medication of the session's account opens on its detail page from the medication the
 * list hands over. The page reads what the app stored for the account: the stand-in serves none of
 * the ui/ generation's v2 calls under BlinkApiService's paths.
 */
@RunWith(RobolectricTestRunner.class)
public class MyMedDetailActivityTest {
    private static final String ID = "acct-1001";
    private static final String EMAIL = "pat@example.com";

    @After
    public void signOut() {
        BlinkSession.get(RuntimeEnvironment.getApplication()).onLogout();
        DbHelper.clearDatabase();
    }

    @Test
    public void aSavedMedicationOpensWithItsNameDosageAndStatus() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DbHelper.saveAccount(new V2Account(ID, null, EMAIL, "Pat", "Rivera", null, null, "94107", null,
                false, false, false, false));
        // The session_token value in the cookie string is what onNewLoginObtained stores for this
        // email, so the app treats the account as signed in.
        BlinkSession.get(app).onNewLoginObtained(EMAIL, new AuthCookie("https://api.pharmacy-service.example=session_token=t1"));
        // the account manager loads the session's account when it is made, once a process
        Field instance = BlinkAccountManager.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        // The field is static, so the target and the new value are both null; the next
        // BlinkAccountManager.get then builds a fresh manager that reads the account saved above,
        // not one that an earlier test left behind.
        instance.set(null, null);
        V2MyMedication med = new V2MyMedication(ID, "atorvastatin", "atorvastatin", "atorvastatin-10", "Atorvastatin",
                "10mg, 30 tablets", true, "Ready for pickup", null, null, "$9.50", 9.5f, 30f, null);
        // Stored under the same account id as the session's account, so the page finds it for that
        // account.
        DbHelper.saveJaldeRo(ID, Collections.singletonList(med));

        Activity activity = Robolectric.buildActivity(MyMedDetailActivity.class,
                MyMedDetailActivity.Companion.createIntent(app, med)).setup().get();
        TextView name = activity.findViewById(R.id.medName);
        // waitWhile polls until the condition turns false; contentEquals compares the CharSequence
        // without converting it to a String first.
        waitWhile(() -> !"Atorvastatin".contentEquals(name.getText()));

        assertEquals("Atorvastatin", name.getText().toString());
        assertEquals("10mg, 30 tablets", ((TextView) activity.findViewById(R.id.medDosage)).getText().toString());
        assertEquals("Ready for pickup", ((TextView) activity.findViewById(R.id.orderStatusText)).getText().toString());
        // isShown also requires every ancestor to be visible, so this checks that the wrapper
        // really appears and not just its own visibility flag.
        assertTrue(activity.findViewById(R.id.orderStatusWrapper).isShown());
    }
}
