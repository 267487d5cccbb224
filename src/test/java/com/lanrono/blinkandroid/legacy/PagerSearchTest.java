package com.lanrono.blinkandroid.legacy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrono.blinkandroid.AppController;
import com.lanrono.blinkandroid.DeeplinkHandlerActivity;
import com.lanrono.blinkandroid.PagerMainActivity;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.activities.medication.MedicationDetailsActivity;
import com.lanrono.blinkandroid.auth.BlinkSession;
import com.lanrono.blinkandroid.service.components.manageaccount.ManageAccountComponent;
import com.lanrono.blinkandroid.util.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BlinkServer;

/** A search link opens the pager's search, which lists the popular medications; a row opens its page. */
@RunWith(RobolectricTestRunner.class)
public class PagerSearchTest {

    @Test
    public void searchLinkListsPopularMedicationsAndOpensOne() throws InterruptedException {
        BlinkServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        AppController controller = AppController.getInstance(RuntimeEnvironment.getApplication());
        SharedPreferencesUtils.putBoolean("onboarding_shown", true);
        ManageAccountComponent.AUTH.login(controller, "pat@example.com", "Blink-2024");
        for (int i = 0; i < 600 && BlinkSession.get(RuntimeEnvironment.getApplication()).getBlinkAccount() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        DeeplinkHandlerActivity handler = Robolectric.buildActivity(DeeplinkHandlerActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("lanrono://search"))).create().get();
        Intent next = shadowOf(handler).getNextStartedActivity();
        PagerMainActivity pager = Robolectric.buildActivity(PagerMainActivity.class, next).setup().get();

        ListView results = pager.findViewById(R.id.search_result);
        for (int i = 0; i < 600 && results.getCount() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Row 0 is the popular list's header.
        View row = results.getAdapter().getView(1, null, results);
        assertEquals("Atorvastatin", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.comingSoon).getVisibility());
        row.performClick();
        assertEquals(MedicationDetailsActivity.class.getName(),
                shadowOf(pager).getNextStartedActivity().getComponent().getClassName());
    }
}
