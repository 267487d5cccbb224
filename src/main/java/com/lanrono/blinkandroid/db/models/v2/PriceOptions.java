package com.lanrono.blinkandroid.db.models.v2;

import java.io.Serializable;

/**
 * One price a medication can be pinned at (the pin dialogs' options): the price's id, its amount
 * and the amount as shown.
 */
public class PriceOptions implements Serializable {

    private final String priceId;
    private final Float price;
    private final String displayPrice;

    public PriceOptions(String priceId, Float price, String displayPrice) {
        this.priceId = priceId;
        this.price = price;
        this.displayPrice = displayPrice;
    }

    public String getPriceId() {
        return priceId;
    }

    public Float getPrice() {
        return price;
    }

    public String getDisplayPrice() {
        return displayPrice;
    }
}
