/*
 * Maps the JSON strings "user" and "phantom" to account types for Moshi.
 */
package app.types

import com.squareup.moshi.Json

enum class AccountType {
    @Json(name = "user") USER,
    @Json(name = "phantom") PHANTOM
}
