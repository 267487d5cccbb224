package com.lanrono.blinkandroid.models;

import j.k.a.g_2;

import java.io.Serializable;

/**
 * Numeric value paired with the display text sent alongside it; the two are stored independently
 * and never checked against each other.
 */
public class DisplayableDoubleValue implements Serializable {
    @g_2(name = "value")
    private Double value = null;
    @g_2(name = "display_value")
    private String displayValue = null;

    public String getDisplayValue() {
        return displayValue;
    }

    public Double getValue() {
        return value;
    }

    public void setDisplayValue(String displayValue) {
        this.displayValue = displayValue;
    }

    public void setValue(Double value) {
        this.value = value;
    }
}
