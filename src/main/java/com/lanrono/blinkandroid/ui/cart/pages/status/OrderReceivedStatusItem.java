/*
 * The status step for the order being received. It adds no detail views.
 */
package com.lanrono.blinkandroid.ui.cart.pages.status;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.models.DeliveryStatus;

public class OrderReceivedStatusItem extends BaseDeliveryStatusItem
{

    protected OrderReceivedStatusItem( final DeliveryStatus deliveryStatus )
    {
        super( R.string.status_order_received, deliveryStatus );
    }

    /**
     * This ignores its argument, so the step reports completed for every delivery status.
     */
    @Override
    protected DeliveryItemDisplayStatus determineDisplayStatus( final DeliveryStatus deliveryStatus )
    {
        //all statuses have been received.
        return DeliveryItemDisplayStatus.completed;
    }

    /**
     * Left empty, so the detail container is left as it is.
     */
    @Override
    protected void addDetailViews( final LayoutInflater inflater, final ViewGroup detailContainer )
    {
        // no details here
    }
}
