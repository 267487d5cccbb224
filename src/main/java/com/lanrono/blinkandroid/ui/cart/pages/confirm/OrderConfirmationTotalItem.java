/*
 * Shows the order totals block of the confirmation list: the cart total, the applied coupon if
 * there is one, the wallet line and an optional coupon disclaimer. Every value except the
 * disclaimer flag is read from the cart manager on each bind, so rebinding the item refreshes the
 * block; the flag is fixed when the item is built.
 */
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

import androidx.core.content.ContextCompat;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

public class OrderConfirmationTotalItem extends BaseOrderConfirmationItem<OrderConfirmationTotalItem.TotalViewHolder> {

    public class TotalViewHolder extends BaseItemViewHolder {
        @BindView(R.id.total_cost)
        TextView mTotalCost;

        @BindView(R.id.coupon_view)
        CouponView mCouponView;

        @BindView(R.id.coupon_holder)
        View mCouponHolder;

        @BindView(R.id.wallet_subtotal_holder)
        View mWalletHolder;

        @BindView(R.id.wallet_subtotal_price)
        TextView mWalletSubTotalContribution;

        @BindView(R.id.wallet_text)
        TextView mWalletText;

        @BindView(R.id.visit_coupon_disclaimer)
        TextView mVisitCouponDisclaimer;

        public TotalViewHolder(View itemView, FlexibleAdapter adapter) {
            super(itemView, adapter);
        }
    }

    private final CartManager cart;
    private final boolean showCouponDisclaimer;

    public OrderConfirmationTotalItem(CartPage page, CartManager cart, boolean showCouponDisclaimer) {
        super(page);
        this.cart = cart;
        this.showCouponDisclaimer = showCouponDisclaimer;
    }


    @Override
    public TotalViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new TotalViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, TotalViewHolder holder, int position, List<Object> payloads) {
        super.bindViewHolder(adapter, holder, position, payloads);

        holder.mTotalCost.setText(cart.getTotalCost());

        Coupon coupon = cart.getCoupon();
        // The coupon is handed to the coupon view only when present; with no coupon its holder is
        // hidden below, so leftover coupon content is not shown.
        if (coupon != null) {
            holder.mCouponView.setCoupon(coupon, 0);
        }
        holder.mCouponHolder.setVisibility(coupon == null ? View.GONE : View.VISIBLE);


        // The wallet row is hidden if the cart excludes the wallet or is ineligible for it;
        // whether the wallet is applied is checked separately, so a shown but unapplied wallet row
        // has an empty amount and the BKCOLOR_AV_200 label colour.
        final boolean hideWalletHolder = cart.isWalletExcluded() || cart.isWalletIneligible();
        holder.mWalletHolder.setVisibility(hideWalletHolder ? View.GONE : View.VISIBLE);
        if (cart.isWalletApplied()) {
            // The contribution is shown as a deduction: a contribution of "$5.00" becomes "-
            // $5.00".
            holder.mWalletSubTotalContribution.setText("- " + cart.getWalletContribution());
            holder.mWalletText.setTextColor(ContextCompat.getColor(mContext, R.color.bk_green));
        } else {
            // Null clears the amount, so a recycled holder shows no earlier wallet value.
            holder.mWalletSubTotalContribution.setText(null);
            holder.mWalletText.setTextColor(ContextCompat.getColor(mContext, R.color.BKCOLOR_AV_200));
        }

        holder.mVisitCouponDisclaimer.setVisibility(showCouponDisclaimer ? View.VISIBLE : View.GONE);
    }


    @Override
    public int getLayoutRes() {
        return R.layout.row_cart_order_subtotal_block;
    }

    /**
     * Identity only: a new totals item is never equal to an earlier one, even for the same cart
     * and flag.
     */
    @Override
    public boolean equals(Object obj) {
        return obj == this; // this item is unique
    }
}
