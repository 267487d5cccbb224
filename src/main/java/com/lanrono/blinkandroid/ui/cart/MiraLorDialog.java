/*
 * Shows a full-screen dialog with one pickup option view per price category in the given
 * collection. The options always come in the fixed order delivery, local, edlp, each filled from
 * the matching comparison entry. Selecting an option stores its category, pharmacy and items and
 * marks only that option as checked. It also enables the confirm button, which passes the stored
 * selection to the caller's MiraLorCallback and dismisses. An option can ask to change the zip
 * code: a pharmacy search opens, the chosen pharmacy becomes the cart manager's local pharmacy and
 * the options are rebuilt. Data and callback arrive only through the setters that newInstance
 * calls, and cancelling by toolbar or dialog cancel reports onSelectionCancelled.
 */
package com.lanrono.blinkandroid.ui.cart;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.common.PriceCategory;
import com.lanrono.blinkandroid.db.models.v2.V2Pharmacy;
import com.lanrono.blinkandroid.models.CartComparisonEntry;
import com.lanrono.blinkandroid.models.CartComparisonResult;
import com.lanrono.blinkandroid.models.CartItem;
import com.lanrono.blinkandroid.managers.CartManager;
import com.lanrono.blinkandroid.util.ApiUtils;
import com.lanrono.blinkandroid.ui.base.BaseSupportDialogFragment;
import com.lanrono.blinkandroid.ui.search.pharmacy.SmartDealPharmacySearchDialog;
import com.lanrono.blinkandroid.widgets.views.SelectPickupTypeView;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import timber.log.Timber;

/**
 * Lets the user choose how to get the cart items, one option per available price category.
 */
public class MiraLorDialog extends BaseSupportDialogFragment implements MiraLorCallback, SelectPickupTypeView.ZipChangeRequester, SelectPickupTypeView.ZipChangeResultListener {

    private CartManager cartManager;
    private CartComparisonResult comparisonResult;

    private MiraLorCallback callback;

    /**
     * These three are set together by onOptionSelected and passed unchanged to the caller when the
     * confirm button is tapped.
     */
    private PriceCategory selectedCategory;
    private V2Pharmacy selectedPharmacy;
    private List<CartItem> selectedItems;

    /**
     * Holds only SelectPickupTypeView children, which refreshSelections relies on when it casts
     * each child.
     */
    private ViewGroup pickupOptionHolder;

    private Collection<PriceCategory> priceCategories;

    private Button confirmButton;
    private TextView headerText;

    private SmartDealPharmacySearchDialog changeZipDialog;
    /**
     * Kept so the search dialog's result, which arrives later, reaches the listener that asked for
     * the change.
     */
    private SelectPickupTypeView.ZipChangeResultListener zipCallback;

    public static MiraLorDialog newInstance(String zip,
                                                 Collection<PriceCategory> priceCategories,
                                                 CartComparisonResult comparisonResult,
                                                 MiraLorCallback callback) {
        MiraLorDialog dialog = new MiraLorDialog();
        dialog.setZip(zip);
        dialog.setComparisonResult(comparisonResult);
        dialog.setCallback(callback);
        dialog.setPriceCategories(priceCategories);
        return dialog;
    }

    private void addPickupOption(ViewGroup container, V2Pharmacy pharmacy, PriceCategory category, CartComparisonEntry entry) {
        SelectPickupTypeView pickupOption = new SelectPickupTypeView(getContext());
        pickupOption.update(pharmacy, category, entry);
        pickupOption.setSelectionCallback(this);
        pickupOption.setChangeZipCallback(this);
        // No category is selected at first, so every option starts unchecked until the user picks
        // one.
        pickupOption.setOptionChecked(category == selectedCategory);

        container.addView(pickupOption);
    }

    private void setComparisonResult(CartComparisonResult comparisonResult) {
        this.comparisonResult = comparisonResult;
    }

    private boolean hasCategory(PriceCategory category) {
        // The field stays null if setPriceCategories was never called, so a null check is needed
        // besides the empty case.
        return priceCategories != null && priceCategories.contains(category);
    }

    private void refreshSelections() {
        for (int i = 0; i < pickupOptionHolder.getChildCount(); i++) {
            SelectPickupTypeView option = (SelectPickupTypeView) pickupOptionHolder.getChildAt(i);
            PriceCategory category = option.getPriceCategory();
            option.setOptionChecked(category == selectedCategory);
        }
    }

    protected void populateOptions() {
        // Clearing first lets onSuccess rebuild the list after a zip change without duplicating
        // options.
        pickupOptionHolder.removeAllViews();

        // For categories {local, delivery} this adds delivery first and then local, and skips
        // edlp.
        V2Pharmacy pharmacy = cartManager.getLocalPharmacy();
        if (hasCategory(PriceCategory.delivery)) {
            addPickupOption(pickupOptionHolder, null, PriceCategory.delivery, comparisonResult.getDelivery());
        }

        if (hasCategory(PriceCategory.local)) {
            // Showing the local option presets the selected pharmacy to the local one before the
            // user has picked anything.
            selectedPharmacy = pharmacy;
            addPickupOption(pickupOptionHolder, pharmacy, PriceCategory.local, comparisonResult.getLocal());
        }

        if (hasCategory(PriceCategory.edlp)) {
            addPickupOption(pickupOptionHolder, null, PriceCategory.edlp, comparisonResult.getEdlp());
        }
    }

    @Override
    public void onOptionSelected(PriceCategory category, V2Pharmacy pharmacy, List<CartItem> items) {
        selectedPharmacy = pharmacy;
        selectedItems = items;
        confirmButton.setEnabled(true);
        selectedCategory = category;
        // Only the chosen option stays checked, because each view is compared against the new
        // category.
        refreshSelections();
    }

    public void setZip(String zip) {

    }

    public void setCallback(MiraLorCallback callback) {
        this.callback = callback;
    }

    @Override
    public void requestChange(SelectPickupTypeView.ZipChangeResultListener listener) {
        zipCallback = listener;
        // The search starts from the zip code of the cart manager's current local pharmacy.
        String address = cartManager.getLocalPharmacy().getLocation().address.zipCode;
        // A search dialog that is already showing is dismissed before a fresh one is created with
        // the local pickup's pharmacy's zip code.
        if (changeZipDialog != null && changeZipDialog.isAdded()) {
            changeZipDialog.dismiss();
        }

        changeZipDialog = SmartDealPharmacySearchDialog.newInstance(address);
        // A fragment just returned by newInstance is not added yet, so this check passes and the
        // dialog is shown.
        if (!changeZipDialog.isAdded()) {
            changeZipDialog.show(getFragmentManager(), "Change Zip Dialog", pharmacy -> {
                Timber.d("showChangeZipDialog(): selected pharmacy = [%s]", pharmacy);
                // The chosen pharmacy is stored as the selection before the requesting listener is
                // told.
                selectedPharmacy = pharmacy.getPharmacy();
                zipCallback.onSuccess(selectedPharmacy);
            });
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // Zip-change failures are shown only as a long toast; the options and the current
        // selection stay as they are.
        String message = ApiUtils.extractExceptionMessage(t);
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    public void setPriceCategories(Collection<PriceCategory> priceCategories) {
        // A null collection becomes an empty set, so no option is added and the header uses the
        // text without a count.
        this.priceCategories = priceCategories == null ? new HashSet<>() : priceCategories;
    }

    @Override
    public void onSuccess(V2Pharmacy pharmacy) {
        Timber.d("onNewPharmacySelected() called with: pharmacy = [" + pharmacy + "]");
        // The new pharmacy is written to the shared cart manager, so populateOptions reads it as
        // the local pharmacy.
        cartManager.setLocalPharmacy(pharmacy);
        populateOptions();
    }

    @Override
    public void onSelectionCancelled() {
        callback.onSelectionCancelled();
        dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        Timber.d("onCancel(): Cancelling selection...");
        // The caller is told before the base class handles the cancel.
        callback.onSelectionCancelled();
        super.onCancel(dialogInterface);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment's normal style; the theme gives the full-screen fade look.
        setStyle(0, R.style.FullScreenDialogV2_Fade);
        // The manager is taken in onCreate so that populateOptions, called from onCreateView, can
        // read the local pharmacy.
        cartManager = CartManager.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialog = inflater.inflate(R.layout.dialog_cart_conflict, container, false);
        Toolbar toolbar = dialog.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> onSelectionCancelled());

        headerText = dialog.findViewById(R.id.header);

        // With 2 categories the header uses the counted text formatted with 2; with none it uses
        // the plain text.
        String headerMessage = (priceCategories != null && priceCategories.size() > 0) ?
                getString(R.string.multiple_ways_to_get_med_non_zero, priceCategories.size()) :
                getString(R.string.multiple_ways_to_get_med);
        headerText.setText(headerMessage);

        confirmButton = dialog.findViewById(R.id.confirm_selection);
        confirmButton.setOnClickListener(v -> {
            callback.onOptionSelected(selectedCategory, selectedPharmacy, selectedItems);
            dismiss();
        });

        pickupOptionHolder = dialog.findViewById(R.id.pickup_option_holder);
        populateOptions();
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
    }

}
