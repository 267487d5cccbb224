/*
 * Pairs a price's preformatted display text with its numeric raw value, decoded by Moshi from
 * display_value and raw_value, and either one may be null on its own.
 */
package com.lanrono.blinkandroid.models;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class WalletPriceAmount implements Serializable {
    @Json(name = "display_value") private String displayValue = null;
    /**
     * A boxed Float, so a missing raw_value stays null instead of becoming 0.
     */
    @Json(name = "raw_value") private Float rawValue = null;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || WalletPriceAmount.class != o.getClass()) return false;
        WalletPriceAmount walletPriceAmount = (WalletPriceAmount) o;
        return (this.displayValue == null ? walletPriceAmount.displayValue == null :
                this.displayValue.equals(walletPriceAmount.displayValue))
                && (this.rawValue == null ? walletPriceAmount.rawValue == null :
                this.rawValue.equals(walletPriceAmount.rawValue));
    }

    public String getDisplayValue() {
        return displayValue;
    }

    public Float getRawValue() {
        return rawValue;
    }

    @Override
    public int hashCode() {
        // With both fields null this gives 17*31*31 = 16337.
        int result = 17;
        result = 31 * result + (displayValue == null ? 0 : displayValue.hashCode());
        result = 31 * result + (rawValue == null ? 0 : rawValue.hashCode());
        return result;
    }

    public void setDisplayValue(String displayValue) {
        this.displayValue = displayValue;
    }

    public void setRawValue(Float rawValue) {
        this.rawValue = rawValue;
    }

    @Override
    public String toString() {
        // The raw value prints with Float's own formatting, so 2.5f prints as 2.5 and null prints
        // as null.
        return "class WalletPriceAmount {\n" +
                "  displayValue: " + displayValue + "\n" +
                "  rawValue: " + rawValue + "\n" +
                "}\n";
    }
}
