/*
 * Plain value holding a brand's full and short names; it is embedded in V2Pharmacy, so both fields
 * become Pharmacy columns.
 */
package com.lanrono.blinkandroid.db.models.v2;

import java.io.Serializable;

public class V2PharmacyBrand implements Serializable {

    public String brandName;

    public String shortName;

    public V2PharmacyBrand(String brandName, String shortName) {
        this.brandName = brandName;
        this.shortName = shortName;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getShortName() {
        return shortName;
    }
}
