/*
 * Wraps the list of wallet activity items found under the JSON key activity_items.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WalletTransactions(
  @Json(name = "activity_items") val activityItems: List<NetworkWalletActivityItem>
)
