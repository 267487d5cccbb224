/*
 * An order with its money totals as strings, the applied coupons, card payments and refunds, the
 * id, the creation time, and the medications it contains.
 */
package com.lanrono.blinkandroid.json.responses;

import java.io.Serializable;
import java.util.List;

public class OrderResponse implements Serializable {
    public String subtotal;
    public String total;
    public String wallet_charge_amount;
    public String dropped_payment_amount;
    public String medications_price_total;

    public List<CouponResponse> coupons;

    public List<CardPaymentsRefundsResponse> card_payments_refunds;

    public String id;
    public String created_on;

    public List<OrderMedicationResponse> medications;
}
