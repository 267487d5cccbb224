package com.lanrono.blinkandroid.db.models.v2;

import java.io.Serializable;

/**
 * A price embedded with a column prefix (price_, base_price_, price_with_coupons_): its id, raw
 * amount and display text, each of which may be null.
 */
public class V2BasePrice implements Serializable {

    public String id;
    public Float raw;
    public String formatted;

    public V2BasePrice(String id, Float raw, String formatted) {
        this.id = id;
        this.raw = raw;
        this.formatted = formatted;
    }
}
