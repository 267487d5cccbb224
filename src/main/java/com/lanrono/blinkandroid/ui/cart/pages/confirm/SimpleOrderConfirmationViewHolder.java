/*
 * A plain view holder for rows without bound fields. It only passes the item view and the adapter
 * to the base search-result holder.
 */
package com.lanrono.blinkandroid.ui.cart.pages.confirm;

import android.view.View;

import com.lanrono.blinkandroid.ui.search.base.BaseSearchResultAdapter;

import eu.davidea.flexibleadapter.FlexibleAdapter;

public class SimpleOrderConfirmationViewHolder extends BaseSearchResultAdapter.BaseItemViewHolder
{
    public SimpleOrderConfirmationViewHolder( final View itemView, final FlexibleAdapter adapter )
    {
        super( itemView, adapter );
    }
}
