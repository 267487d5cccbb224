/*
 * Lists an account's purchases under one title row and ends with a patient instructions row. The
 * two-list replaceWith builds the layout: a title at position 0, awaiting purchases, then active
 * ones, then a shared placeholder. getItemViewType, isEnabled, newView and bindView all read
 * positions against that layout and the header fields it sets. Purchase rows and the instructions
 * row both open the patient instructions screen and log a tracking event naming which row was
 * tapped.
 */
package com.lanrono.blinkandroid.widgets.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.lanrono.blinkandroid.BaseActivity;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.activities.info.PatientInstructionsActivity;
import com.lanrono.blinkandroid.db.models.AccountPurchase;
import com.lanrono.blinkandroid.util.TrackingUtils;
import com.lanrono.blinkandroid.widgets.StableArrayAdapter;
import com.lanrono.blinkandroid.widgets.TypefacesTextView;

import java.util.List;

public class PurchaseAdapter extends StableArrayAdapter<AccountPurchase> {

    private static final int VIEW_TYPE_PURCHASE = 0;
    private static final int VIEW_TYPE_PATIENT_INSTRUCTIONS = 1;
    private static final int VIEW_TYPE_TITLE = 2;

    private static final AccountPurchase PATIENT_INSTRUCTIONS_PLACE_HOLDER = new AccountPurchase();

    private static class PurchasedMedicationRowViewHolder {
        public AccountPurchase mItem;

        public final TypefacesTextView mTitle;
        public final TypefacesTextView mDescription;

        public PurchasedMedicationRowViewHolder(View view) {
            mTitle = (TypefacesTextView) view.findViewById(R.id.title);
            mDescription = (TypefacesTextView) view.findViewById(R.id.description);
        }

    }

    /**
     * Positions of the title rows. Neither -1 nor -2 matches a real position, so no title appears
     * until the two-list replaceWith sets mActiveHeader to 0; mAwaitingHeader is never changed.
     */
    private int mActiveHeader = -1;
    private int mAwaitingHeader = -2;

    public PurchaseAdapter(BaseActivity context) {
        super(context);
    }

    @Override
    public void replaceWith(List<AccountPurchase> newData) {
        mData.clear();
        notifyDataSetChanged();
    }

    public void replaceWith(List<AccountPurchase> awaiting, List<AccountPurchase> active) {
        mData.clear();

        // With nothing to show the list stays empty, so neither the title nor the instructions row
        // is added.
        if (awaiting.size() == 0 && active.size() == 0) {
            notifyDataSetChanged();
        } else {
            final AccountPurchase activePickupHeader = new AccountPurchase();
            mData.add(activePickupHeader);
            mActiveHeader = 0;

            if (awaiting.size() > 0) {
                mData.addAll(awaiting);
            }
            if (active.size() > 0) {
                mData.addAll(active);
            }
            // Example: 1 awaiting and 2 active give size 5, with the title at 0, purchases at 1 to
            // 3 and instructions at 4.
            mData.add(PATIENT_INSTRUCTIONS_PLACE_HOLDER);

            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // Reporting zero hides the title and instructions rows together.
        return mData.size() == 2 ? 0 : super.getCount(); // Only the header and the placeholder
    }

    @Override
    public int getItemViewType(int position) {
        // Title positions are checked first; otherwise the last counted position is the
        // instructions row and every earlier one is a purchase.
        return
                position == mActiveHeader ||
                position == mAwaitingHeader ? VIEW_TYPE_TITLE : (position < getCount() - 1 ? VIEW_TYPE_PURCHASE : VIEW_TYPE_PATIENT_INSTRUCTIONS);
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public boolean isEnabled(final int position) {
        // Only the instructions row is enabled for list selection; purchase rows still respond
        // through their own click listeners.
        return getItemViewType(position) == VIEW_TYPE_PATIENT_INSTRUCTIONS;
    }

    @Override
    protected View newView(final BaseActivity context, AccountPurchase item, final int position, ViewGroup parent) {
        View retval;
        final int viewType = getItemViewType(position);

        if (viewType == VIEW_TYPE_TITLE) {
            retval = mInflater.inflate(R.layout.widget_home_medication_title_row, parent, false);
            // The header text is chosen when the view is created, not in bindView.
            TypefacesTextView title = (TypefacesTextView) retval.findViewById(R.id.header);
            if (position == mActiveHeader) {
                title.setText(R.string.active_vouchers);
            } else if (position == mAwaitingHeader) {
                title.setText(mContext.getString(R.string.awaiting_pickup));
            }
        } else if (viewType == VIEW_TYPE_PURCHASE) {
            retval = mInflater.inflate(R.layout.widget_home_medication_row, parent, false);
            final PurchasedMedicationRowViewHolder tag = new PurchasedMedicationRowViewHolder(retval);
            retval.setTag(tag);

            retval.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TrackingUtils.trackEventWithSource("Patient Instructions Clicked", "Active Voucher");
                    context.startActivity(new Intent(context, PatientInstructionsActivity.class));
                }
            });
        } else {
            retval = mInflater.inflate(R.layout.widget_home_medication_patient_instructions_row, parent, false);

            retval.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TrackingUtils.trackEventWithSource("Patient Instructions Clicked", "Patient Instructions");
                    context.startActivity(new Intent(context, PatientInstructionsActivity.class));
                }
            });
        }

        return retval;
    }

    @Override
    protected void bindView(BaseActivity context, AccountPurchase item, final int position, View convertView, ViewGroup parent) {
        // Title and instructions rows have fixed content, so only purchase rows are bound.
        if (getItemViewType(position) == VIEW_TYPE_PURCHASE) {
            final PurchasedMedicationRowViewHolder vh = (PurchasedMedicationRowViewHolder) convertView.getTag();

            // This title is overwritten by the branch below, which also falls back to the plain
            // name when a brand item has no alternate name.
            vh.mTitle.setText(item.isTypeBrand() ? item.alternateName + " (" + item.name + ")" : item.name);

            vh.mDescription.setText(item.getDescription());

            vh.mItem = item;

            if (item.isTypeBrand()) {
                if (TextUtils.isEmpty(item.alternateName)) {
                    vh.mTitle.setText(item.name);
                } else {
                    vh.mTitle.setText(item.alternateName + " (" + item.name + ")");
                }
            } else {
                vh.mTitle.setText(item.name);
            }
        }
    }

}
