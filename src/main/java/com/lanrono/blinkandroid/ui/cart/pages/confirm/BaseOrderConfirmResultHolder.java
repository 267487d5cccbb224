/*
 * Abstract view holder for rows of the order confirmation list. It extends the search-result base
 * holder and keeps the confirm-order presenter, so subclasses can pass row actions on to it.
 */
package com.lanrono.blinkandroid.ui.cart.pages.confirm;

import android.view.View;

import com.lanrono.blinkandroid.ui.cart.pages.ConfirmOrderPresenter;
import com.lanrono.blinkandroid.ui.search.base.BaseSearchResultAdapter;

import eu.davidea.flexibleadapter.FlexibleAdapter;

public abstract class BaseOrderConfirmResultHolder extends BaseSearchResultAdapter.BaseItemViewHolder
{
    protected final ConfirmOrderPresenter mPresenter;

    public BaseOrderConfirmResultHolder( final View itemView, final FlexibleAdapter adapter,
                                         final ConfirmOrderPresenter presenter )
    {
        super( itemView, adapter );
        mPresenter = presenter;
    }
}
