/*
 * Checks one cart-comparison option view end to end. A delivery entry parsed from JSON with Moshi
 * is bound to a SelectPickupTypeView, and the test reads the medication rows the view builds. It
 * then puts the view in a phone-sized activity to see the first row's name and price both on
 * screen. Last, it clicks the view to see the callback receive the entry's own items under the
 * delivery category. The callback fills a local list, so the final check only holds if the click
 * reaches the callback before performClick returns.
 */
package com.lanrono.blinkandroid.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.testing.OnScreen;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.api.adapters.BigDecimalAdapter;
import com.lanrono.blinkandroid.common.PriceCategory;
import com.lanrono.blinkandroid.db.models.v2.V2Pharmacy;
import com.lanrono.blinkandroid.models.CartComparisonEntry;
import com.lanrono.blinkandroid.models.CartItem;
import com.lanrono.blinkandroid.ui.cart.MiraLorCallback;
import com.lanrono.blinkandroid.widgets.views.SelectPickupTypeView;
import com.squareup.moshi.Moshi;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A cart conflict option lists the medications it keeps and drops, and a tap hands on its own. */
@RunWith(RobolectricTestRunner.class)
public class PickupOptionTest {

    @Test
    @Config(qualifiers = OnScreen.PHONE)
    public void deliveryOptionShowsKeptAndDroppedMedsAndReportsItsItems() throws Exception {
        // The fixture holds one kept item, priced under the delivery category at the same display
        // value as the total, and one removed medication; the row count, names and total asserted
        // below all come from it.
        CartComparisonEntry entry = new Moshi.Builder().add(new BigDecimalAdapter()).build().adapter(CartComparisonEntry.class).fromJson(
                "{\"total_price\":{\"display_value\":\"$12.00\"},"
                        + "\"items\":[{\"formatted_name\":\"Lisinopril\",\"price\":{\"price_category\":\"delivery\","
                        + "\"base_price\":{\"display_value\":\"$12.00\"}}}],"
                        + "\"removed_meds\":[{\"formatted_name\":\"Oxycodone\"}]}");
        // Filled by the callback below, which as an anonymous class can only capture an
        // effectively final local; only its first element is read at the end.
        List<List<CartItem>> picked = new ArrayList<>();
        SelectPickupTypeView option = new SelectPickupTypeView(RuntimeEnvironment.getApplication());
        option.setSelectionCallback(new MiraLorCallback() {
            @Override
            public void onOptionSelected(PriceCategory category, V2Pharmacy pharmacy, List<CartItem> items) {
                // Asserting inside the callback makes a click that reports any other category fail
                // at the click itself.
                assertEquals(PriceCategory.delivery, category);
                picked.add(items);
            }

            @Override
            public void onSelectionCancelled() {
            }
        });
        // The category passed here must be the same one the callback asserts, or the click at the
        // end fails.
        option.update(null, PriceCategory.delivery, entry);

        ViewGroup meds = option.findViewById(R.id.drug_wrapper);
        // One row for the kept medication and one for the removed one, the removed one second, as
        // the index 1 lookup on the next line relies on.
        assertEquals(2, meds.getChildCount());
        assertEquals("Oxycodone", ((TextView) meds.getChildAt(1).findViewById(R.id.drug_name)).getText().toString());
        // on a phone's window, the kept medication's name and price show beside each other
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(option);
        assertTrue(OnScreen.shownOnScreen(meds.getChildAt(0).findViewById(R.id.drug_name)) && OnScreen.shownOnScreen(meds.getChildAt(0).findViewById(R.id.price_regular)));
        assertEquals(View.VISIBLE, option.findViewById(R.id.delivery_note).getVisibility());
        // The total shown is the entry's total_price display value, not a sum of the rows.
        assertEquals("$12.00", ((TextView) option.findViewById(R.id.pickup_price_total)).getText().toString());

        option.performClick();
        // The items handed on must equal the parsed entry's own list; picked.get(0) throws if the
        // click never reached the callback.
        assertEquals(entry.getItems(), picked.get(0));
    }
}
