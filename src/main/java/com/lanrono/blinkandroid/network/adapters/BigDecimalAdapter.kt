/*
 * Moshi adapter that reads a JSON string into BigDecimal and writes it back as a plain,
 * non-scientific string.
 */
package com.lanrono.blinkandroid.network.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.math.BigDecimal

class BigDecimalAdapter {
    @FromJson
    fun bigDecimalFromJson(value: String): BigDecimal {
        return BigDecimal(value)
    }
    @ToJson
    fun bigDecimalToJson(value: BigDecimal?) = value?.toPlainString() ?: "0"
}
