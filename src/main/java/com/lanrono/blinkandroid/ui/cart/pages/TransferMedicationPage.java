/*
 * Lets the user say where each cart medication should be transferred from, then sends those
 * choices to the cart. updateViews rebuilds the rows from the delivery type, the cart contents and
 * the radio selection, giving one TransferMedicationView per item or a single row for all items
 * when they share a source, and it reruns whenever the selection changes. Each row's source is
 * picked through a pharmacy or provider search dialog, and every change refreshes the submit
 * state. isFormValid requires a source on every row, and loadData turns the rows into one patch
 * request through the cart manager before reporting the page as validated or failed.
 */
package com.lanrono.blinkandroid.ui.cart.pages;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.common.RxSourceType;
import com.lanrono.blinkandroid.cvo.core.pharmacy.PharmacyBrand;
import com.lanrono.blinkandroid.models.Cart;
import com.lanrono.blinkandroid.models.CartItem;
import com.lanrono.blinkandroid.models.PatchCartItem;
import com.lanrono.blinkandroid.models.PatchCartItemsRequest;
import com.lanrono.blinkandroid.managers.CartManager;
import com.lanrono.blinkandroid.util.ApiUtils;
import com.lanrono.blinkandroid.util.CartUtils;
import com.lanrono.blinkandroid.util.ListUtils;
import com.lanrono.blinkandroid.ui.base.wizard.BaseWizardPage;
import com.lanrono.blinkandroid.ui.search.base.BaseSearchResultAdapter.AbstractSimpleSearchResultItem;
import com.lanrono.blinkandroid.ui.search.pharmacy.PharmacyResultItem;
import com.lanrono.blinkandroid.ui.search.pharmacy.PharmacySearchDialog;
import com.lanrono.blinkandroid.ui.search.provider.ProviderSearchDialog;
import com.lanrono.blinkandroid.widgets.checkout.TransferMedicationView;
import com.lanrono.blinkandroid.widgets.checkout.TransferMedicationView.SourceType;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class TransferMedicationPage extends BaseOrderWizardPage {

    @BindView(R.id.subtitle)
    TextView mSubtitle;
    @BindView(R.id.manual_transfer_alert)
    View mManualTransferAlert;

    @BindView(R.id.transfer_meds_wrapper)
    ViewGroup mMedsWrapper;
    @BindView(R.id.transfer_source_selection)
    RadioGroup mTransferSourceSelection;
    @BindView(R.id.transfer_source_selection_header)
    TextView mTransferSourceSelectionHeader;

    private LayoutInflater layoutInflater;
    /**
     * True when all items are shown in one row. updateViews sets it before building rows because
     * addTransferMedicationView reads it for each new row.
     */
    private boolean sameSource;

    public static TransferMedicationPage newInstance() {
        return new TransferMedicationPage();
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_page_transfer_medication;
    }

    @Override
    public String getPageName() {
        return "Transfer Medication";
    }

    @Override
    public String getPageTitle() {
        return "Transfer Medication Page";
    }

    @Override
    protected void setupViews() {
        layoutInflater = LayoutInflater.from(wizardActivity);

        // Each radio change rebuilds the rows, which discards any sources already chosen in them.
        mTransferSourceSelection.setOnCheckedChangeListener((group, checkedId) -> updateViews());
        updateViews();
    }

    /**
     * Only rows that have a source are sent; the self type needs no id, so it is sent even with an
     * empty source id. Example: rows [pharmacy with id, provider with empty id, self] produce
     * patches for the items of the first and third rows only.
     */
    @Override
    protected void loadData(BaseWizardPage.PageCallback callback) {
        int count = mMedsWrapper.getChildCount();
        List<PatchCartItem> itemSource = new ArrayList<>();
        TransferMedicationView medView;
        String sourceId;
        SourceType sourceType;
        for (int i = 0; i < count; i++) {
            medView = (TransferMedicationView) mMedsWrapper.getChildAt(i);
            sourceId = medView.getSourceId();
            sourceType = medView.getSelectedSourceType();

            if (sourceType != SourceType.TYPE_SELF && TextUtils.isEmpty(sourceId)) {
                continue;
            }

            // A shared-source row can hold several items, so each item gets its own patch entry
            // carrying the same source.
            for (CartItem item : medView.getItems()) {
                PatchCartItem updatedSource = new PatchCartItem();
                updatedSource.setItemId(item.getId());
                updatedSource.setRecurring(item.isRecurring());

                // The BHP type is stored as a pharmacy source with the pharmacy id set.
                boolean isPharmacy = sourceType == SourceType.TYPE_PHARMACY || sourceType == SourceType.TYPE_BHP;
                boolean isSelf = sourceType == SourceType.TYPE_SELF;
                RxSourceType rxSourceType;
                if (isSelf) {
                    rxSourceType = RxSourceType.user;
                } else if (isPharmacy) {
                    updatedSource.setPharmacyId(sourceId);
                    rxSourceType = RxSourceType.pharmacy;
                } else {
                    updatedSource.setProviderId(sourceId);
                    rxSourceType = RxSourceType.provider;
                }
                updatedSource.setSourceType(rxSourceType);
                itemSource.add(updatedSource);
            }
        }

        // With nothing to patch, the page is validated at once and no request is made.
        if (!itemSource.isEmpty()) {
            PatchCartItemsRequest request = new PatchCartItemsRequest();
            request.setItems(itemSource);
            // Success validates the page; an error is passed to the wizard through
            // onValidationFailed.
            cartManager.patchCartItems(request).subscribe(
                    (Cart cart) -> callback.onPageValidated(this),
                    e -> callback.onValidationFailed(e));
        } else {
            callback.onPageValidated(this);
        }
    }

    @Override
    public void showError(Throwable e) {
        String message = ApiUtils.extractExceptionMessage(e);
        Toast.makeText(wizardActivity, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Fails as soon as any row lacks a source. With no rows the loop does nothing and the form
     * counts as valid.
     */
    @Override
    protected boolean isFormValid() {
        int count = mMedsWrapper.getChildCount();
        TransferMedicationView medView;
        for (int i = 0; i < count; i++) {
            medView = (TransferMedicationView) mMedsWrapper.getChildAt(i);
            if (!medView.isSourceSelected()) {
                return false;
            }
        }
        return true;
    }

    private void updateViews() {
        Timber.d("updateViews() called");
        // The subtitle and the manual-transfer alert switch only when the order is delivered and
        // every item is self-transfer.
        boolean isDelivery = cartManager.getDeliveryType() == CartManager.DeliveryType.delivery;

        List<CartItem> cartItems = CartUtils.getCartItems(cartManager.getCart());

        boolean selfTransferOnly = ListUtils.isSelfTransferOnly(cartItems);
        boolean bhpOnly = ListUtils.isBhpOnly(cartItems);

        mSubtitle.setText(isDelivery && selfTransferOnly ? R.string.contact_doctor_for_transfer : R.string.pharmacy_team_will_transfer_extended);
        mManualTransferAlert.setVisibility(isDelivery && selfTransferOnly ? View.VISIBLE : View.GONE);

        // True when ListUtils reports more than one distinct source among the cart items.
        boolean hasMultipleSources = ListUtils.getUniqueSources(cartItems, true, false).size() > 1;
        boolean hasMultipleItems = cartItems.size() > 1;
        Timber.d("updateViews(): hasMultipleItems = [%s]", hasMultipleItems);
        Timber.d("updateViews(): hasMultipleSources = [%s]", hasMultipleSources);

        // For self-transfer-only carts or a single item the radio group is ignored and same place
        // is forced. Otherwise the user's choice is used, and RadioGroup returns -1 when nothing
        // is checked.
        int selectedId = !selfTransferOnly && hasMultipleItems
                ? mTransferSourceSelection.getCheckedRadioButtonId()
                : R.id.transfer_same_place;
        Timber.d("updateViews(): selectedId = [%s]", selectedId);

        // BHP-only carts hide the selector, yet the checked id read above still drives selectedId
        // for them.
        boolean displaySelection = !bhpOnly && !selfTransferOnly && hasMultipleItems;

        final int visibility = displaySelection ? View.VISIBLE : View.GONE;
        mTransferSourceSelection.setVisibility(visibility);
        mTransferSourceSelectionHeader.setVisibility(visibility);

        // BHP-only carts never share one row, so each item gets its own row even when same place
        // is selected.
        sameSource = selectedId == R.id.transfer_same_place && !bhpOnly;
        Timber.d("updateViews(): mSameSource = [%s]", sameSource);

        // All existing rows and their chosen sources are dropped before rebuilding.
        mMedsWrapper.removeAllViews();

        // -1 means no radio button is checked, so no rows are built until the user picks one.
        if (selectedId != -1) {
            if (sameSource) {
                // One row holds every item. The index is 1 rather than 0 when items have several
                // sources, and neither value shows a spacer, since spacers need an index above 1.
                addTransferMedicationView(!hasMultipleSources ? 0 : 1, selfTransferOnly, cartItems.toArray(new CartItem[0]));
            } else {
                // When sources differ the indices run 1, 2, 3, so every row after the first gets a
                // spacer; with one source every index stays 0 and no spacer shows.
                int i = 0;
                for (CartItem item : cartItems) {
                    if (hasMultipleSources) {
                        i++;
                    }
                    addTransferMedicationView(i, selfTransferOnly, item);
                }
            }
        }
        // Recomputes the submit state because the set of rows has just changed.
        refreshSubmitState();
    }

    private void addTransferMedicationView(int index, boolean selfTransferOnly, CartItem... items) {
        Timber.d("addTransferMedicationView() called with: index = [" + index + "], items = [" + items + "]");
        // Inflated against the wrapper for layout parameters but not attached until addView at the
        // end.
        TransferMedicationView medView = ((TransferMedicationView) layoutInflater.inflate(R.layout.item_transfer_med, mMedsWrapper, false));
        medView.applyShowSpacer(index > 1, false);
        medView.applySameSource(sameSource, false);
        medView.applySelfTransferOnly(selfTransferOnly, false);
        medView.setItems(items);
        // Tapping the source detail opens the pharmacy search when the row's current type is
        // pharmacy, and the provider search for any other type; the chosen result is written back
        // to this row.
        medView.setSourceDetailClickListener(view ->
                (medView.getSelectedSourceType() == SourceType.TYPE_PHARMACY ? PharmacySearchDialog.newInstance() : ProviderSearchDialog.newInstance())
                        .show(this, "transfer", (AbstractSimpleSearchResultItem result) -> {
                            PharmacyBrand pharmacyBrand = null;
                            // Only pharmacy results carry a brand; any other result sets the
                            // source with a null brand.
                            if (result instanceof PharmacyResultItem) {
                                pharmacyBrand = ((PharmacyResultItem) result).getPharmacyBrand();
                            }
                            medView.setSource(result.getId(), result.getTitle(), result.getSubtitle(), pharmacyBrand);
                            refreshSubmitState();
                        }));
        medView.setSourceChangeListener(sourceType -> refreshSubmitState());
        mMedsWrapper.addView(medView);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears focus from the whole view tree when the page is paused.
        mMedsWrapper.getRootView().clearFocus();
    }

    @Override
    protected boolean canSubmit() {
        return true;
    }
}
