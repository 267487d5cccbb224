/*
 * Shows the chosen card as one row of the order confirmation list: its last four digits, its brand
 * icon, and a tap target that hands clicks to the presenter. Every value is read from mPresenter
 * at bind time, so rebinding the row picks up a changed card.
 */
package com.lanrono.blinkandroid.ui.cart.pages.confirm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanrono.blinkandroid.R;
import app.util.CardBrandIcons;
import com.lanrono.blinkandroid.ui.search.base.BaseSearchResultAdapter.BaseItemViewHolder;
import com.lanrono.blinkandroid.ui.cart.pages.ConfirmOrderPresenter;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

public class OrderConfirmationPaymentItem extends BaseOrderConfirmationItem<OrderConfirmationPaymentItem.PaymentInfoHolder> {

    public OrderConfirmationPaymentItem(ConfirmOrderPresenter page) {
        super(page);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.row_cart_order_payment_block;
    }

    @Override
    public PaymentInfoHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new PaymentInfoHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, PaymentInfoHolder holder, int position, List<Object> payloads) {
        super.bindViewHolder(adapter, holder, position, payloads);

        String lastFour = mPresenter.getCardLastFour();
        // The last four digits go through the cc_last_four format string, so the surrounding
        // wording lives in the resources.
        holder.mCardText.setText(mContext.getString(R.string.cc_last_four, lastFour));

        int icon = CardBrandIcons.getCardBrandIcon(mPresenter.getCardBrand());
        // A result of 0 means CardBrandIcons has no icon for the brand; the image is then cleared
        // so a recycled row does not keep the previous card's icon.
        if (icon != 0) {
            holder.mCardImage.setImageResource(icon);
        } else {
            holder.mCardImage.setImageDrawable(null);
        }

        holder.mPaymentRow.setOnClickListener(v -> mPresenter.onPaymentMethodClicked());
    }

    public class PaymentInfoHolder extends BaseItemViewHolder {
        @BindView(R.id.card_info)
        TextView mCardText;

        @BindView(R.id.credit_card_image)
        ImageView mCardImage;

        @BindView(R.id.payment_method_row)
        View mPaymentRow;

        public PaymentInfoHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }
    }

    @Override
    public boolean equals(Object other) {
        return other == this;
    }
}
