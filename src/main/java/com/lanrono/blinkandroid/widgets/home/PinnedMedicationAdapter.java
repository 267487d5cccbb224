/*
 * Feeds a list of the account's pinned medications followed by one extra row that starts a
 * medication search. replaceWith copies the given items and appends a shared placeholder, and
 * getItemViewType treats the last position as that add row, so the two must stay in step. Data
 * rows keep their holder in the view tag. bindView fills the holder, and the click listener reads
 * it to open the medication details screen for a result.
 */
package com.lanrono.blinkandroid.widgets.home;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.lanrono.blinkandroid.BaseActivity;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.activities.medication.MedicationDetailsActivity;
import com.lanrono.blinkandroid.db.models.AccountMedication;
import com.lanrono.blinkandroid.util.TrackingUtils;
import com.lanrono.blinkandroid.widgets.StableArrayAdapter;
import com.lanrono.blinkandroid.widgets.TypefacesTextView;

import java.util.List;

public class PinnedMedicationAdapter extends StableArrayAdapter<AccountMedication> {

    private static final int DATA_VIEW_TYPE = 0;
    private static final int ADD_VIEW_TYPE = 1;

    /**
     * Static and shared, so the same instance is appended on every replaceWith; it only occupies
     * the last position.
     */
    private static final AccountMedication ADD_PLACE_HOLDER = new AccountMedication();

    private static class PinnedMedicationRowViewHolder {
        /**
         * Updated on each bind, so the click listener created in newView opens whichever item the
         * view currently shows.
         */
        public AccountMedication mItem;

        public final TypefacesTextView mTitle;
        public final TypefacesTextView mDescription;
        public final TypefacesTextView mPrice;

        public PinnedMedicationRowViewHolder(View view) {
            mTitle = (TypefacesTextView) view.findViewById(R.id.title);
            mDescription = (TypefacesTextView) view.findViewById(R.id.description);
            mPrice = (TypefacesTextView) view.findViewById(R.id.price);
        }

    }

    public PinnedMedicationAdapter(BaseActivity context) {
        super(context);
    }

    @Override
    protected View newView(final BaseActivity context, AccountMedication item, final int position, ViewGroup parent) {
        View retval;

        switch (getItemViewType(position)) {
            case DATA_VIEW_TYPE:
                retval = mInflater.inflate(R.layout.widget_myrx_row, parent, false);
                final PinnedMedicationRowViewHolder tag = new PinnedMedicationRowViewHolder(retval);
                retval.setTag(tag);

                retval.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starts the details screen with request code 230, passing the
                        // medication's name id, name, alternate name and type.
                        context.startActivityForResult(MedicationDetailsActivity.getIntent(context, tag.mItem.medNameId,
                                tag.mItem.name, tag.mItem.alternateName, tag.mItem.type), 230);
                    }
                });
                break;
            case ADD_VIEW_TYPE:
                retval = mInflater.inflate(R.layout.widget_home_medication_add_medication_row, parent, false);
                retval.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The count leaves out the placeholder: three pinned items plus the add
                        // row give a size of 4 and report "3".
                        TrackingUtils.trackEvent("myrx_add_medication", "number_saved",
                                String.valueOf(mData.size() - 1));
                        context.navigateToSearch();
                    }
                });
                break;
            default:
                throw new IllegalStateException("Invalid view type.");
        }

        return retval;
    }

    @Override
    protected void bindView(final BaseActivity context, AccountMedication item, final int position, View convertView, ViewGroup parent) {
        // The tag check skips add rows, which never get a holder.
        if (getItemViewType(position) == DATA_VIEW_TYPE && convertView.getTag() != null) {
            final PinnedMedicationRowViewHolder vh = (PinnedMedicationRowViewHolder) convertView.getTag();

            vh.mItem = item;

            // Brand items with an alternate name show as "Alternate (Name)"; every other item
            // shows only its name.
            if (item.isTypeBrand()) {
                if (TextUtils.isEmpty(item.alternateName)) {
                    vh.mTitle.setText(item.name);
                } else {
                    vh.mTitle.setText(item.alternateName + " (" + item.name + ")");
                }
            } else {
                vh.mTitle.setText(item.name);
            }

            vh.mDescription.setText(item.getDescription());
            // The literal "n/a" is shown as "Unavailable"; any other price string is shown as is.
            vh.mPrice.setText("n/a".equals(item.price) ? "Unavailable" : item.price);
        }
    }

    @Override
    public void replaceWith(List<AccountMedication> newData) {
        mData.clear();
        mData.addAll(newData);
        // Added after the real items so it lands on the last position, which is where
        // getItemViewType expects the add row.
        mData.add(ADD_PLACE_HOLDER);

        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // With an empty pinned list this still yields the add row at position 0, as long as
        // replaceWith has run.
        return position == getCount() - 1 ? ADD_VIEW_TYPE : DATA_VIEW_TYPE;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }
}
