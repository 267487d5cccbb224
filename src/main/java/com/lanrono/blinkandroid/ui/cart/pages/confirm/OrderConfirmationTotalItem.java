package com.lanrono.blinkandroid.ui.cart.pages.confirm;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.managers.CartManager;
import com.lanrono.blinkandroid.models.Coupon;
import com.lanrono.blinkandroid.ui.search.base.BaseSearchResultAdapter.BaseItemViewHolder;
import com.lanrono.blinkandroid.ui.cart.pages.CartPage;
import com.lanrono.blinkandroid.widgets.CouponView;

import g.h.j.a;

import java.util.List;

import m.a.b.b;
import m.a.b.h.e_2;

/**
 * Subtotal block showing the total cost, any applied coupon, the wallet line and an optional
 * coupon disclaimer.
 */
public class OrderConfirmationTotalItem extends BaseOrderConfirmationItem<OrderConfirmationTotalItem.TotalViewHolder> {

    public class TotalViewHolder extends BaseItemViewHolder {
        @BindView
        TextView mTotalCost;

        @BindView
        CouponView mCouponView;

        @BindView
        View mCouponHolder;

        @BindView
        View mWalletHolder;

        @BindView
        TextView mWalletSubTotalContribution;

        @BindView
        TextView mWalletText;

        @BindView
        TextView mVisitCouponDisclaimer;

        public TotalViewHolder(View itemView, b adapter) {
            super(itemView, adapter);
        }
    }

    private final CartManager cart;
    /**
     * Decided by the caller at construction; fill only toggles the disclaimer's visibility from
     * it.
     */
    private final boolean showCouponDisclaimer;

    public OrderConfirmationTotalItem(CartPage page, CartManager cart, boolean showCouponDisclaimer) {
        super(page);
        this.cart = cart;
        this.showCouponDisclaimer = showCouponDisclaimer;
    }


    @Override
    public TotalViewHolder a(View view, b<e_2> adapter) {
        return new TotalViewHolder(view, adapter);
    }

    @Override
    public void a(b<e_2> adapter, TotalViewHolder holder, int position, List<Object> payloads) {
        super.a(adapter, holder, position, payloads);

        holder.mTotalCost.setText(cart.getTotalCost());

        // Fetched once so the fill and the visibility check use the same coupon.
        Coupon coupon = cart.getCoupon();
        // The coupon view is filled only for a present coupon; with none, the holder below is
        // hidden instead.
        if (coupon != null) {
            holder.mCouponView.setCoupon(coupon, 0);
        }
        holder.mCouponHolder.setVisibility(coupon == null ? View.GONE : View.VISIBLE);


        // The wallet line is hidden when the wallet is excluded or ineligible, regardless of
        // whether it is applied.
        final boolean hideWalletHolder = cart.isWalletExcluded() || cart.isWalletIneligible();
        holder.mWalletHolder.setVisibility(hideWalletHolder ? View.GONE : View.VISIBLE);
        // Applied wallet shows its contribution as a deduction, e.g. "- " followed by the
        // contribution text, in green.
        if (cart.isWalletApplied()) {
            holder.mWalletSubTotalContribution.setText("- " + cart.getWalletContribution());
            holder.mWalletText.setTextColor(a.a(context, R.color.bk_green));
        } else {
            // Text is cleared so a reused holder does not keep an earlier contribution.
            holder.mWalletSubTotalContribution.setText(null);
            holder.mWalletText.setTextColor(a.a(context, R.color.BKCOLOR_AV_200));
        }

        holder.mVisitCouponDisclaimer.setVisibility(showCouponDisclaimer ? View.VISIBLE : View.GONE);
    }


    @Override
    public int d() {
        return R.layout.row_cart_order_subtotal_block;
    }

    @Override
    public boolean equals(Object obj) {
        return obj == this; // this item is unique
    }
}
