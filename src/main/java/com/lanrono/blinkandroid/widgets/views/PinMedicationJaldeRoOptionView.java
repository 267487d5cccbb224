/*
 * Pin-medication option with its own layout and background. Its refreshPrice runs the base refresh
 * first, then replaces the logo, header and detail to show free delivery or free pickup. The
 * delivery category shows the pharmacy detail block and hides the text line. Other categories show
 * a text line that names the chosen pharmacy when the category is local and a pharmacy with a
 * location is set, and any participating pharmacy otherwise. Both setHeader overloads do nothing,
 * so only refreshPrice writes the header.
 */
package com.lanrono.blinkandroid.widgets.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.common.PriceCategory;
import com.lanrono.blinkandroid.util.AddressFormatUtil;

public class PinMedicationJaldeRoOptionView extends PinMedicationOptionView {

    @BindView(R.id.pin_medication_pharmacy_detail)
    View mPharmacyDetail;
    @BindView(R.id.pin_medication_detail)
    TextView mPinMedicationDetail;
    @BindView(R.id.pin_medication_logo)
    ImageView mPinMedicationLogo;

    public PinMedicationJaldeRoOptionView(Context context) {
        super(context);
    }

    public PinMedicationJaldeRoOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinMedicationJaldeRoOptionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void refreshPrice() {
        // The base refresh runs first so the changes below override whatever it set on the shared
        // fields.
        super.refreshPrice();
        boolean delivery = priceCategory == PriceCategory.delivery;
        boolean smartPharma = priceCategory == PriceCategory.local;
        mPinMedicationLogo.setImageResource(delivery ? R.drawable.ic_delivery : R.drawable.ic_pharmacy);
        mHeader.setText(delivery ? R.string.blink_free_delivery : R.string.blink_free_pickup);

        String detailText = getResources().getString(R.string.any_participating_pharmacy);
        if (!delivery) {
            // For example, local with a pharmacy and a location fills pin_medication_bsd with its
            // name and location string. Local without a pharmacy, magic and edlp keep the default
            // text.
            if (smartPharma && (getPharmacy() != null) && (getPharmacy().getLocation() != null)) {
                detailText = getResources().getString(R.string.pin_medication_bsd, getPharmacy().getName(), AddressFormatUtil.getPharmacyLocationString(getPharmacy().getLocation()));
            }
            mPinMedicationDetail.setText(detailText);
        } else {
            mPinMedicationDetail.setText(null);
        }

        mPinMedicationDetail.setVisibility(delivery ? View.GONE : View.VISIBLE);
        mPharmacyDetail.setVisibility(delivery ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getContentLayout() {
        return R.layout.layout_pin_option_my_meds;
    }

    @Override
    public int getDeselectedBackground() {
        return R.drawable.white_rounded_gray_corners;
    }

    @Override
    public void setHeader(int headerId) {
        //do nothing - don't use the header field
    }

    @Override
    public void setHeader(String header) {
        //do nothing - don't use the header field
    }


}
