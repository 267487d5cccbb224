/*
 * Shows the promotional block of the order confirmation list, whose coupon row forwards clicks to
 * the presenter's onCouponRowClicked. The item holds no data of its own: the adapter creates the
 * holder from the layout given by getLayoutRes, and each bind only wires the click listener.
 */
package com.lanrono.blinkandroid.ui.cart.pages.confirm;

import android.view.View;

import butterknife.BindView;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ui.search.base.BaseSearchResultAdapter.BaseItemViewHolder;
import com.lanrono.blinkandroid.ui.cart.pages.ConfirmOrderPresenter;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

public class OrderConfirmationPromotionalItem
    extends BaseOrderConfirmationItem<OrderConfirmationPromotionalItem.PromoInfoHolder> {

    public class PromoInfoHolder extends BaseItemViewHolder {
        @BindView(R.id.coupon_row)
        View mCouponRow;

        public PromoInfoHolder(View itemView, FlexibleAdapter adapter) {
            super(itemView, adapter);
        }
    }


    public OrderConfirmationPromotionalItem(ConfirmOrderPresenter page) {
        super(page);
    }

    @Override
    public PromoInfoHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new PromoInfoHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, PromoInfoHolder holder, int position, List<Object> payloads) {
        super.bindViewHolder(adapter, holder, position, payloads);
        // Set on every bind, replacing any listener left from an earlier use of the holder.
        holder.mCouponRow.setOnClickListener(v -> mPresenter.onCouponRowClicked());
    }


    @Override
    public int getLayoutRes() {
        return R.layout.row_cart_promotional_block;
    }

    /**
     * Identity equality: each instance differs from every other, even one built from the same
     * presenter.
     */
    @Override
    public boolean equals(Object obj) {
        return obj == this;
    }
}
