/*
 * Maps the JSON values "Female" and "Male", capitalised as written, for Moshi.
 */
package app.types

import com.squareup.moshi.Json

enum class Gender {
    @Json(name = "Female") FEMALE,
    @Json(name = "Male") MALE
}
