/*
 * One wallet activity entry in the shape the server sends it; every field is nullable, so any key
 * may be missing or null after parsing.
 */
package com.lanrono.blinkandroid.cvo.network.account

import app.types.WalletOperationType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NetworkWalletActivityItem(
    @Json(name = "amount") val amount: WalletPriceAmount?,
    @Json(name = "created_on") val createdOn: String?,
    @Json(name = "id") val id: String?,
    @Json(name = "message") val message: String?,
    @Json(name = "operation") val operation: WalletOperationType?
)
