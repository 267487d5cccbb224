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
import com.lanrono.blinkandroid.util.AddressFormatter;
import com.lanrono.blinkandroid.util.DrawableUtils;
import com.lanrono.blinkandroid.util.LogoResolver;

import java.util.List;

import m.a.b.b;
import m.a.b.h.e_2;

/**
 * Confirmation row that shows the chosen pharmacy's name, address and logo, with a link to pick a
 * different pharmacy.
 */
public class OrderConfirmationPharmacyItem extends BaseOrderConfirmationItem<OrderConfirmationPharmacyItem.CartPharmacyHolder> {

    public class CartPharmacyHolder extends BaseItemViewHolder {
        @BindView
        TextView mName;

        @BindView
        TextView mAddress;

        @BindView
        ImageView mPharmacyLogo;

        @BindView
        TextView mChooseDiffPharmacy;

        public CartPharmacyHolder(View itemView, b adapter) {
            super(itemView, adapter);
        }
    }

    /**
     * Fixed at construction; the row shows this pharmacy and no other.
     */
    private final Pharmacy pharmacy;

    public OrderConfirmationPharmacyItem(CartPage page, Pharmacy pharmacy) {
        super(page);
        this.pharmacy = pharmacy;
    }

    /**
     * Fills the holder from the pharmacy and wires the "choose different pharmacy" link back to
     * the cart page.
     */
    @Override
    public void a(b<e_2> adapter, CartPharmacyHolder holder, int position, List<Object> payloads) {
        super.a(adapter, holder, position, payloads);

        holder.mName.setText(pharmacy.getName());

        // A pharmacy without a location leaves the address view as the layout or an earlier fill
        // left it.
        if (pharmacy.getLocation() != null) {
            holder.mAddress.setText(AddressFormatter.format(pharmacy.getLocation().getAddress()));
        }

        // R.drawable.ic_rx is passed as the fallback, so getting the same id back means no brand
        // logo was resolved.
        int logoResId = LogoResolver.getLogoResId(context, pharmacy.getBrand(), R.drawable.ic_rx);
        Drawable logoDrawable;
        if (logoResId == R.drawable.ic_rx) {
            // the fallback icon is tinted, brand logos are shown as they are
            logoDrawable = DrawableUtils.getTintedDrawable(context, logoResId, R.color.bk_blue);
        } else {
            logoDrawable = context.getResources().getDrawable(logoResId);
        }

        holder.mPharmacyLogo.setImageDrawable(logoDrawable);
        // The click goes to the owning cart page rather than being handled in the row.
        holder.mChooseDiffPharmacy.setOnClickListener(v -> cartPage.onChooseDifferentPharmacy());
    }

    @Override
    public CartPharmacyHolder a(View v, b<e_2> adapter) {
        return new CartPharmacyHolder(v, adapter);
    }

    @Override
    public int d() {
        return R.layout.row_cart_order_pharmacy;
    }

    /**
     * Two rows are equal when their pharmacies have the same name; TextUtils.equals treats two
     * null names as equal.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof OrderConfirmationPharmacyItem
            && TextUtils.equals(pharmacy.getName(), ((OrderConfirmationPharmacyItem) obj).pharmacy.getName());
    }
}
