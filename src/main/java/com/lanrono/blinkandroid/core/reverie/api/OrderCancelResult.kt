/*
 * Holds a nullable refunded amount and an all-cancelled flag, mapped from snake_case JSON names.
 */
package com.lanrono.blinkandroid.core.reverie.api

import com.squareup.moshi.Json

data class OrderCancelResult(
  @Json(name = "refunded_amount") val refundedAmount: Double?,
  @Json(name = "all_items_cancelled") val allItemsCancelled: Boolean?
)
