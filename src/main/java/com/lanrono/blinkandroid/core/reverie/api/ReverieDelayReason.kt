/*
 * Delay reason sent as a required code plus optional text, with a helper that folds codes into a
 * fixed set.
 */
package com.lanrono.blinkandroid.core.reverie.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReverieDelayReason(
    val code: String,
    val content: String?,
) {
    companion object {
        /**
         * The match is case-sensitive: "LACK_QTY" or null returns "other".
         */
        fun normalizeCode(code: String?): String {
            return when (code) {
                "lack_qty" -> "lack_qty"
                "excess_qty" -> "excess_qty"
                "away_for_delivery" -> "away_for_delivery"
                else -> "other"
            }
        }
    }
}
