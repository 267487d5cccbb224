/*
 * Lists the price choices, each pairing the value Moshi reads and writes through its @Json name
 * with a label for display.
 */
package com.lanrono.blinkandroid.models.reverie

import com.squareup.moshi.Json
import java.io.Serializable
import java.util.Locale

enum class PriceType(val value: String, val displayValue: String) : Serializable {
    @Json(name = "insured") Insured("insured", "Insurance"),
    @Json(name = "blink") Blink("blink", "Blink Price"),
    @Json(name = "coupon") Coupon("coupon", "Coupon");
    companion object {
        @JvmStatic
        fun getPriceType(value: String?) = values().find {
            // The input is lowercased with the root locale, so "BLINK" finds Blink. A null or
            // unmatched value yields null.
            it.value == value?.toLowerCase(Locale.ROOT)
        }
    }
}
