/*
 * Shows a RecyclerView list of saved medications for a SavedMedicationShoppingCartFragment, with
 * optional header, add-medication, zero-state and bottom-space rows. swapWrapperListCursor builds
 * the row list from CartItemWrapper objects, and each wrapper's type becomes its view type.
 * onCreateViewHolder inflates a layout per type, and onBindViewHolder sends each holder to a
 * type-specific bind method. Medication rows read the fragment's cart, voucher and saved-med
 * indices and strings, and their buttons call back into the fragment to add to the cart, pay or
 * send to a patient. Other rows open the search screen or the how-it-works screen.
 */
package com.lanrono.blinkandroid.adapters;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrono.blinkandroid.AppController;
import com.lanrono.blinkandroid.PagerMainActivity;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.activities.info.HowBlinkWorksActivity;
import com.lanrono.blinkandroid.activities.medication.MedicationDetailsActivity;
import com.lanrono.blinkandroid.activities.medication.SendToPatientActivity;
import com.lanrono.blinkandroid.db.models.AccountMedication;
import com.lanrono.blinkandroid.db.models.AutoPay;
import com.lanrono.blinkandroid.fragments.SavedMedicationShoppingCartFragment;
import com.lanrono.blinkandroid.fragments.SavedMedicationShoppingCartFragment.CartItemWrapper;
import com.lanrono.blinkandroid.util.MedicationUtil;
import com.lanrono.blinkandroid.util.SharedPreferencesUtils;
import com.lanrono.blinkandroid.util.TrackingUtils;
import com.lanrono.blinkandroid.widgets.CircularRevealButton;

import java.util.ArrayList;
import java.util.List;

public class SavedMedicationsAdapter extends RecyclerView.Adapter<SavedMedicationsAdapter.ViewHolder> {

    /**
     * These constants are the values stored in CartItemWrapper.type, which getItemViewType returns
     * directly, so a wrapper with any other type gets no holder.
     */
    public static final int TYPE_MEDICATION = 0;
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_ADD_MEDICATION = 2;
    public static final int TYPE_ZERO_STATE_HEADER = 3;
    // Empty space at the bottom of the list
    public static final int TYPE_EMPTY_SPACE_BOTTOM = 4;
    /**
     * The fragment supplies the cart map, the voucher and saved-med indices, the strings and the
     * activity that every bind method and click listener uses.
     */
    private SavedMedicationShoppingCartFragment savedMedicationShoppingCartFragment;
    /**
     * Stays null until the first swap, and getItemCount reports 0 while it is null.
     */
    private List<CartItemWrapper> mData;

    public SavedMedicationsAdapter(SavedMedicationShoppingCartFragment savedMedicationShoppingCartFragment) {
        this.savedMedicationShoppingCartFragment = savedMedicationShoppingCartFragment;
    }

    /**
     * Rebuilds the list in a new ArrayList so that appended rows never change the caller's list.
     * For example, three medications with showAddMore true give five rows: three medications, one
     * add row and one bottom spacer. A null or empty list gives a single zero-state row and no
     * spacer.
     */
    public void swapWrapperListCursor(List<CartItemWrapper> medications,
                                      boolean showAddMore) {
        if (medications == null || medications.size() == 0) {
            mData = new ArrayList<>();
            mData.add(new CartItemWrapper(null, TYPE_ZERO_STATE_HEADER));
        } else {
            mData = new ArrayList<>();
            mData.addAll(medications);
            // The banner close button is shown only when there are medications to list, and only
            // if the fragment has one.
            if (savedMedicationShoppingCartFragment.getCloseBannerButton() != null) {
                savedMedicationShoppingCartFragment.getCloseBannerButton().setVisibility(View.VISIBLE);
            }
            if (showAddMore) {
                mData.add(new CartItemWrapper(null, TYPE_ADD_MEDICATION));
            }
            mData.add(new CartItemWrapper(null, TYPE_EMPTY_SPACE_BOTTOM));
        }
        // Every row is rebound because the whole list is replaced, not edited by position.
        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list, not a copy, so edits by a caller change what the adapter
     * shows. It is null before the first swap.
     */
    public List<CartItemWrapper> getData() {
        return mData;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Stays null for a view type that has no case below.
        ViewHolder holder = null;
        switch (viewType) {
            case TYPE_MEDICATION:
                final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout
                        .row_cart_saved_medication_item, parent, false);
                holder = new MedicationRowViewHolder(v);
                break;
            case TYPE_HEADER:
                View viewHeader = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_saved_medication_header, parent, false);
                holder = new HeaderViewHolder(viewHeader);
                break;
            case TYPE_ADD_MEDICATION:
                View v2 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.widget_home_medication_add_medication_row, parent, false);
                holder = new AddMedicationViewHolder(v2);
                break;
            case TYPE_ZERO_STATE_HEADER:
                View viewZeroState = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_cart_zero_state, parent, false);
                holder = new ZeroStateHeaderViewHolder(viewZeroState);
                break;
            case TYPE_EMPTY_SPACE_BOTTOM:
                View viewEmptySpace = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_cart_empty_bottom, parent, false);
                // A plain holder is enough here because onBindViewHolder has no case for this
                // type, so the spacer is never bound.
                holder = new ViewHolder(viewEmptySpace);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Switches on the holder's type, so each cast below matches the holder class created for
        // that type in onCreateViewHolder.
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case TYPE_MEDICATION:
                MedicationRowViewHolder vh = (MedicationRowViewHolder) holder;
                onBindTypeMedication(vh, position);
                break;
            case TYPE_HEADER:
                HeaderViewHolder vh1 = (HeaderViewHolder) holder;
                onBindTypeHeader(vh1, position);
                break;
            case TYPE_ADD_MEDICATION:
                AddMedicationViewHolder addmv = (AddMedicationViewHolder) holder;
                onBindTypeAddMedication(addmv, position);
                break;
            case TYPE_ZERO_STATE_HEADER:
                ZeroStateHeaderViewHolder avh = (ZeroStateHeaderViewHolder) holder;
                onBindTypeZeroStateHeader(avh, position);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning TYPE_MEDICATION for a null list is never used for binding, because
        // getItemCount is 0 in that case.
        return (mData == null) ? TYPE_MEDICATION : mData.get(position).type;
    }

    @Override
    public int getItemCount() {
        return (mData == null) ? 0 : mData.size();
    }

    private void onBindTypeMedication(final MedicationRowViewHolder vh, int position) {
        final AccountMedication item = mData.get(position).accountMedication;
        // The row at the fragment's last active-voucher index or last saved-med index shows a
        // bottom shadow in place of the divider. Every other row shows the divider and hides the
        // shadow.
        if (position == savedMedicationShoppingCartFragment.getLastActiveVoucherIndex() ||
                position == savedMedicationShoppingCartFragment.getLastSavedMedIndex()) {
            vh.dividerView.setVisibility(View.GONE);
            vh.shadowContainerView.setVisibility(View.VISIBLE);
        } else {
            vh.dividerView.setVisibility(View.VISIBLE);
            vh.shadowContainerView.setVisibility(View.GONE);
        }

        // Chooses one of three states: enrolled in autopay, active voucher, or selectable. Each
        // branch sets the visibility of all four status views because recycled holders keep
        // whatever the previous row set.
        AutoPay autoPay = item.getAutoPay();

        if (autoPay != null && autoPay.getIsEnrolled()) {
            vh.selectButton.setVisibility(View.GONE);
            vh.unavailable.setVisibility(View.GONE);
            vh.activePaidLabel.setVisibility(View.INVISIBLE);
            vh.autoPayEnrolled.setVisibility(View.VISIBLE);
            vh.price.setText("");
            // Within autopay, the active-voucher flag only changes the label text. The price text
            // is cleared in this branch.
            if (mData.get(position).isActiveVoucher) {
                vh.autoPayEnrolled
                        .setText(savedMedicationShoppingCartFragment
                                .getString(R.string.saved_meds_autopay_on_and_paid));
            } else {
                vh.autoPayEnrolled
                        .setText(savedMedicationShoppingCartFragment
                                .getString(R.string.saved_meds_autopay_on));
            }
        } else if (mData.get(position).isActiveVoucher) {
            vh.selectButton.setVisibility(View.GONE);
            vh.unavailable.setVisibility(View.GONE);
            vh.activePaidLabel.setVisibility(View.VISIBLE);
            vh.autoPayEnrolled.setVisibility(View.GONE);
            // A price of exactly "n/a" is shown as the localized "unavailable" string. Any other
            // value is shown as it is.
            if ("n/a".equals(item.price)) {
                vh.price.setText(savedMedicationShoppingCartFragment
                        .getString(R.string.unavailable));
            } else {
                vh.price.setText(item.price);
            }
        } else {
            vh.selectButton.setVisibility(View.VISIBLE);
            vh.activePaidLabel.setVisibility(View.INVISIBLE);
            vh.autoPayEnrolled.setVisibility(View.GONE);
            // In the selectable state an "n/a" price also shows the unavailable view. The button
            // becomes INVISIBLE rather than GONE, so it keeps its space in the row.
            if ("n/a".equals(item.price)) {
                vh.price.setText(savedMedicationShoppingCartFragment
                        .getString(R.string.unavailable));
                vh.unavailable.setVisibility(View.VISIBLE);
                vh.selectButton.setVisibility(View.INVISIBLE);
            } else {
                vh.price.setText(item.price);
                vh.unavailable.setVisibility(View.GONE);
                vh.selectButton.setVisibility(View.VISIBLE);
            }
            // The shared-preferences flag "doctor_mode_enabled" turns the button into Send, which
            // opens SendToPatientActivity instead of using the cart.
            boolean providerMode = SharedPreferencesUtils.getBoolean("doctor_mode_enabled");
            if (providerMode) {
                vh.selectButton.setText(savedMedicationShoppingCartFragment.getString(R.string.send));
                vh.selectButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TrackingUtils.trackEvent("My Meds Send Clicked");
                        Intent sendToPatientIntent = new Intent(savedMedicationShoppingCartFragment.getActivity(),
                                SendToPatientActivity.class);
                        // The medication id, name id and quantity go to SendToPatientActivity as
                        // extras.
                        sendToPatientIntent.putExtra("med_id", item.medId);
                        sendToPatientIntent.putExtra("med_name_id", item.medNameId);
                        sendToPatientIntent.putExtra("quantity", item.quantity);
                        savedMedicationShoppingCartFragment.startActivity(sendToPatientIntent);
                    }
                });
            } else {
                // The label reads "add" once the fragment reports that the cart has items, and
                // "pay" while it is empty.
                if (savedMedicationShoppingCartFragment.hasCartItems()) {
                    vh.selectButton.setText(savedMedicationShoppingCartFragment
                            .getString(R.string.my_medications_add_button));
                } else {
                    vh.selectButton.setText(savedMedicationShoppingCartFragment
                            .getString(R.string.my_medications_pay_button));
                }

                vh.selectButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The button's selected state is read before reveal(), so the tracked
                        // event name matches the state before the click.
                        TrackingUtils.trackEvent(vh.selectButton.getSelected() ? "My Meds Remove From Cart Clicked" :
                                "My Meds Add To Cart Clicked");
                        // With exactly one purchasable medication, the click skips cart toggling:
                        // it puts the item in the cart under its medNameId and goes straight to
                        // payment.
                        if (savedMedicationShoppingCartFragment.getNumberOfPurchasableMeds() == 1) {
                            savedMedicationShoppingCartFragment.getCart().put(item.medNameId, item);
                            savedMedicationShoppingCartFragment.attemptPay();
                        } else {
                            savedMedicationShoppingCartFragment.dismissHowItWorksBanner(false,
                                    SavedMedicationShoppingCartFragment.BannerType.NONE);
                            // The selected state passed to onCartAction is read after reveal() has
                            // run on the button.
                            vh.selectButton.reveal();
                            savedMedicationShoppingCartFragment.onCartAction(item, vh.selectButton.getSelected());
                        }
                    }
                });
            }
            // Binds the button to cart membership by medNameId, so each rebind shows the current
            // cart state whichever listener was set.
            vh.selectButton.bind(savedMedicationShoppingCartFragment.getCart().containsKey(item.medNameId));
        }

        if (item != null) {
            vh.medName.setText(MedicationUtil.getMedicationTitle(item));
            vh.medDosage.setText(MedicationUtil
                    .getMedicationSubtitleString(item));
        }

        // Opens the details screen through the hosting activity with request code 230, so the
        // activity's result callback receives the result, not the fragment's.
        vh.medicationContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                TrackingUtils.trackEvent("My Meds Medication Clicked");
                savedMedicationShoppingCartFragment.getActivity()
                        .startActivityForResult(MedicationDetailsActivity
                                .getIntent(
                                        savedMedicationShoppingCartFragment
                                                .getActivity(),
                                        item.medNameId, item.name,
                                        item.alternateName, item.type),
                                230);
            }
        });
    }

    private void onBindTypeHeader(HeaderViewHolder vh, int position) {
        // The header text comes from the wrapper itself. swapWrapperListCursor never adds header
        // rows, so they can only come from the caller's list.
        vh.headerText.setText(mData.get(position).headerText);
    }

    private void onBindTypeAddMedication(AddMedicationViewHolder vh, int position) {
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number of all medications, or 0 when the fragment has none, is sent as the
                // "number_saved" tracking value.
                int numItems = (savedMedicationShoppingCartFragment.getAllMedications() != null) ?
                        savedMedicationShoppingCartFragment.getAllMedications().size() : 0;
                TrackingUtils.trackEvent("myrx_add_medication",
                        "number_saved", String.valueOf(numItems));
                // Navigation to search goes through an event posted on AppController, not through
                // starting an activity here.
                AppController.getInstance(savedMedicationShoppingCartFragment.getActivity())
                        .postEvent(new PagerMainActivity.NavigateToSearchEvent());
            }
        });
    }

    private void onBindTypeZeroStateHeader(ZeroStateHeaderViewHolder vh, int position) {
        // The how-it-works link on the zero-state row opens HowBlinkWorksActivity from the
        // fragment.
        vh.howItWorksText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savedMedicationShoppingCartFragment.startActivity(new Intent(savedMedicationShoppingCartFragment.getActivity(),
                        HowBlinkWorksActivity.class));
            }
        });
    }

    /**
     * Holds only the how-it-works link, which onBindTypeZeroStateHeader gives a click listener.
     */
    private class ZeroStateHeaderViewHolder extends ViewHolder {
        final View howItWorksText;

        ZeroStateHeaderViewHolder(View view) {
            super(view);
            howItWorksText = view.findViewById(R.id.how_blink_works_text);
        }
    }

    /**
     * Looks up each child view once per inflated row. The casts assume the layout declares a
     * CircularRevealButton and TextViews under these ids.
     */
    private class MedicationRowViewHolder extends ViewHolder {
        View medicationContainer;
        CircularRevealButton selectButton;
        TextView medName;
        TextView medDosage;
        TextView price;
        View unavailable;
        View dividerView;
        View shadowContainerView;
        View activePaidLabel;
        TextView autoPayEnrolled;

        MedicationRowViewHolder(View view) {
            super(view);
            medicationContainer = view.findViewById(R.id.medication_container);
            selectButton = (CircularRevealButton) view.findViewById(R.id.button);
            medName = (TextView) view.findViewById(R.id.title);
            medDosage = (TextView) view.findViewById(R.id.description);
            price = (TextView) view.findViewById(R.id.price);
            unavailable = view.findViewById(R.id.unavailable);
            dividerView = view.findViewById(R.id.divider);
            shadowContainerView = view.findViewById(R.id.bottom_shadow_container);
            activePaidLabel = view.findViewById(R.id.active_paid_label);
            autoPayEnrolled = (TextView) view.findViewById(R.id.autopay_enrolled_text);
        }
    }

    /**
     * Has no fields because the click listener is set on the whole itemView.
     */
    private class AddMedicationViewHolder extends ViewHolder {

        AddMedicationViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Holds the TextView that onBindTypeHeader fills from the wrapper's headerText.
     */
    private class HeaderViewHolder extends ViewHolder {

        final TextView headerText;

        HeaderViewHolder(View view) {
            super(view);
            headerText = (TextView) view.findViewById(R.id.header);
        }
    }

    /**
     * Base holder for every row type, and used directly for the bottom spacer row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }
}
