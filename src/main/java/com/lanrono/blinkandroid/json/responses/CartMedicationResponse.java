/*
 * Describes one medication line in a cart, with its strength, form, quantity, prices, coupons and
 * autopay data. getDescription joins the strength, the quantity, the unit or form, and the route
 * into one line. The two type checks compare type against fixed strings.
 */
package com.lanrono.blinkandroid.json.responses;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class CartMedicationResponse implements Serializable {
    public String type;
    public String strength_uom;
    public String strength;
    public String dosage_form;
    public String dosage_short_form;
    public String med_name_id;
    public String name;
    public String alternate_name;
    public String med_id;
    public double quantity;
    public String billing_unit;
    public String route;
    public String warning;

    public String price;
    public String unc_price;
    public List<CouponResponse> coupons;
    public String coupon_applied_amount;
    public String price_with_coupons;
    public AutoPayInfoResponse autopay;

    /**
     * Example: strength "10", strength_uom "mg", quantity 30.0, billing_unit "each", dosage_form
     * "tablet" and route "oral" give "10 mg, 30 tablet, oral".
     */
    public String getDescription() {
        StringBuilder sb = new StringBuilder();

        if (!TextUtils.isEmpty(strength)) {
            sb.append(strength).append(' ').append(strength_uom);
        }

        // The comma is added only when strength was written. With no strength the text starts
        // directly with the quantity, as in "30 tablet".
        if (sb.length() > 0) {
            sb.append(", ");
        }

        // Whole numbers print without a decimal, so 2.0 prints as "2". The infinity check keeps
        // infinite values on the double path, where they print as "Infinity".
        if (quantity == Math.floor(quantity) && !Double.isInfinite(quantity)) {
            sb.append((int) quantity);
        } else {
            sb.append(quantity);
        }

        sb.append(' ');

        // Grams and milliliters replace the dosage form. Any other unit, including null, falls
        // back to dosage_form, which StringBuilder prints as "null" if it is unset.
        if ("grams".equals(billing_unit)) {
            sb.append("grams");
        } else if ("milliliters".equals(billing_unit)) {
            sb.append("milliliters");
        } else {
            sb.append(dosage_form);
        }

        if (!TextUtils.isEmpty(route)) {
            sb.append(", ").append(route);
        }
        return sb.toString();
    }

    public boolean isTypeBrand() {
        return "brand".equals(this.type);
    }
    public boolean isTypeBrandOnly() {
        return "brand_only".equals(this.type);
    }

}
