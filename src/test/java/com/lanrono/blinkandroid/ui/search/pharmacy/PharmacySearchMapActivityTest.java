/*
 * Drives PharmacySearchMapActivity against BlinkServer, which is started once per class; each test
 * that reads server data resets it first. A search is made the way the keyboard does it, with
 * IME_ACTION_SEARCH on the zip field. The tests then wait for the activity's pharmacies field to
 * be filled from another thread, and lay the RecyclerView out by hand so its rows exist. The other
 * tests cover the detail and dialer intents, the list sliding over the map and back presses, the
 * two location-permission paths, and layout at phone size drawn with native graphics.
 */
package com.lanrono.blinkandroid.ui.search.pharmacy;

import static com.lanrono.blinkandroid.host.AppHost.waitWhile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.testing.OnScreen;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ui.info.AcceptedPharmacyActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import server.BlinkServer;

/** The ui/ pharmacy finder: a zip searched from the keyboard lists the pharmacies the server has there. */
@RunWith(RobolectricTestRunner.class)
public class PharmacySearchMapActivityTest {

    @BeforeClass
    public static void startServer() {
        BlinkServer.start();
    }

    @Test
    public void searchingAZipListsItsPharmacies() throws Exception {
        // The reset restores server data that an earlier test may have changed.
        BlinkServer.reset();
        PharmacySearchMapActivity activity = Robolectric.buildActivity(PharmacySearchMapActivity.class).setup().get();
        RecyclerView list = search10001(activity);

        // The zip 10001 has exactly one pharmacy on the server.
        assertEquals(1, list.getAdapter().getItemCount());
        TextView name = list.getChildAt(0).findViewById(R.id.name);
        assertEquals("Chelsea Chemists", name.getText().toString());
    }

    @Test
    public void aZipWithNoPharmacySearchedAfterOneWithAPharmacyListsNone() throws Exception {
        BlinkServer.reset();
        PharmacySearchMapActivity activity = Robolectric.buildActivity(PharmacySearchMapActivity.class).setup().get();
        RecyclerView list = search10001(activity);
        TextView zip = activity.findViewById(R.id.zip_text);
        zip.setText("99999");
        zip.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // pharmacies is already non-null after the first search, so the wait checks for it to
        // become empty instead.
        waitWhile(() -> !activity.pharmacies.isEmpty());

        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aListedPharmacyOpensItsDetail() throws Exception {
        BlinkServer.reset();
        PharmacySearchMapActivity activity = Robolectric.buildActivity(PharmacySearchMapActivity.class).setup().get();
        RecyclerView list = search10001(activity);

        list.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(AcceptedPharmacyActivity.class.getName(), detail.getComponent().getClassName());
        AcceptedPharmacyActivity shown = Robolectric.buildActivity(AcceptedPharmacyActivity.class, detail).setup().get();
        assertEquals("Chelsea Chemists", ((TextView) shown.findViewById(R.id.name)).getText().toString());
        // Only the street part, before the first comma of the shown location, is compared.
        assertEquals("210 W 23rd St", ((TextView) shown.findViewById(R.id.location)).getText().toString().split(",")[0].trim());
        shown.findViewById(R.id.phone_number).performClick();
        // The detail dials the number as formatted, "(212) 555-0133", whereas the list row below
        // dials the digits only, "2125550133".
        assertEquals("tel:(212) 555-0133", shadowOf(shown).getNextStartedActivity().getDataString());
    }

    @Test
    public void aListedPharmacysPhoneNumberOpensTheDialerWithIt() throws Exception {
        BlinkServer.reset();
        PharmacySearchMapActivity activity = Robolectric.buildActivity(PharmacySearchMapActivity.class).setup().get();
        RecyclerView list = search10001(activity);

        list.getChildAt(0).findViewById(R.id.phone_number).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:2125550133", dial.getDataString());
    }

    @Test
    public void theListSlidesOverTheMapAndBackSlidesItAwayBeforeLeaving() throws Exception {
        BlinkServer.reset();
        PharmacySearchMapActivity activity = Robolectric.buildActivity(PharmacySearchMapActivity.class).setup().get();
        search10001(activity);
        View holder = activity.findViewById(R.id.holder);
        TextView show = activity.findViewById(R.id.show_text);
        // A positive translation means the list sits pushed down over the map; it is kept so that
        // the slide back can be compared with it.
        float hidden = holder.getTranslationY();
        assertTrue(hidden > 0);

        show.performClick();
        // idleFor lets the slide animation run to its end before the position is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0f, holder.getTranslationY(), 0f);
        assertEquals(activity.getString(R.string.phar_show_map), show.getText().toString());

        // The first back press only slides the list away, so the activity must not finish.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(hidden, holder.getTranslationY(), 0f);
        assertEquals(activity.getString(R.string.phar_map_show_list), show.getText().toString());
        assertFalse(activity.isFinishing());

        // With the list already hidden, back now finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void myLocationWithoutThePermissionOffersTheAppsSettings() throws Exception {
        PharmacySearchMapActivity activity = Robolectric.buildActivity(PharmacySearchMapActivity.class).setup().get();
        // The permission has not been granted, so the button reports that through a snackbar.
        activity.findViewById(R.id.my_location).performClick();
        // The snackbar is added after the click, so the test polls for its action view.
        View action = waitForView(activity, R.id.snackbar_action);
        assertEquals(activity.getString(R.string.location_permission_denied),
            ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());

        action.performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The "package:" URI opens the details screen of this app itself in the system settings.
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }

    @Test
    public void aRefusedLocationPermissionSearchesAroundTheDefaultPoint() throws Exception {
        BlinkServer.reset();
        PharmacySearchMapActivity activity = Robolectric.buildActivity(PharmacySearchMapActivity.class).setup().get();
        // With the rationale flag set, the click ends in a permission request instead of the
        // snackbar.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        activity.findViewById(R.id.my_location).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);

        // The denial is handed straight to the callback, with the same request code and permission
        // that were asked for.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // After the refusal the activity still searches, around its default point.
        waitWhile(() -> activity.pharmacies == null);
        // The stand-in has no radius: a search by coordinates lists every pharmacy it has.
        assertEquals(3, activity.pharmacies.size());
    }

    /**
     * At phone size, on the map the refresh button shows an icon on its circle; listed, the first pharmacy's
     * address shows whole, clear of the "My location" button.
     */
    @Test
    @Config(qualifiers = OnScreen.PHONE)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void atPhoneSizeTheRefreshButtonShowsAnIconAndTheListLeavesTheFirstAddressClear() throws Exception {
        BlinkServer.reset();
        PharmacySearchMapActivity activity = Robolectric.buildActivity(PharmacySearchMapActivity.class).setup().get();
        TextView zip = activity.findViewById(R.id.zip_text);
        zip.setText("10001");
        zip.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitWhile(() -> activity.pharmacies == null);

        View refresh = activity.findViewById(R.id.refresh);
        assertTrue(OnScreen.insideItsWindow(refresh));
        Bitmap drawn = OnScreen.drawnOnWhite(refresh);
        // Pixels at the centre and at a quarter of the height, both on the middle column, must
        // differ; equal pixels would mean the circle is drawn with no icon on it.
        assertNotEquals(drawn.getPixel(refresh.getWidth() / 2, refresh.getHeight() / 4), drawn.getPixel(refresh.getWidth() / 2, refresh.getHeight() / 2));

        activity.findViewById(R.id.show_text).performClick();
        // Gives the slide animation 500 ms to finish before the row's position is measured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        TextView address = list.getChildAt(0).findViewById(R.id.location);
        assertTrue(OnScreen.insideItsWindow(address));
        Rect addressAt = new Rect();
        Rect buttonAt = new Rect();
        address.getGlobalVisibleRect(addressAt);
        activity.findViewById(R.id.my_location).getGlobalVisibleRect(buttonAt);
        // The message holds both rectangles, so a failure shows where the two overlap.
        assertFalse(addressAt.toShortString() + buttonAt.toShortString(), Rect.intersects(addressAt, buttonAt));
    }

    /** Runs the main looper until the activity shows a view with this id, and returns it. */
    private static View waitForView(PharmacySearchMapActivity activity, int id) throws InterruptedException {
        waitWhile(() -> activity.findViewById(id) == null);
        return activity.findViewById(id);
    }

    /** Searches the zip 10001 as the user does and returns the list once the answer has landed. */
    private static RecyclerView search10001(PharmacySearchMapActivity activity) throws InterruptedException {
        TextView zip = activity.findViewById(R.id.zip_text);
        zip.setText("10001");
        zip.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The answer comes from the stand-in server on another thread: let it land.
        waitWhile(() -> activity.pharmacies == null);
        // measure(0, 0) passes an UNSPECIFIED size; together with a fixed 1000×2000 layout, this
        // is what makes the RecyclerView create its child rows, which getChildAt needs.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }
}
