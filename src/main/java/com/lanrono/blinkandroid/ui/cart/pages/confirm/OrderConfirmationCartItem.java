/*
 * Shows one cart item as a row in the order confirmation list: bind copies the item's name,
 * description, base price and optional extras into a holder whose views were filled by its view
 * binding. Each optional part (price-category badge, coupon, warning, consultation price, divider)
 * is set both ways on every bind, so a recycled holder never keeps what a previous item showed.
 * Two rows are equal when their cart items share an id, so two rows built for the same cart item
 * count as the same item wherever equals is used.
 */
package com.lanrono.blinkandroid.ui.cart.pages.confirm;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.common.PriceCategory;
import com.lanrono.blinkandroid.models.CartItem;
import com.lanrono.blinkandroid.ui.search.base.BaseSearchResultAdapter.BaseItemViewHolder;
import com.lanrono.blinkandroid.ui.cart.pages.CartPage;
import com.lanrono.blinkandroid.widgets.CouponView;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

public class OrderConfirmationCartItem extends BaseOrderConfirmationItem<OrderConfirmationCartItem.CartItemHolder> {
    private final CartItem cartItem;
    /**
     * Chosen by whoever builds the row; bind shows the divider only when this is true.
     */
    private final boolean showDivider;

    public OrderConfirmationCartItem(CartPage page, CartItem cartItem, boolean showDivider) {
        super(page);
        this.cartItem = cartItem;
        this.showDivider = showDivider;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.row_cart_order_medication;
    }

    @Override
    public CartItemHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new CartItemHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, final CartItemHolder holder, int position, List<Object> payloads) {
        super.bindViewHolder(adapter, holder, position, payloads);

        // Title, description and price are always overwritten, so they need no reset branch.
        holder.mTitle.setText(cartItem.getFormattedName());
        holder.mDescription.setText(cartItem.getFormattedDescription());
        holder.mPrice.setText(cartItem.getPrice().getBasePrice().getDisplayValue());

        // Only the local and magic categories get a badge: magic shows the quick_save text, local
        // shows blink_smart_deal, and any other category hides the badge.
        PriceCategory category = cartItem.getPrice().getPriceCategory();
        boolean isLocal = category == PriceCategory.local;
        boolean isMagic = category == PriceCategory.magic;

        holder.mPriceCategory.setVisibility(isLocal || isMagic ? View.VISIBLE : View.GONE);

        if (isMagic) {
            holder.mPriceCategory.setText(R.string.quick_save);
        } else if (isLocal) {
            holder.mPriceCategory.setText(R.string.blink_smart_deal);
        } else {
            holder.mPriceCategory.setVisibility(View.GONE);
        }

        // With no coupon the coupon view is hidden, so a recycled holder does not keep the last
        // coupon it showed.
        if (cartItem.getCoupon() != null) {
            holder.mCouponView.setCoupon(cartItem.getCoupon(), 0);
            holder.mCouponView.setVisibility(View.VISIBLE);
        } else {
            holder.mCouponView.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty is true for both null and an empty string, so either one hides the
        // warning box.
        if (!TextUtils.isEmpty(cartItem.getWarning())) {
            holder.mWarningWrapper.setVisibility(View.VISIBLE);
            holder.mWarningMessage.setText(cartItem.getWarning());
        } else {
            holder.mWarningWrapper.setVisibility(View.GONE);
        }

        // The consultation group is shown only when there is a consultation price and hidden
        // otherwise, so a recycled row does not keep it showing.
        if (!TextUtils.isEmpty(cartItem.getConsultationPrice())) {
            holder.mConsultationPrice.setText(cartItem.getConsultationPrice());
            holder.mConsultationGroup.setVisibility(View.VISIBLE);
        } else {
            holder.mConsultationGroup.setVisibility(View.GONE);
        }

        // Set on every bind, because a holder recycled from a row with a different showDivider
        // would otherwise keep that row's divider.
        holder.mDivider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
    }

    /**
     * Holds the row's views; the matching view binding assigns each annotated field from the
     * inflated layout.
     */
    public class CartItemHolder extends BaseItemViewHolder {

        @BindView(R.id.title)
        TextView mTitle;

        @BindView(R.id.description)
        TextView mDescription;

        @BindView(R.id.price_category)
        TextView mPriceCategory;

        @BindView(R.id.free_delivery)
        TextView mFreeDelivery;

        @BindView(R.id.price)
        TextView mPrice;

        @BindView(R.id.coupon_view)
        CouponView mCouponView;

        @BindView(R.id.warning_view)
        ViewGroup mWarningWrapper;

        @BindView(R.id.warning_text)
        TextView mWarningMessage;

        @BindView(R.id.medication_divider)
        View mDivider;

        @BindView(R.id.consultation_group)
        Group mConsultationGroup;

        @BindView(R.id.consultation_price)
        TextView mConsultationPrice;

        public CartItemHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }
    }

    /**
     * Compares only cart item ids; TextUtils.equals treats two null ids as equal, so two items
     * without ids also match.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof OrderConfirmationCartItem &&
            TextUtils.equals(cartItem.getId(), ((OrderConfirmationCartItem) other).cartItem.getId());
    }
}
