/*
 * Each test inflates a layout, or builds a row through its view holder's factory, using the
 * Robolectric application context. It sets variables or items and calls executePendingBindings
 * before reading views, because bound values reach views only on that call. Clicks that write back
 * into an item show in the item straight away, with no executePendingBindings first.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.chip.Chip;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ecomm.checkout.ordersummary.OrderSummaryItem.ReimbursementConsentItem;
import com.lanrono.blinkandroid.ecomm.checkout.patientprofile.ProfileItemViewModel;
import com.lanrono.blinkandroid.ecomm.checkout.patientprofile.ProfileItemListener;
import com.lanrono.blinkandroid.ecomm.checkout.patientprofile.ProfileItemType;
import com.lanrono.blinkandroid.ecomm.checkout.patientprofile.ProfileItemViewHolder;
import com.lanrono.blinkandroid.ecomm.checkout.rxconfirmation.RxConfirmationActionListener;
import com.lanrono.blinkandroid.ecomm.checkout.rxconfirmation.RxConfirmationViewHolder;
import com.lanrono.blinkandroid.ecomm.checkout.rxconfirmation.RxMedicationItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A screen inflates its data-binding layout through the binding class: DataBindingUtil hands the
 * tagged layout to the app's DataBinderMapperImpl, which builds the concrete binding; the
 * included toolbar gets its own binding, and a bound variable reaches its view; a two-way bound
 * check box writes the user's choice back into its item and follows the item's changes; a price
 * row shows or hides its price line through the app's binding adapter; the rows of the Rx
 * confirmation and patient profile screens, made by their view holders, follow their items.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBindingLayoutsTest {

    @Test
    public void deactivateAccountDialogBindsItsToolbarAndClickListener() {
        // Plain application context with no theme; the chip test further down wraps it in the app
        // theme.
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        // No parent and no attaching, so the returned root is the dialog layout's own top view.
        DialogDeactivateAccountBinding binding =
                DialogDeactivateAccountBinding.inflate(inflater, null, false);

        // The generated dialog binding also counts as a SupportFormBinding, and its included
        // toolbar gets the generated Impl class.
        assertTrue(binding instanceof SupportFormBinding);
        assertTrue(binding.toolbarBinding instanceof ToolbarBlinkBasicBindingImpl);
        // The include's root hangs directly under the dialog's root.
        assertSame(binding.getRoot(), binding.toolbarBinding.getRoot().getParent());

        // A one-element array lets the lambda change the count, since Java lambdas capture only
        // effectively final locals.
        int[] clicks = {0};
        binding.setClickListener(v -> clicks[0]++);
        // The listener reaches the button only here, so a click before this call would not be
        // counted.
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
        // A new item starts without consent, so the box is unchecked.
        assertFalse(binding.consentCheckBox.isChecked());

        // The click writes true into the item through the two-way binding, with no
        // executePendingBindings needed.
        binding.consentCheckBox.performClick();
        assertTrue(item.getConsentGiven());

        // A change made on the item reaches the box only after executePendingBindings.
        item.setConsentGiven(false);
        binding.executePendingBindings();
        assertFalse(binding.consentCheckBox.isChecked());
    }

    @Test
    public void priceRowHidesItsPriceLineThroughTheAppsAdapterWhenNoPriceIsSet() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        ItemBindablePriceItemBinding binding = ItemBindablePriceItemBinding.inflate(inflater, null, false);
        // With only the title set, titleText is GONE and priceText shows the title value.
        binding.setTitleValue("Amoxicillin");
        binding.executePendingBindings();
        assertEquals(View.GONE, binding.titleText.getVisibility());
        assertEquals("Amoxicillin", binding.priceText.getText().toString());

        // Once a price is set, the app's adapter makes titleText visible, showing the price.
        binding.setPriceValue("$4.20");
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, binding.titleText.getVisibility());
        assertEquals("$4.20", binding.titleText.getText().toString());
    }

    @Test
    public void rxConfirmationRowShowsTheStepsItsAnswersOpen() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // The listener methods do nothing: this test checks only what the bound views show.
        RxConfirmationViewHolder holder = RxConfirmationViewHolder.Factory.create(parent, new RxConfirmationActionListener() {
            public void onRxNoSelected(String medId) { }
            public void onInfoClicked(String medId) { }
            public void onRemoveClicked(String itemId) { }
            public void onSearchPharmacy() { }
        });
        RxMedicationItem item = new RxMedicationItem("item-1", "med-1", "Amoxicillin", true, true);
        // bind attaches the item; the binding is then taken from the item view it was set on.
        holder.bind(item, true);
        // Returns the binding the factory attached to itemView, or null if none was attached.
        ViewholderRxConfirmationBinding binding = DataBindingUtil.getBinding(holder.itemView);

        // The views follow changes made to the item after bind once executePendingBindings runs.
        // With both flags false, strength, address and details show and pharmacy is hidden.
        item.setConfirmed(false);
        item.setRxAnswer(false);
        binding.executePendingBindings();
        assertEquals("Amoxicillin", binding.titleText.getText().toString());
        assertEquals(View.VISIBLE, binding.strengthText.getVisibility());
        assertEquals(View.VISIBLE, binding.addressText.getVisibility());
        assertEquals(View.GONE, binding.pharmacyText.getVisibility());
        assertEquals(View.VISIBLE, binding.detailsGroup.getVisibility());

        // A yes answer swaps them: strength and details hide, and the pharmacy line shows.
        item.setRxAnswer(true);
        binding.executePendingBindings();
        assertEquals(View.GONE, binding.strengthText.getVisibility());
        assertEquals(View.VISIBLE, binding.pharmacyText.getVisibility());
        assertEquals(View.GONE, binding.detailsGroup.getVisibility());
    }

    @Test
    public void patientProfileRowWritesTheAnswerBackAndReportsARemovedChip() {
        // The chips need the app's theme, which the screen's activity gives them.
        FrameLayout parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // Collects "type:label" strings, for example ITEM_ALLERGY:Penicillin.
        List<String> removed = new ArrayList<>();
        ProfileItemViewHolder holder = ProfileItemViewHolder.ProfileItemViewHolderFactory.create(parent, new ProfileItemListener() {
            public void onAddRequested(ProfileItemType type) { }
            public void onRemoveRequested(ProfileItemType type, String label) { removed.add(type + ":" + label); }
        });
        // Passes string resource ids; the row shows their resolved texts, checked below.
        ProfileItemViewModel item = new ProfileItemViewModel(R.string.need_a_prescription, R.string.telemed_price, ProfileItemType.ITEM_ALLERGY);
        // One value, so one chip, found at index 0 of optionGroup.
        item.setValues(Collections.singletonList("Penicillin"));
        holder.bind(item);
        PatientProfileBinding binding = DataBindingUtil.getBinding(holder.itemView);
        binding.executePendingBindings();
        assertEquals("Need a prescription?", binding.titleText.getText().toString());
        assertEquals("$15", binding.submitButton.getText().toString());

        // The yes button is found by id on the item view, and its click sets answered on the item.
        holder.itemView.findViewById(R.id.questionAffirmativeButton).performClick();
        assertTrue(item.getAnswered());

        Chip chip = (Chip) binding.optionGroup.getChildAt(0);
        assertEquals("Penicillin", chip.getText().toString());
        // The chip's close icon reports the item's type and the chip's label to onRemoveRequested.
        chip.performCloseIconClick();
        assertEquals(Collections.singletonList("ITEM_ALLERGY:Penicillin"), removed);
    }
}
