/*
 * Converts VerifiedAddress to and from a JSON object with the keys street, city, state and
 * zip_code. fromJson makes one pass over the object. It matches each name against the options
 * table by position, reads the value with one shared nullable String adapter, and skips any name
 * that matches nothing (selectName returns -1). toJson writes the same four keys in fixed order.
 * Since every property is nullable, a key that is absent or null in the input leaves its property
 * null, and a null property is written as JSON null.
 */
package com.lanrono.blinkandroid.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class VerifiedAddressJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VerifiedAddress>() {
    /**
     * The order of these names fixes the indices that selectName returns in fromJson: street is 0
     * and zip_code is 3. Reordering the names without changing the when branches would put values
     * into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("street", "city", "state",
            "zip_code")

    /**
     * One adapter serves all four fields because each is a nullable String. The last argument
     * names the property that Moshi reports in error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "street")

    override fun fromJson(reader: JsonReader): VerifiedAddress {
        var street: String? = null
        var city: String? = null
        var state: String? = null
        var zipCode: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> street = nullableStringAdapter.fromJson(reader)
                1 -> city = nullableStringAdapter.fromJson(reader)
                2 -> state = nullableStringAdapter.fromJson(reader)
                3 -> zipCode = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VerifiedAddress(
                street = street,
                city = city,
                state = state,
                zipCode = zipCode
        )
    }

    override fun toJson(writer: JsonWriter, value: VerifiedAddress?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("street")
        nullableStringAdapter.toJson(writer, value.street)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value.city)
        writer.name("state")
        nullableStringAdapter.toJson(writer, value.state)
        writer.name("zip_code")
        nullableStringAdapter.toJson(writer, value.zipCode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"VerifiedAddress"})"
}
