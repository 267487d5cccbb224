/*
 * A confirmation row whose look comes entirely from a layout resource given at construction. It
 * binds nothing and uses a plain view holder. Rows with different layouts, such as the bottom
 * shadow, reuse it by passing their own layout.
 */
package com.lanrono.blinkandroid.ui.cart.pages.confirm;

import android.support.annotation.LayoutRes;
import android.view.View;

import com.lanrono.blinkandroid.ui.cart.pages.ConfirmOrderPresenter;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

public class OrderConfirmationSimpleItem extends BaseOrderConfirmationItem<SimpleOrderConfirmationViewHolder>
{
    /**
     * This value serves both as the inflated layout and as the key for equality.
     */
    private final int mLayoutRes;

    public OrderConfirmationSimpleItem( final ConfirmOrderPresenter presenter, @LayoutRes final int layout )
    {
        super( presenter );
        mLayoutRes = layout;
    }

    @Override
    public boolean equals( final Object o )
    {
        // Two items are equal when their layouts match, whatever their presenters. For example,
        // two bottom-shadow items compare equal. A subclass instance also matches a parent
        // instance that has the same layout, unless the subclass overrides this method.
        return o instanceof OrderConfirmationSimpleItem && ( mLayoutRes == ( ( OrderConfirmationSimpleItem ) o ).mLayoutRes );
    }

    @Override
    public int getLayoutRes()
    {
        return mLayoutRes;
    }

    @Override
    public SimpleOrderConfirmationViewHolder createViewHolder( final View view, final FlexibleAdapter<IFlexible> adapter )
    {
        return new SimpleOrderConfirmationViewHolder( view, adapter );
    }

    /**
     * Nothing is bound here, so these rows show only their static layout.
     */
    @Override
    public void bindViewHolder( final FlexibleAdapter<IFlexible> adapter, final SimpleOrderConfirmationViewHolder holder,
                                final int position, final List<Object> payloads )
    {
    }
}
