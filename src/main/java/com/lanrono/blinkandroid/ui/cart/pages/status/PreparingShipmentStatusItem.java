/*
 * The status step for preparing the shipment. It becomes current while dispensing and completed
 * from shipping onward. It adds no detail views.
 */
package com.lanrono.blinkandroid.ui.cart.pages.status;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.models.DeliveryStatus;

public class PreparingShipmentStatusItem extends BaseDeliveryStatusItem {
    protected PreparingShipmentStatusItem(final DeliveryStatus deliveryStatus) {
        super(R.string.status_preparing_shipment, deliveryStatus);
    }

    @Override
    protected DeliveryItemDisplayStatus determineDisplayStatus(final DeliveryStatus deliveryStatus) {
        // A failed dispensing still counts as current, so the step stays highlighted and does not
        // move back to not started.
        if (deliveryStatus == DeliveryStatus.dispensing ||
                deliveryStatus == DeliveryStatus.dispensing_failed) {
            return DeliveryItemDisplayStatus.current;
        } else if (deliveryStatus.ordinal() >= DeliveryStatus.shipping.ordinal()) {
            return DeliveryItemDisplayStatus.completed;
        } else {
            return DeliveryItemDisplayStatus.not_started;
        }
    }

    /**
     * Left empty, so this step shows no detail rows.
     */
    @Override
    protected void addDetailViews(final LayoutInflater inflater, final ViewGroup detailContainer) {

    }
}
