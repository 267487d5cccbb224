/*
 * Cart contents and totals, with every money amount kept as a string.
 * reimbursement_consent_required is a primitive, so it reads false when the key is absent and,
 * through NullPrimitiveAdapter, when the value is null.
 */
package com.lanrono.blinkandroid.json.responses;

import java.io.Serializable;
import java.util.List;

public class GetMobileCartResponse implements Serializable {
    public List<CouponResponse> coupons;
    public List<CartMedicationResponse> medications;
    public String subtotal;
    public String total;
    public String total_without_wallet;
    public String medications_price_total;
    public String wallet_charge_amount;
    public String dropped_payment_amount;
    public String dropped_payment_amount_without_wallet;
    public boolean reimbursement_consent_required;
    public String reimbursement_consent_message;
}
