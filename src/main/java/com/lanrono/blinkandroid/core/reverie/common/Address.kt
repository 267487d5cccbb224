/*
 * Models a postal address read from JSON, where address_2 and name may be null or absent and the
 * other four fields are required.
 */
package com.lanrono.blinkandroid.core.reverie.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Address(
	@Json(name = "address_1")
	val address1: String,
	@Json(name = "address_2")
	val address2: String?,
	@Json(name = "city")
	val city: String,
	@Json(name = "name")
	val name: String?,
	@Json(name = "state")
	val state: String,
	@Json(name = "zip_code")
	val zipCode: String,
)
