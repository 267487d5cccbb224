package com.lanrono.blinkandroid.db.models.v2;

import java.io.Serializable;

/**
 * A medication's pinnable prices, one per category; a category the medication has no price in is
 * null.
 */
public class MedicationPriceInfo implements Serializable {

    private final PriceOptions edlpPrice;
    private final PriceOptions localPrice;
    private final PriceOptions deliveryPrice;

    public MedicationPriceInfo(PriceOptions edlpPrice, PriceOptions localPrice, PriceOptions deliveryPrice) {
        this.edlpPrice = edlpPrice;
        this.localPrice = localPrice;
        this.deliveryPrice = deliveryPrice;
    }

    public PriceOptions getEdlpPrice() {
        return edlpPrice;
    }

    public PriceOptions getLocalPrice() {
        return localPrice;
    }

    public PriceOptions getDeliveryPrice() {
        return deliveryPrice;
    }
}
