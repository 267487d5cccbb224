/*
 * A confirmation row that shows the cart reminder string, highlighted with a yellow background
 * across its whole text. createViewHolder builds a ReminderHolder, whose text field is filled by
 * ButterKnife binding. bindViewHolder rebuilds the highlighted text on every bind, using the
 * application context held by the base item.
 */
package com.lanrono.blinkandroid.ui.cart.pages.confirm;

import androidx.core.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ui.cart.pages.ConfirmOrderPresenter;
import com.lanrono.blinkandroid.ui.search.base.BaseSearchResultAdapter;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

public class OrderConfirmationReminderItem extends BaseOrderConfirmationItem<OrderConfirmationReminderItem.ReminderHolder>
{
    public OrderConfirmationReminderItem( final ConfirmOrderPresenter presenter )
    {
        super( presenter );
    }

    @Override
    public ReminderHolder createViewHolder( final View view, final FlexibleAdapter<IFlexible> adapter )
    {
        return new ReminderHolder( view, adapter );
    }

    @Override
    public void bindViewHolder( final FlexibleAdapter<IFlexible> adapter, final ReminderHolder holder,
                                final int position, final List<Object> payloads )
    {
        final Spannable wordToSpan = new SpannableString( mContext.getString( R.string.cart_reminder ) );
        // The span runs from 0 to the string's length, so it covers every character. With the
        // exclusive-exclusive flag, text later inserted at either edge would not be highlighted.
        wordToSpan.setSpan( new BackgroundColorSpan( ContextCompat.getColor( mContext, R.color.bk_yellow ) ), 0, wordToSpan.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );

        holder.mReminderText.setText( wordToSpan );
    }

    @Override
    public boolean equals( final Object o )
    {
        // Equality is by identity, so two separate reminder items never compare equal.
        return o == this;
    }

    @Override
    public int getLayoutRes()
    {
        // This layout must contain the reminder_text view, or the required binding of
        // mReminderText fails.
        return R.layout.row_cart_reminder;
    }

    /**
     * This is an inner class, so each holder keeps a reference to the item that created it. The
     * field is package-private so the binding class in this package can assign it.
     */
    public class ReminderHolder extends BaseSearchResultAdapter.BaseItemViewHolder
    {
        @BindView( R.id.reminder_text )
        TextView mReminderText;

        public ReminderHolder( final View itemView, final FlexibleAdapter flexibleAdapter )
        {
            super( itemView, flexibleAdapter );
        }
    }
}
