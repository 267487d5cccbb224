package com.lanrono.blinkandroid.json;

import java.io.Serializable;

/**
 * One purchasable quantity of a dosage with its prices. Exactly which entry is the default is
 * signalled by is_default. The quantity is a double; DosagesResponse shows whole values without
 * the decimal part.
 */
public class QuantitiesMapResponse implements Serializable {
    public String discount_amount;
    public String estimated_price;
    public boolean is_default;
    public String original_price;
    public String price;
    public double quantity;
    public String unc_price;

    /**
     * Lists every field, so logged output shows all prices.
     */
    @Override
    public String toString() {
        return "QuantitiesMapResponse{" +
                "discount_amount='" + discount_amount + '\'' +
                ", estimated_price='" + estimated_price + '\'' +
                ", is_default=" + is_default +
                ", original_price='" + original_price + '\'' +
                ", price='" + price + '\'' +
                ", quantity=" + quantity +
                ", unc_price='" + unc_price + '\'' +
                '}';
    }
}
