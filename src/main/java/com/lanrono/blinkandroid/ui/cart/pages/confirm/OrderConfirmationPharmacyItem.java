/*
 * Shows the chosen pharmacy as one row of the order confirmation list, with its name, formatted
 * address and brand logo, plus a link that asks the presenter to choose a different pharmacy. The
 * adapter calls createViewHolder with a view inflated from getLayoutRes, and bindViewHolder then
 * fills that holder from the pharmacy passed to the constructor.
 */
package com.lanrono.blinkandroid.ui.cart.pages.confirm;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.models.Pharmacy;
import com.lanrono.blinkandroid.ui.search.base.BaseSearchResultAdapter.BaseItemViewHolder;
import com.lanrono.blinkandroid.ui.cart.pages.CartPage;
import com.lanrono.blinkandroid.util.LogoResolver;
import com.lanrono.blinkandroid.util.ViewUtils;

import app.util.AddressFormatter;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

public class OrderConfirmationPharmacyItem extends BaseOrderConfirmationItem<OrderConfirmationPharmacyItem.CartPharmacyHolder> {

    public class CartPharmacyHolder extends BaseItemViewHolder {
        @BindView(R.id.pharmacy_name)
        TextView mName;

        @BindView(R.id.pharmacy_address)
        TextView mAddress;

        @BindView(R.id.pharmacy_icon)
        ImageView mPharmacyLogo;

        @BindView(R.id.choose_diff_pharmacy)
        TextView mChooseDiffPharmacy;

        public CartPharmacyHolder(View itemView, FlexibleAdapter adapter) {
            super(itemView, adapter);
        }
    }

    /**
     * Fixed for the item's lifetime and read on every bind, so a different pharmacy needs a new
     * item.
     */
    private final Pharmacy pharmacy;

    public OrderConfirmationPharmacyItem(CartPage page, Pharmacy pharmacy) {
        super(page);
        this.pharmacy = pharmacy;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, CartPharmacyHolder holder, int position, List<Object> payloads) {
        super.bindViewHolder(adapter, holder, position, payloads);

        holder.mName.setText(pharmacy.getName());

        // A pharmacy without a location shows an empty address view.
        if (pharmacy.getLocation() != null) {
            holder.mAddress.setText(AddressFormatter.formatNetworkAddress(pharmacy.getLocation().getAddressV2()));
        } else {
            holder.mAddress.setText("");
        }

        // ic_rx is passed as the fallback id, and the check below compares against that same id,
        // so the two must stay in step.
        int logoResId = LogoResolver.getLogoResId(mContext, pharmacy.getBrand(), R.drawable.ic_rx);
        Drawable logoDrawable;
        if (logoResId == R.drawable.ic_rx) {
            // the fallback icon is tinted, brand logos are shown as they are
            logoDrawable = ViewUtils.tintDrawable(mContext, logoResId, R.color.bk_blue);
        } else {
            logoDrawable = mContext.getResources().getDrawable(logoResId);
        }

        holder.mPharmacyLogo.setImageDrawable(logoDrawable);
        // The listener is set on every bind and replaces any earlier one, so a recycled holder
        // calls this item's presenter.
        holder.mChooseDiffPharmacy.setOnClickListener(v -> mPresenter.onChooseDifferentPharmacy());
    }

    @Override
    public CartPharmacyHolder createViewHolder(View v, FlexibleAdapter<IFlexible> adapter) {
        return new CartPharmacyHolder(v, adapter);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.row_cart_order_pharmacy;
    }

    /**
     * Items are equal when their pharmacy names match, compared null-safely by TextUtils.equals;
     * two pharmacies both named "Main St" count as the same item even with different addresses.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof OrderConfirmationPharmacyItem
            && TextUtils.equals(pharmacy.getName(), ((OrderConfirmationPharmacyItem) obj).pharmacy.getName());
    }
}
