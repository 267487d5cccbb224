/*
 * Maps JSON "credit" and "debit"; NetworkModule registers a dedicated enum adapter for it.
 */
package app.types

import com.squareup.moshi.Json

enum class WalletOperationType {
    @Json(name = "credit") CREDIT,
    @Json(name = "debit") DEBIT
}
