/*
 * Base class for the rows of the order confirmation list. Each row keeps the confirm-order
 * presenter and the application context, so subclasses can load resources and forward user
 * actions. The row also tracks the view holder it is currently bound to, which the FlexibleAdapter
 * sets and clears through bind and unbind.
 */
package com.lanrono.blinkandroid.ui.cart.pages.confirm;

import android.content.Context;

import com.lanrono.blinkandroid.BlinkApplication;
import com.lanrono.blinkandroid.ui.cart.pages.ConfirmOrderPresenter;
import com.lanrono.blinkandroid.ui.search.base.BaseSearchResultAdapter;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

/**
 * mViewHolder is non-null only between bind and unbind.
 */
public abstract class BaseOrderConfirmationItem<VH extends BaseSearchResultAdapter.BaseItemViewHolder>
        extends AbstractFlexibleItem<VH> implements OrderPageItem<VH>
{
    protected final Context mContext;
    protected final ConfirmOrderPresenter mPresenter;
    protected       VH                    mViewHolder;

    protected BaseOrderConfirmationItem( final ConfirmOrderPresenter presenter )
    {
        mPresenter = presenter;
        // The context comes from the application rather than from a view, so an item can be built
        // before any holder exists.
        mContext = BlinkApplication.get();
    }

    @Override
    public void bindViewHolder( final FlexibleAdapter<IFlexible> adapter, final VH holder, final int position,
                                final List<Object> payloads )
    {
        // A subclass that overrides this method must call super, or mViewHolder stays null for
        // that subclass.
        mViewHolder = holder;
    }

    @Override
    public void unbindViewHolder( final FlexibleAdapter<IFlexible> adapter, final VH holder, final int position )
    {
        super.unbindViewHolder( adapter, holder, position );
        mViewHolder = null;
    }
}
