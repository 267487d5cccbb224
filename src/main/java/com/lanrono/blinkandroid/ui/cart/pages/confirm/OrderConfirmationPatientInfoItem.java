/*
 * A confirmation row that inflates the update-patient-info layout. Tapping anywhere on it asks the
 * presenter to show the patient info pages.
 */
package com.lanrono.blinkandroid.ui.cart.pages.confirm;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ui.cart.pages.ConfirmOrderPresenter;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

public class OrderConfirmationPatientInfoItem extends OrderConfirmationSimpleItem
{
    public OrderConfirmationPatientInfoItem( final ConfirmOrderPresenter presenter )
    {
        super( presenter, R.layout.row_cart_update_patient_info );
    }

    @Override
    public void bindViewHolder( final FlexibleAdapter<IFlexible> adapter, final SimpleOrderConfirmationViewHolder holder,
                                final int position, final List<Object> payloads )
    {
        // The listener is set again on every bind, because a recycled holder may have come from
        // another row.
        holder.itemView.setOnClickListener( view -> this.mPresenter.displayPatientInfoPages() );
    }

    @Override
    public boolean equals( final Object o )
    {
        // Equality is by identity, which replaces the parent's layout-based equals, so two
        // separate instances never match.
        return o == this;
    }
}
