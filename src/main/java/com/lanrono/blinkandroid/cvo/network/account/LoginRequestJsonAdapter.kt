/*
 * Converts LoginRequest to and from JSON objects with Moshi. fromJson matches each name against a
 * fixed options table, sends string values to a nullable string adapter and the flag to a boolean
 * adapter, and builds the object only after the closing brace. toJson writes all five properties
 * in a fixed order under the same names. The four string fields accept absence or null, while a
 * missing or null remember_device is rejected.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```kotlin
 * GeneratedJsonAdapter(LoginRequest)
 * ```
 */
class LoginRequestJsonAdapter(moshi: Moshi) : JsonAdapter<LoginRequest>() {
	/**
	 * selectName returns indices 0 to 4 in this order, so the when branches in fromJson must stay
	 * aligned with it.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("code", "transaction_id", "email",
			"password", "remember_device")

	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(),
			"code")

	private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, setOf(),
			"rememberDevice")

	public override fun fromJson(reader: JsonReader): LoginRequest {
		var code: String? = null
		var transactionId: String? = null
		var email: String? = null
		var password: String? = null
		var rememberDevice: kotlin.Boolean? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> code = nullableStringAdapter.fromJson(reader)
				1 -> transactionId = nullableStringAdapter.fromJson(reader)
				2 -> email = nullableStringAdapter.fromJson(reader)
				3 -> password = nullableStringAdapter.fromJson(reader)
				// An explicit JSON null throws here instead of being stored, because
				// rememberDevice has no nullable form.
				4 -> rememberDevice = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rememberDevice",
						"remember_device", reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Building after endObject lets fields arrive in any order; an absent remember_device
		// reaches missingProperty.
		return LoginRequest(
				code = code,
				transactionId = transactionId,
				email = email,
				password = password,
				rememberDevice = rememberDevice ?: throw Util.missingProperty("rememberDevice",
						"remember_device", reader)
		)
	}

	public override fun toJson(writer: JsonWriter, value_: LoginRequest?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("code")
		nullableStringAdapter.toJson(writer, value_.code)
		writer.name("transaction_id")
		nullableStringAdapter.toJson(writer, value_.transactionId)
		writer.name("email")
		nullableStringAdapter.toJson(writer, value_.email)
		writer.name("password")
		nullableStringAdapter.toJson(writer, value_.password)
		writer.name("remember_device")
		booleanAdapter.toJson(writer, value_.rememberDevice)
		writer.endObject()
	}

	override fun toString(): kotlin.String {
		// Capacity 34 is the exact length: 21 characters of prefix, 12 of class name and 1 closing
		// parenthesis.
		return buildString(capacity = 34) {
			append("GeneratedJsonAdapter(").append("LoginRequest").append(')')
		}
	}
}
