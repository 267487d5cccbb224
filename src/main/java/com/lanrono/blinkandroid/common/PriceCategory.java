package com.lanrono.blinkandroid.common;

/**
 * Price category of a medication price; the constant names are the wire values.
 */
public enum PriceCategory {
    edlp,
    local,
    delivery,
    retail,
    magic
}
