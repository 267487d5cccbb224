/*
 * Holds one money amount both as formatted text and as a numeric Float, and V2WalletBalance embeds
 * it three times. Either field may be null. equals and hashCode handle nulls on both sides and
 * compare the Float with Float.equals.
 */
package com.lanrono.blinkandroid.db.models.v2;

public class V2WalletValue {
    private String displayValue = null;
    /**
     * Boxed Float, so a missing amount can stay null; Float.equals compares bit patterns, which
     * makes 0.0f and -0.0f unequal and NaN equal to NaN.
     */
    private Float rawValue = null;

    public V2WalletValue(String displayValue, Float rawValue) {
        this.displayValue = displayValue;
        this.rawValue = rawValue;
    }

    public String getDisplayValue() {
        return displayValue;
    }

    public void setDisplayValue(String displayValue) {
        this.displayValue = displayValue;
    }

    public Float getRawValue() {
        return rawValue;
    }

    public void setRawValue(Float rawValue) {
        this.rawValue = rawValue;
    }

    @Override
    public String toString() {
        return "V2WalletValue{" +
                "displayValue='" + displayValue + '\'' +
                ", rawValue='" + rawValue + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        V2WalletValue that = (V2WalletValue) o;

        if (displayValue != null ? !displayValue.equals(that.displayValue) : that.displayValue != null)
            return false;
        return rawValue != null ? rawValue.equals(that.rawValue) : that.rawValue == null;

    }

    @Override
    public int hashCode() {
        int result = displayValue != null ? displayValue.hashCode() : 0;
        result = 31 * result + (rawValue != null ? rawValue.hashCode() : 0);
        return result;
    }
}
