package com.lanrono.blinkandroid.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.lanrono.blinkandroid.DeeplinkHandlerActivity;
import com.lanrono.blinkandroid.PagerMainActivity;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.activities.info.OnboardingRebrandActivity;
import com.lanrono.blinkandroid.util.SharedPreferencesUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BlinkServer;

/** The older screens' deep links: the handler routes each link to the page it names. */
@RunWith(RobolectricTestRunner.class)
public class DeeplinkRouteTest {

    @BeforeClass
    public static void startServer() {
        BlinkServer.start();
    }

    private static Intent route(String link) {
        DeeplinkHandlerActivity handler = Robolectric.buildActivity(DeeplinkHandlerActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).create().get();
        return shadowOf(handler).getNextStartedActivity();
    }

    private static int pageShown(Intent intent) {
        PagerMainActivity pager = Robolectric.buildActivity(PagerMainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return ((ViewPager) pager.findViewById(R.id.viewpager)).getCurrentItem();
    }

    @Test
    public void pharmacyCardAndMyMedsLinksOpenThePagerOnTheirPage() {
        Intent card = route("lanrono://pharmacycard");
        assertEquals(PagerMainActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(0, pageShown(card));

        Intent myMeds = route("lanrono://my_meds");
        assertEquals(1, pageShown(myMeds));
    }

    @Test
    public void referralLinkKeepsItsCodeAndDefersToOnboardingOnce() {
        SharedPreferencesUtils.init(RuntimeEnvironment.getApplication());
        SharedPreferencesUtils.putBoolean("defer_deeplink_to_onboarding", false);
        Intent first = route("lanrono://ref?referral_code=FRIEND5");
        assertEquals(OnboardingRebrandActivity.class.getName(), first.getComponent().getClassName());
        assertEquals("FRIEND5", SharedPreferencesUtils.getString("deeplink_referral_code"));

        SharedPreferencesUtils.putBoolean("defer_deeplink_to_onboarding", true);
        assertNull(route("lanrono://ref?referral_code=FRIEND6"));
        assertFalse(SharedPreferencesUtils.getBoolean("defer_deeplink_to_onboarding"));
    }

    @Test
    public void onlyTheAppsOwnHostsAreUniversalLinks() {
        Intent universal = route("https://app-host.example/atorvastatin");
        assertEquals(Uri.parse("https://app-host.example/atorvastatin"),
                universal.getParcelableExtra(PagerMainActivity.EXTRA_UNIVERSAL_LINK));

        Intent lookAlike = route("https://xapp-host.example/atorvastatin");
        assertEquals(PagerMainActivity.class.getName(), lookAlike.getComponent().getClassName());
        assertNull(lookAlike.getParcelableExtra(PagerMainActivity.EXTRA_UNIVERSAL_LINK));
    }
}
