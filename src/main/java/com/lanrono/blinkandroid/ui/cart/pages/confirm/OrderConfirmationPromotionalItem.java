package com.lanrono.blinkandroid.ui.cart.pages.confirm;

import android.view.View;

import butterknife.BindView;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ui.search.base.BaseSearchResultAdapter.BaseItemViewHolder;
import com.lanrono.blinkandroid.ui.cart.pages.CartPage;

import java.util.List;

import m.a.b.b;
import m.a.b.h.e_2;

/**
 * Confirmation row for coupons; tapping the coupon row is forwarded to the cart page.
 */
public class OrderConfirmationPromotionalItem
    extends BaseOrderConfirmationItem<OrderConfirmationPromotionalItem.PromoInfoHolder> {

    public class PromoInfoHolder extends BaseItemViewHolder {
        @BindView
        View mCouponRow;

        public PromoInfoHolder(View itemView, b adapter) {
            super(itemView, adapter);
        }
    }


    public OrderConfirmationPromotionalItem(CartPage page) {
        super(page);
    }

    @Override
    public PromoInfoHolder a(View view, b<e_2> adapter) {
        return new PromoInfoHolder(view, adapter);
    }

    /**
     * Only a click listener is set; the block's content comes from the layout.
     */
    @Override
    public void a(b<e_2> adapter, PromoInfoHolder holder, int position, List<Object> payloads) {
        super.a(adapter, holder, position, payloads);
        holder.mCouponRow.setOnClickListener(v -> cartPage.onCouponRowClicked());
    }


    @Override
    public int d() {
        return R.layout.row_cart_promotional_block;
    }

    /**
     * Identity equality, so only this exact instance matches itself.
     */
    @Override
    public boolean equals(Object obj) {
        return obj == this;
    }
}
