/*
 * One medication within an order. It holds the cancel and fill times, name, form, strength and
 * identifiers, two status fields, the quantity and billing unit, the route, prices with coupons,
 * and whether it is a replacement. Quantity is a double, so it may be fractional.
 */
package com.lanrono.blinkandroid.json.responses;

import java.io.Serializable;
import java.util.List;

public class OrderMedicationResponse implements Serializable {
    public String cancelled_on;
    public String filled_on;
    public String type;
    public String strength_uom;
    public String strength;
    public String dosage_form;
    public String dosage_short_form;
    public String med_name_id;
    public String name;
    public String alternate_name;
    public String med_id;
    public String amp_id;
    public String status;
    public String status2;
    public double quantity;
    public String billing_unit;
    public String route;

    public String price;
    public String unc_price;
    public List<CouponResponse> coupons;
    public String price_with_coupons;

    public boolean is_replacement;
}
