package com.lanrono.blinkandroid.ui.search.pharmacy;

import static com.lanrono.blinkandroid.host.AppHost.waitWhile;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ui.info.AcceptedPharmacyActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        BlinkServer.reset();
        PharmacySearchMapActivity activity = Robolectric.buildActivity(PharmacySearchMapActivity.class).setup().get();
        RecyclerView list = search10001(activity);

        assertEquals(1, list.getAdapter().getItemCount());
        TextView name = list.getChildAt(0).findViewById(R.id.name);
        assertEquals("Chelsea Chemists", name.getText().toString());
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
        assertEquals("210 W 23rd St", ((TextView) shown.findViewById(R.id.location)).getText().toString().split(",")[0].trim());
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

    /** Searches the zip 10001 as the user does and returns the list once the answer has landed. */
    private static RecyclerView search10001(PharmacySearchMapActivity activity) throws InterruptedException {
        TextView zip = activity.findViewById(R.id.zip_text);
        zip.setText("10001");
        zip.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The answer comes from the stand-in server on another thread: let it land.
        waitWhile(() -> activity.pharmacies == null);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }
}
