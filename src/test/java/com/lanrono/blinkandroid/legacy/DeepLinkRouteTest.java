package com.lanrono.blinkandroid.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.lanrono.blinkandroid.DeeplinkHandlerActivity;
import com.lanrono.blinkandroid.PagerMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A pharmacy-card link reaches the deep-link handler, which opens the pager on the card page. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkRouteTest {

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
}
