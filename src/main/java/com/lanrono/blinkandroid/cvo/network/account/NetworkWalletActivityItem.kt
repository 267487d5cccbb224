package com.lanrono.blinkandroid.cvo.network.account

import app.types.WalletOperationType
import hh.Json
import hh.JsonClass

/**
 * All five fields are nullable, so a response missing any key still parses.
 */
@JsonClass(generateAdapter = true)
data class NetworkWalletActivityItem(
    @Json("amount") val amount: WalletPriceAmount?,
    @Json("created_on") val createdOn: String?,
    @Json("id") val id: String?,
    @Json("message") val message: String?,
    @Json("operation") val operation: WalletOperationType?
)
