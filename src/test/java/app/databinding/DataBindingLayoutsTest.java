package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import com.lanrono.blinkandroid.ecomm.checkout.ordersummary.OrderSummaryItem2.ReimbursementConsentItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A screen inflates its data-binding layout through the binding class: DataBindingUtil hands the
 * tagged layout to the app's DataBinderMapperImpl, which builds the concrete binding; the
 * included toolbar gets its own binding, and a bound variable reaches its view; a two-way bound
 * check box writes the user's choice back into its item and follows the item's changes; a price
 * row shows or hides its price line through the app's binding adapter.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBindingLayoutsTest {

    @Test
    public void deactivateAccountDialogBindsItsToolbarAndClickListener() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        DialogDeactivateAccountBinding binding =
                DialogDeactivateAccountBinding.inflate(inflater, null, false);

        assertTrue(binding instanceof SupportFormBinding);
        assertTrue(binding.toolbarBinding instanceof ToolbarBlinkBasicBindingImpl);
        assertSame(binding.getRoot(), binding.toolbarBinding.getRoot().getParent());

        int[] clicks = {0};
        binding.setClickListener(v -> clicks[0]++);
        binding.executePendingBindings();
        binding.cancelButton.performClick();
        assertEquals(1, clicks[0]);
    }

    @Test
    public void reimbursementConsentRowBindsItsItemBothWays() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        ReimbursementConsentBinding binding = ReimbursementConsentBinding.inflate(inflater, null, false);
        ReimbursementConsentItem item = new ReimbursementConsentItem("I agree to be reimbursed");
        binding.setViewModel(item);
        binding.executePendingBindings();
        assertEquals("I agree to be reimbursed", binding.consentText.getText().toString());
        assertFalse(binding.consentCheckBox.isChecked());

        binding.consentCheckBox.performClick();
        assertTrue(item.getConsentGiven());

        item.setConsentGiven(false);
        binding.executePendingBindings();
        assertFalse(binding.consentCheckBox.isChecked());
    }

    @Test
    public void priceRowHidesItsPriceLineThroughTheAppsAdapterWhenNoPriceIsSet() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        ItemBindablePriceItemBinding binding = ItemBindablePriceItemBinding.inflate(inflater, null, false);
        binding.setTitleValue("Amoxicillin");
        binding.executePendingBindings();
        assertEquals(View.GONE, binding.titleText.getVisibility());
        assertEquals("Amoxicillin", binding.priceText.getText().toString());

        binding.setPriceValue("$4.20");
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, binding.titleText.getVisibility());
        assertEquals("$4.20", binding.titleText.getText().toString());
    }
}
