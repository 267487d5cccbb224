/*
 * Sets up PharmacySearchViewActivity against BlinkServer and waits for its list to fill with the
 * server's three nearby pharmacies. It then clicks btn_error and btn_no_result in turn and checks
 * which of the failed-state message and the list is visible. The test depends on the order of the
 * clicks: the empty state is checked after the failed state.
 */
package com.lanrono.blinkandroid.ui.telemed;

import static com.lanrono.blinkandroid.host.AppHost.waitWhile;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrono.blinkandroid.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.BlinkServer;

/** The tele-visit pharmacy search: it lists the server's nearby pharmacies, and its buttons drive the list's states. */
@RunWith(RobolectricTestRunner.class)
public class PharmacySearchViewActivityTest {

    @BeforeClass
    public static void startServer() {
        // Runs once for the whole class; the test still resets the server's data itself.
        BlinkServer.start();
    }

    @Test
    public void listsNearbyPharmaciesThenShowsTheFailedAndEmptyStates() throws Exception {
        BlinkServer.reset();
        PharmacySearchViewActivity activity = Robolectric.buildActivity(PharmacySearchViewActivity.class).setup().get();

        RecyclerView list = activity.findViewById(R.id.list);
        // The answer comes from the stand-in server on another thread: let it land.
        waitWhile(() -> list.getAdapter().getItemCount() == 0);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The failed-state text is the assertion message, so if the load fails the reason shows in
        // the test output.
        assertEquals(String.valueOf(((TextView) activity.findViewById(R.id.failed_state_message)).getText()), 3, list.getAdapter().getItemCount());
        TextView title = list.getChildAt(0).findViewById(R.id.title);
        assertEquals("Mission Street Pharmacy", title.getText().toString());

        activity.findViewById(R.id.btn_error).performClick();
        TextView failed = activity.findViewById(R.id.failed_state_message);
        assertEquals(View.VISIBLE, failed.getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        activity.findViewById(R.id.btn_no_result).performClick();
        // The no-result state hides the failed message again and empties the adapter.
        assertEquals(View.GONE, failed.getVisibility());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
