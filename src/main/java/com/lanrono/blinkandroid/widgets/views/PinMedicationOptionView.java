/*
 * Shows one price option for a medication pin as a card: it inflates a content layout into itself,
 * binds a header and a price text view, and swaps its background between two drawables when
 * selected. Callers may set the pharmacy, price and price category in any order. Each setter
 * stores its value and redraws the price text, but that text comes only from the price and is left
 * untouched while the price is null. Subclasses can replace the content layout and both
 * backgrounds by overriding the three resource getters.
 */
package com.lanrono.blinkandroid.widgets.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.common.PriceCategory;
import com.lanrono.blinkandroid.db.models.v2.PriceOptions;
import com.lanrono.blinkandroid.db.models.v2.V2Pharmacy;

public class PinMedicationOptionView extends RelativeLayout {
    @BindView(R.id.pin_medication_price)
    TextView mPriceView;

    @BindView(R.id.pin_medication_header)
    TextView mHeader;

    protected V2Pharmacy pharmacy;
    protected PriceOptions price;
    protected PriceCategory priceCategory;
    /**
     * Kept separately because setSelected and isSelected are overridden: the selected state lives
     * in this flag, and the View's own selected and drawable state are not changed by setSelected.
     */
    private boolean selected;

    public PinMedicationOptionView(Context context) {
        this(context, null);
    }

    public PinMedicationOptionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PinMedicationOptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // getContentLayout is called from the constructor, so a subclass override runs before that
        // subclass's own fields are set and should return a constant resource.
        inflate(context, getContentLayout(), this);
        ButterKnife.bind(this);
    }

    protected void refreshPrice() {
        // With no price the previous text stays, e.g. calling setPharmacy before setPrice leaves
        // the price view as the layout drew it.
        if (price == null) return;
        mPriceView.setText(price.getDisplayPrice());
    }

    @LayoutRes
    public int getContentLayout() {
        return R.layout.layout_pin_option;
    }

    @DrawableRes
    public int getDeselectedBackground() {
        return R.drawable.white_with_rounded_corners;
    }

    public V2Pharmacy getPharmacy() {
        return pharmacy;
    }

    public PriceOptions getPrice() {
        return price;
    }

    public PriceCategory getPriceCategory() {
        return priceCategory;
    }

    @DrawableRes
    public int getSelectedBackground() {
        return R.drawable.white_rounded_blue_corners;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    public void setHeader(@StringRes int resId) {
        mHeader.setText(resId);
    }

    public void setHeader(String header) {
        mHeader.setText(header);
    }

    public void setPharmacy(V2Pharmacy pharmacy) {
        this.pharmacy = pharmacy;
        refreshPrice();
    }

    public void setPrice(PriceOptions price) {
        this.price = price;
        refreshPrice();
    }

    public void setPriceCategory(PriceCategory priceCategory) {
        this.priceCategory = priceCategory;
        refreshPrice();
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        // True picks getSelectedBackground and false picks getDeselectedBackground, so an
        // overriding subclass changes both states through these getters.
        this.setBackgroundResource(selected ? getSelectedBackground() : getDeselectedBackground());
    }
}
