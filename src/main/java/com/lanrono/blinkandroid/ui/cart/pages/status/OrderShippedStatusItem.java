/*
 * The status step for the order being shipped. It marks the step done once shipping has started or
 * the order has reached delivery, and it hides its detail area.
 */
package com.lanrono.blinkandroid.ui.cart.pages.status;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.models.DeliveryStatus;

public class OrderShippedStatusItem extends BaseDeliveryStatusItem
{
    protected OrderShippedStatusItem( final DeliveryStatus deliveryStatus )
    {
        // Unlike the other steps, this one passes a third constructor argument of true.
        super( R.string.status_order_shipped, deliveryStatus, true );
    }

    @Override
    protected void addDetailViews( final LayoutInflater inflater, final ViewGroup detailContainer )
    {
        // The detail container is hidden entirely instead of being filled.
        detailContainer.setVisibility( View.GONE );
    }

    @Override
    protected DeliveryItemDisplayStatus determineDisplayStatus( final DeliveryStatus deliveryStatus )
    {
        // Both shipping and shipping_failed count as completed, not current.
        if ( deliveryStatus == DeliveryStatus.shipping || deliveryStatus == DeliveryStatus.shipping_failed )
        {
            return DeliveryItemDisplayStatus.completed;
        }
        else if ( deliveryStatus.ordinal() >= DeliveryStatus.delivered.ordinal() )
        {
            return DeliveryItemDisplayStatus.completed;
        }
        else
        {
            // Any other status, for example dispensing, leaves this step not started.
            return DeliveryItemDisplayStatus.not_started;
        }
    }
}
