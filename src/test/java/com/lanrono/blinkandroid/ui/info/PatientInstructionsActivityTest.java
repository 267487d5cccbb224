package com.lanrono.blinkandroid.ui.info;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.legacy.PushAnalyticsTest;
import com.lanrono.blinkandroid.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The patient's help screen (its layout shared with the older copy) leads back to the main screen,
 * on its pharmacy card tab.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientInstructionsActivityTest {

    @Test
    public void viewCardOpensTheMainScreenOnThePharmacyTab() {
        // The screen reports its view to the analytics client, sent to the stand-in server.
        PushAnalyticsTest.installAnalytics();
        PatientInstructionsActivity help = Robolectric.buildActivity(PatientInstructionsActivity.class).setup().get();

        help.findViewById(R.id.payButton).performClick();

        Intent next = shadowOf(help).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(R.id.nav_pharmacy, next.getIntExtra("current_page", -1));
    }
}
