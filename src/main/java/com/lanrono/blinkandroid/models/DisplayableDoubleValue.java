/*
 * Pairs a Double value with the text to display for it; nothing keeps the two in step, and with no
 * equals or hashCode of its own, two instances are equal only when they are the same object.
 */
package com.lanrono.blinkandroid.models;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class DisplayableDoubleValue implements Serializable {
    @Json(name = "value")
    private Double value = null;
    @Json(name = "display_value")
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
