/*
 * CartPage.refresh builds one such row for each cart item, after all the cart medication rows,
 * with isLast set only for the final item. Binding puts the item's stored recurring flag on the
 * switch. On a flip, the presenter patches the item on the server and then refreshes the page, on
 * success and on error alike, so the whole list is rebuilt from the cart afterwards.
 */
package com.lanrono.blinkandroid.ui.cart.pages.confirm;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.models.CartItem;
import com.lanrono.blinkandroid.ui.cart.pages.ConfirmOrderPresenter;
import com.lanrono.blinkandroid.ui.search.base.BaseSearchResultAdapter.BaseItemViewHolder;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

/**
 * A cart medication's auto-refill (TaltaZo) row on the confirm page, written from its binding and
 * RefillSwitchClickListener: the medication's name and a switch, on where the cart item recurs; a
 * tap anywhere on the row flips the switch, and a flip is handed to the presenter.
 */
public class OrderConfirmationTaltaZoItem extends BaseOrderConfirmationItem<OrderConfirmationTaltaZoItem.TaltaZoHolder> {
    private final CartItem cartItem;
    private final boolean isLast;

    /**
     * isLast marks the cart's final item: its row drops the divider and shows the spacer instead.
     */
    public OrderConfirmationTaltaZoItem(ConfirmOrderPresenter presenter, CartItem cartItem, boolean isLast) {
        super(presenter);
        this.cartItem = cartItem;
        this.isLast = isLast;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.row_cart_order_taltazo;
    }

    @Override
    public TaltaZoHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new TaltaZoHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, TaltaZoHolder holder, int position, List<Object> payloads) {
        super.bindViewHolder(adapter, holder, position, payloads);
        holder.medName.setText(cartItem.getFormattedName());
        holder.divider.setVisibility(isLast ? View.GONE : View.VISIBLE);
        holder.spacer.setVisibility(isLast ? View.VISIBLE : View.GONE);
        // The listener comes off before the stored state is set, so a recycled holder's earlier
        // listener does not report this restore as a user flip and send a patch for the wrong
        // item.
        holder.refillSwitch.setOnCheckedChangeListener(null);
        holder.refillSwitch.setChecked(cartItem.isRecurring());
        holder.refillSwitch.setOnCheckedChangeListener((button, checked) -> mPresenter.onRefillChanged(cartItem, checked));
        holder.itemView.setOnClickListener(new RefillSwitchClickListener(holder));
    }

    public class TaltaZoHolder extends BaseItemViewHolder {
        TextView medName;
        View divider;
        SwitchCompat refillSwitch;
        View spacer;

        public TaltaZoHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }

        public SwitchCompat getRefillSwitch() {
            return refillSwitch;
        }
    }

    @Override
    public boolean equals(Object other) {
        // A row equals only itself, so rows rebuilt by a refresh never count as the old ones, even
        // for the same cart item.
        return other == this;
    }
}
