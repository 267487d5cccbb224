/*
 * The status step for gathering the order's prescriptions. Only when this step is current does it
 * fill the detail container, with one inflated row per delivery item. Each row shows the item's
 * name, numbered when there are several items, and the pharmacy or provider it comes from, plus
 * that source's address when one is known. Whether details appear is decided by the inherited
 * mDisplayStatus.
 */
package com.lanrono.blinkandroid.ui.cart.pages.status;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.models.DeliveryItem;
import com.lanrono.blinkandroid.models.DeliveryStatus;
import com.lanrono.blinkandroid.models.Pharmacy;
import com.lanrono.blinkandroid.util.AddressFormatUtil;

import java.util.List;
import java.util.Locale;

public class RetrievingPrescriptionsStatusItem extends BaseDeliveryStatusItem {
    /**
     * The list is used as given, and addDetailViews iterates it. It must not be null.
     */
    private final List<DeliveryItem> mItems;

    protected RetrievingPrescriptionsStatusItem(final DeliveryStatus status, final List<DeliveryItem> items) {
        super(R.string.status_retrieving_prescriptions, status);
        mItems = items;
    }

    @Override
    protected void addDetailViews(final LayoutInflater inflater, final ViewGroup detailContainer) {

        final Resources res = detailContainer.getResources();

        // This returns before removeAllViews, so a step that is not current leaves the container
        // untouched.
        if (mDisplayStatus != DeliveryItemDisplayStatus.current) {
            // details are only shown for the current status
            return;
        }

        // Rows from any earlier call are cleared first, so calling this again does not duplicate
        // them.
        detailContainer.removeAllViews();

        // With two items named A and B, the rows read "1. A" and "2. B". A single item is shown
        // without a number. Locale.US keeps the digits in ASCII.
        final boolean hasMultipleItems = mItems.size() > 1;
        int counter = 0;
        for (final DeliveryItem item : mItems) {
            String name = item.getFormattedName();
            if (hasMultipleItems) {
                name = String.format(Locale.US, "%d. %s", ++counter, item.getFormattedName());
            }

            // attachToRoot is false, so the row is not attached while inflating and is added
            // explicitly at the end of the loop.
            final View medItemView = inflater.inflate(R.layout.view_delivery_status_medication, detailContainer,
                    false);
            final TextView medName = (TextView) medItemView.findViewById(R.id.med_item_name);
            final TextView sourceName = (TextView) medItemView.findViewById(R.id.med_item_source_name);
            final TextView sourceAddress = (TextView) medItemView.findViewById(R.id.med_item_source_address);
            // setting name and pharmacy or provider here
            medName.setText(name);

            // If the item has neither a pharmacy nor a provider, both stay null. The source name
            // is then set to null and the address line is hidden.
            String sourceNameString = null;
            String sourceAddressString = null;
            final Pharmacy pharmacy = item.getPharmacy();
            // When an item has both, the pharmacy wins over the provider.
            if (pharmacy != null) {
                sourceNameString = res.getString(R.string.pharmacy, item.getPharmacy().getName());
                // A pharmacy without a location leaves the address null, which hides the address
                // line below.
                if (item.getPharmacy().getLocation() != null) {
                    sourceAddressString = AddressFormatUtil.getPharmacyLocationString(item.getPharmacy().getLocation().getAddressV2());
                }
            } else if (item.getProvider() != null) {
                sourceNameString = res.getString(R.string.provider, item.getProvider().getName());
                sourceAddressString = AddressFormatUtil.getProviderLocationString(item.getProvider());
            }
            sourceName.setText(sourceNameString);
            // isEmpty treats both null and the empty string as empty. The address view is hidden
            // instead of left blank. Each row is freshly inflated, so hiding it affects no other
            // row.
            if (!TextUtils.isEmpty(sourceAddressString)) {
                sourceAddress.setText(sourceAddressString);
            } else {
                sourceAddress.setVisibility(View.GONE);
            }

            detailContainer.addView(medItemView);
        }


    }

    @Override
    protected DeliveryItemDisplayStatus determineDisplayStatus(final DeliveryStatus deliveryStatus) {
        // The pending, transferring and transfer_failed statuses make this step current.
        if (deliveryStatus == DeliveryStatus.pending ||
                deliveryStatus == DeliveryStatus.transferring ||
                deliveryStatus == DeliveryStatus.transfer_failed) {
            return DeliveryItemDisplayStatus.current;
        } else if (deliveryStatus.ordinal() >= DeliveryStatus.dispensing.ordinal()) {
            return DeliveryItemDisplayStatus.completed;
        } else {
            return DeliveryItemDisplayStatus.not_started;
        }
    }
}
