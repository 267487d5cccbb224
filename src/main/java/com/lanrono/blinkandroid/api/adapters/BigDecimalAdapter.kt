/*
 * Lets Moshi read BigDecimal values from JSON strings and write them back as plain, non-exponent
 * strings, with null written as "0".
 */
package com.lanrono.blinkandroid.api.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.math.BigDecimal

class BigDecimalAdapter {
	@FromJson
	fun bigDecimalFromJson(value: String) = BigDecimal(value)

	@ToJson
	fun bigDecimalToJson(decimal: BigDecimal?) = decimal?.toPlainString() ?: "0"
}
