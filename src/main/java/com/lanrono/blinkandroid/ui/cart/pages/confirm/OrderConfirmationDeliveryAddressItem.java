/*
 * Shows the delivery address as one row of the order confirmation list and hands taps on that row
 * to the presenter. A present address is formatted with AddressFormatUtil; a null address shows a
 * fixed no-address message instead. Equality is identity, so each instance is its own item.
 */
package com.lanrono.blinkandroid.ui.cart.pages.confirm;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.cvo.network.location.NetworkAddress;
import com.lanrono.blinkandroid.util.AddressFormatUtil;
import com.lanrono.blinkandroid.ui.search.base.BaseSearchResultAdapter.BaseItemViewHolder;
import com.lanrono.blinkandroid.ui.cart.pages.ConfirmOrderPresenter;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

public class OrderConfirmationDeliveryAddressItem
        extends BaseOrderConfirmationItem<OrderConfirmationDeliveryAddressItem.DeliveryAddressHolder> {
    private NetworkAddress address;

    public OrderConfirmationDeliveryAddressItem(ConfirmOrderPresenter cartPage, NetworkAddress address) {
        super(cartPage);
        this.address = address;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.row_cart_delivery_address;
    }

    @Override
    public DeliveryAddressHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new DeliveryAddressHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, DeliveryAddressHolder holder, int position, List<Object> payloads) {
        super.bindViewHolder(adapter, holder, position, payloads);

        // Both branches write the text, so a recycled holder never shows a previous address.
        if (address != null) {
            holder.mAddress.setText(AddressFormatUtil.formatDeliveryAddress(address));
        } else {
            holder.mAddress.setText(R.string.no_address_set);
        }

        // The listener is replaced on each bind and reads mPresenter only when tapped, so the
        // whole row acts as the button.
        holder.itemView.setOnClickListener(v -> mPresenter.onDeliveryAddressClicked());
    }

    public class DeliveryAddressHolder extends BaseItemViewHolder {
        @BindView(R.id.delivery_address)
        TextView mAddress;

        public DeliveryAddressHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }
    }

    /**
     * Only the same instance matches, unlike the cart rows, which match by cart item id.
     */
    @Override
    public boolean equals(Object other) {
        return other == this;
    }
}
