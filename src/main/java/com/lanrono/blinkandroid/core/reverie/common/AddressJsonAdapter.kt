/*
 * Reads and writes Address as a JSON object with snake_case keys. fromJson puts each known key
 * into a local nullable and skips unknown keys. It checks the required fields only after the
 * object closes. toJson writes all six keys in a fixed order. One non-null String adapter serves
 * the four required fields, and one nullable adapter serves the two optional ones.
 */
package com.lanrono.blinkandroid.core.reverie.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AddressJsonAdapter(
	moshi: Moshi,
) : JsonAdapter<Address>() {
	/**
	 * The index of each name here is its branch number in the when in fromJson, so reordering this
	 * list needs the same change there.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("address_1", "address_2", "city",
			"name", "state", "zip_code")
	private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
			emptySet(), "address1")
	private val nullableStringAdapter: JsonAdapter<String?> =
			moshi.adapter<String?>(String::class.java, emptySet(), "address2")

	override fun fromJson(reader: JsonReader): Address {
		reader.beginObject()
		var address1: String? = null
		var address2: String? = null
		var city: String? = null
		var name: String? = null
		var state: String? = null
		var zipCode: String? = null
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> address1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address1",
						"address_1", reader)

				// An explicit null and a missing key both leave address2 null, and neither raises
				// an error.
				1 -> address2 = nullableStringAdapter.fromJson(reader)
				2 -> city = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city", "city", reader)
				3 -> name = nullableStringAdapter.fromJson(reader)
				4 -> state = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
				5 -> zipCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zipCode", "zip_code", reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// A required key that never appeared throws missingProperty here; for example, an object
		// with only city, state and zip_code fails on address1.
		return Address(
				address1 = address1 ?: throw Util.missingProperty("address1", "address_1", reader),
				address2 = address2,
				city = city ?: throw Util.missingProperty("city", "city", reader),
				name = name,
				state = state ?: throw Util.missingProperty("state", "state", reader),
				zipCode = zipCode ?: throw Util.missingProperty("zipCode", "zip_code", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value: Address?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("address_1")
		stringAdapter.toJson(writer, value.address1)
		writer.name("address_2")
		// Whether a null address2 is written as null or left out follows the writer's
		// serializeNulls setting.
		nullableStringAdapter.toJson(writer, value.address2)
		writer.name("city")
		stringAdapter.toJson(writer, value.city)
		writer.name("name")
		nullableStringAdapter.toJson(writer, value.name)
		writer.name("state")
		stringAdapter.toJson(writer, value.state)
		writer.name("zip_code")
		stringAdapter.toJson(writer, value.zipCode)
		writer.endObject()
	}

	override fun toString(): String = buildString(29) {
		append("GeneratedJsonAdapter(").append("Address").append(')')
	}
}
