/*
 * Drives the pharmacy tab's RecyclerView, turning the stored card and the account's purchases into
 * an ordered list of typed rows. Callers feed state through refreshBlinkCard and refreshPurchases,
 * which filters purchases down to active ones. setCurrentStateCursor then rebuilds the rows from
 * that state, so it must run after refreshPurchases for new purchases to appear. The rebuild also
 * tells the fragment to hide or show its banner and sets the card-active flag that binding the
 * card row reads. Clicks on rows open medication details, open patient instructions, flip the card
 * or scroll the list.
 */
package com.lanrono.blinkandroid.adapters;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.activities.info.PatientInstructionsActivity;
import com.lanrono.blinkandroid.activities.medication.MedicationDetailsActivity;
import com.lanrono.blinkandroid.auth.BlinkSession;
import com.lanrono.blinkandroid.db.models.Account;
import com.lanrono.blinkandroid.db.models.AccountPurchase;
import com.lanrono.blinkandroid.db.models.BlinkCard;
import com.lanrono.blinkandroid.db.models.v2.V2Account;
import com.lanrono.blinkandroid.db.models.v2.V2BlinkCard;
import com.lanrono.blinkandroid.db.models.PurchaseStatus;
import com.lanrono.blinkandroid.fragments.PharmacyTabFragment;
import com.lanrono.blinkandroid.util.MedicationUtil;
import com.lanrono.blinkandroid.util.TrackingUtils;
import com.lanrono.blinkandroid.widgets.BlinkCardViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PharmacyTabAdapter extends RecyclerView.Adapter<PharmacyTabAdapter.ViewHolder> {
    public static final int TYPE_BLINK_CARD = 0;
    public static final int TYPE_ACTIVE_VOUCHER = 1;
    public static final int TYPE_TOOLTIP = 2;
    public static final int TYPE_EMPTY_SPACE_BOTTOM = 3;
    public static final int TYPE_PATIENT_INSTRUCTIONS = 4;
    /**
     * Rows currently shown; null means the adapter reports zero rows.
     */
    private List<PharmacyTabFragment.PharmacyTabItemWrapper> mData;
    private PharmacyTabFragment mPharmacyTabFragment;
    /**
     * Card shown in the card row, set only by refreshBlinkCard; may be null.
     */
    private BlinkCard mBlinkCard;
    /**
     * Purchases kept by refreshPurchases; stays null until a non-null list is passed.
     */
    private List<AccountPurchase> mActiveAccountPurchases;
    /**
     * Card holder from the most recent bind, used later by turnCardToFront and the flip click.
     */
    private BlinkCardViewHolder mBlinkCardViewHolder;

    /**
     * Set as a side effect of getCurrentStateCursor and passed to the card row's activation header
     * on bind.
     */
    private boolean mBlinkCardActive;

    public List<AccountPurchase> getActiveAccountPurchases() {
        return mActiveAccountPurchases;
    }

    public PharmacyTabAdapter(PharmacyTabFragment pharmacyTabFragment) {
        this.mPharmacyTabFragment = pharmacyTabFragment;
    }

    /**
     * Replaces the rows as given, without rebuilding from state, so the banner and
     * mBlinkCardActive keep their previous values.
     */
    public void swapCursor(List<PharmacyTabFragment.PharmacyTabItemWrapper> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the rows from the stored purchases and redraws everything.
     */
    public void setCurrentStateCursor() {
        mData = getCurrentStateCursor();
        notifyDataSetChanged();
    }

    /**
     * build a list that can be the source for this adapter based on the current state of the data
     */
    private List<PharmacyTabFragment.PharmacyTabItemWrapper> getCurrentStateCursor() {
        ArrayList<PharmacyTabFragment.PharmacyTabItemWrapper> list = new ArrayList<>();

        // add the card
        PharmacyTabFragment.PharmacyTabItemWrapper blinkCardItem = new PharmacyTabFragment.PharmacyTabItemWrapper(TYPE_BLINK_CARD);
        list.add(blinkCardItem);

        // if we have active purchases:
        // show tooltip & active purchases & patient resource
        if (mActiveAccountPurchases != null && mActiveAccountPurchases.size() > 0) {
            PharmacyTabFragment.PharmacyTabItemWrapper
                    tooltipItem = new PharmacyTabFragment.PharmacyTabItemWrapper(TYPE_TOOLTIP);
            list.add(tooltipItem);

            for (AccountPurchase purchase : mActiveAccountPurchases) {
                PharmacyTabFragment.PharmacyTabItemWrapper
                        purchaseItem = new PharmacyTabFragment.PharmacyTabItemWrapper(TYPE_ACTIVE_VOUCHER);
                purchaseItem.accountPurchase = purchase;
                list.add(purchaseItem);
            }

            PharmacyTabFragment.PharmacyTabItemWrapper
                    patientInstructionsItem = new PharmacyTabFragment.PharmacyTabItemWrapper(TYPE_PATIENT_INSTRUCTIONS);
            list.add(patientInstructionsItem);

            // Side effects on the fragment happen during the rebuild, so each rebuild also updates
            // the banner.
            mPharmacyTabFragment.hideBanner();
            this.mBlinkCardActive = true;
        } else {
            // if we don't have active purchases: just show the spacer
            list.add(new PharmacyTabFragment.PharmacyTabItemWrapper(TYPE_EMPTY_SPACE_BOTTOM));

            Account blinkAccount = BlinkSession.get(mPharmacyTabFragment.getContext()).getBlinkAccount();
            // Banner argument is 0 when there is no signed-in account or it is phantom, else 1.
            mPharmacyTabFragment.showBanner(blinkAccount == null || blinkAccount.isPhantom ? 0 : 1);
            this.mBlinkCardActive = false;
        }
        return list;
    }

    /**
     * Each view type inflates its own layout; the spacer and instructions rows need no subviews,
     * so they use the plain ViewHolder.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        ViewHolder vh = null;
        switch (viewType) {
            case TYPE_BLINK_CARD:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.blink_card_flipper, parent, false);
                vh = new BlinkCardRowHolder(v);
                break;
            case TYPE_ACTIVE_VOUCHER:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pharmacy_tab_active_voucher, parent, false);
                vh = new ActiveVoucherViewHolder(v);
                break;
            case TYPE_TOOLTIP:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pharmacy_tab_tooltip_down, parent, false);
                vh = new TooltipViewHolder(v);
                break;
            case TYPE_EMPTY_SPACE_BOTTOM:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pharmacy_tab_empty_space_bottom, parent, false);
                vh = new ViewHolder(v);
                break;
            case TYPE_PATIENT_INSTRUCTIONS:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_home_medication_patient_instructions_row, parent, false);
                vh = new ViewHolder(v);
                break;
        }
        return vh;
    }

    /**
     * Dispatches on the holder's type; the spacer row has nothing to bind.
     */
    @Override
    public void onBindViewHolder(PharmacyTabAdapter.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case TYPE_BLINK_CARD:
                BlinkCardViewHolder vh = ((BlinkCardRowHolder) holder).card;
                bindTypeBlinkCard(vh, position);
                break;
            case TYPE_ACTIVE_VOUCHER:
                ActiveVoucherViewHolder activeVoucherViewHolder = (ActiveVoucherViewHolder) holder;
                bindTypeActiveVoucher(activeVoucherViewHolder, position);
                break;
            case TYPE_TOOLTIP:
                TooltipViewHolder tooltipViewHolder = (TooltipViewHolder) holder;
                bindTypeTooltip(tooltipViewHolder, position);
                break;
            case TYPE_PATIENT_INSTRUCTIONS:
                bindPatientInstructions(holder, position);
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Types come from the row list; with no list the card type is returned.
        return mData == null ? TYPE_BLINK_CARD : mData.get(position).type;
    }

    /*
     * Bind functions
     */

    private void bindTypeBlinkCard(BlinkCardViewHolder vh, int position) {
        // Kept so turnCardToFront and the click listener act on the holder most recently bound.
        mBlinkCardViewHolder = vh;
        // Card and account are converted to the forms the card holder takes; a null card or no
        // account passes null.
        mBlinkCardViewHolder.bindCard(toCardForm(mBlinkCard), toAccountForm(BlinkSession.get().getBlinkAccount()));
        mBlinkCardViewHolder.updateActivationHeader(mBlinkCardActive);

        mBlinkCardViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tracked state reflects whether the card holder is logged in at click time.
                TrackingUtils.trackEvent("Pharmacy Card Flipped", "State", mBlinkCardViewHolder.isLoggedIn() ? "Authed" : "Unauthed");
                mBlinkCardViewHolder.toggleFlip();
            }
        });
    }

    private void bindTypeActiveVoucher(ActiveVoucherViewHolder vh, int position) {
        // Purchase captured as final so the click listener opens details for this row's purchase.
        final AccountPurchase item = mData.get(position).accountPurchase;
        vh.title.setText(MedicationUtil.getMedicationTitle(item));
        vh.description.setText(MedicationUtil.getMedicationSubtitleString(item));
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackingUtils.trackEvent("Pharmacy Card Active Voucher Clicked");
                // Started through the fragment's activity with request code 230, so any result is
                // delivered to that activity.
                mPharmacyTabFragment.getActivity().startActivityForResult(
                        MedicationDetailsActivity.getIntent(
                                mPharmacyTabFragment.getActivity(),
                                item.medNameId,
                                item.name,
                                item.alternateName,
                                item.type), 230
                );
            }
        });
    }

    private void bindTypeTooltip(TooltipViewHolder vh, int position) {
        // More than one purchase uses the plural string with the count, e.g. 3 purchases fills in
        // "3"; exactly one uses the single-voucher string.
        vh.text.setText(mActiveAccountPurchases.size() > 1 ?
                mPharmacyTabFragment.getString(R.string.blink_card_tooltip_multi_voucher, String.valueOf(getPurchaseCount()))
                : mPharmacyTabFragment.getString(R.string.blink_card_tooltip_single_voucher));

        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackingUtils.trackEvent("Pharmacy Primary Payor Banner Clicked");
                // Scrolls to the last row, which in a rebuilt list with purchases is the patient
                // instructions row.
                mPharmacyTabFragment.getRecyclerView().smoothScrollToPosition(mData.size() - 1);
            }
        });
    }

    private void bindPatientInstructions(ViewHolder vh, int position) {
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPharmacyTabFragment.getActivity().startActivity(new Intent(mPharmacyTabFragment.getContext(), PatientInstructionsActivity.class));
            }
        });
    }


    /*
     * View Holders
     */

    public class ActiveVoucherViewHolder extends ViewHolder {
        TextView title, description;

        public ActiveVoucherViewHolder(View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.title);
            description = (TextView) itemView.findViewById(R.id.description);
        }
    }

    public class TooltipViewHolder extends ViewHolder {
        TextView text;

        public TooltipViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.text);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** The stored card in the form the card holder reads (member id, PCN, group, BIN). */
    private static V2BlinkCard toCardForm(BlinkCard card) {
        // Only member id, PCN, group and BIN are carried over; every other card field is passed as
        // null.
        return card == null ? null
                : new V2BlinkCard(null, card.cardHolderId, card.rxPcn, card.rxGroup, card.rxBin, null, null, null, null, null);
    }

    /** The signed-in account (BlinkSession's) in the form the card holder reads (member or guest, name, disclaimer). */
    private static V2Account toAccountForm(Account account) {
        // Copies each account field across and passes false as the final argument.
        return account == null ? null : new V2Account(account.userId, account.dob, account.email, account.firstName, account.lastName,
                account.gender, account.mobileNumber, account.zipCode, account.disclaimerDisposition, account.isPhantom,
                account.medInfoOptIn, account.smsOptIn, false);
    }

    /** The card row: the list's holder of the card's own (androidx) holder, on the same view. */
    static class BlinkCardRowHolder extends ViewHolder {
        /**
         * Built over the same item view, so binding this holder updates the card row the list
         * shows.
         */
        final BlinkCardViewHolder card;

        BlinkCardRowHolder(View itemView) {
            super(itemView);
            card = new BlinkCardViewHolder(itemView);
        }
    }

    public int getPurchaseCount() {
        // Returns 0 when purchases were never set or were cleared by a null refresh.
        return getActiveAccountPurchases() == null ? 0 : getActiveAccountPurchases().size();
    }

    /**
     * No-op until the card row has been bound at least once.
     */
    public void turnCardToFront() {
        if (mBlinkCardViewHolder != null) {
            mBlinkCardViewHolder.resetToFront();
        }
    }

    /**
     * Position 0 is where getCurrentStateCursor always puts the card row; only that row is
     * redrawn.
     */
    public void refreshBlinkCard(BlinkCard blinkCard) {
        this.mBlinkCard = blinkCard;
        notifyItemChanged(0);
    }

    /**
     * Filter the given purchases down to the ones to show in this fragment
     * <p/>
     * Keeps purchases that are newly purchased or not yet completed
     */
    public void refreshPurchases(List<AccountPurchase> accountPurchases) {
        // A null argument clears the active list, which the rebuild treats the same as an empty
        // one.
        if (accountPurchases != null) {
            mActiveAccountPurchases = new ArrayList<>();
            for (AccountPurchase purchase : accountPurchases) {
                // Parsed as (flag non-null and true) or not completed: a newly purchased item is
                // kept even when completed, and a null flag falls back to status alone.
                if (purchase.isNewlyPurchased != null && purchase.isNewlyPurchased || !PurchaseStatus.from(purchase.status).isCompleted) {
                    PharmacyTabFragment.PharmacyTabItemWrapper
                            purchaseItem = new PharmacyTabFragment.PharmacyTabItemWrapper(TYPE_ACTIVE_VOUCHER);
                    purchaseItem.accountPurchase = purchase;
                    mActiveAccountPurchases.add(purchase);
                }
            }
        } else {
            mActiveAccountPurchases = null;
        }
    }

}
