/*
 * Reads and writes MdvLocationInfo as a JSON object through Moshi, using one String adapter for
 * three fields and a List<String> adapter for health_systems. fromJson matches names against a
 * fixed option table and fills nullable locals, discarding unrecognised keys with their values. It
 * constructs the object after endObject, so both a null value and a missing key end in an
 * exception. toJson emits the four keys in table order and throws on a null input.
 */
package com.lanrono.blinkandroid.cvo.core.mdv

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MdvLocationInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MdvLocationInfo>() {

    /**
     * These positions must match cases 0 to 3 in fromJson, since selectName reports a match by
     * index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "city", "health_systems", "state_code", "zip_code"
    )

    /**
     * This adapter is shared by city, state_code and zip_code.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "city")

    /**
     * Types.newParameterizedType is needed because List<String> has no single Class that Moshi
     * could use to find the element adapter.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "healthSystems"
        )

    override fun fromJson(reader: JsonReader): MdvLocationInfo {
        var city: String? = null
        var healthSystems: List<String>? = null
        var stateCode: String? = null
        var zipCode: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> city = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("city", "city", reader)
                // An empty array is accepted here; only a JSON null is rejected.
                1 -> healthSystems = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("healthSystems", "health_systems", reader)
                2 -> stateCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("stateCode", "state_code", reader)
                3 -> zipCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("zipCode", "zip_code", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Without skipValue the reader would stay on the unknown value and the next
                    // hasNext/selectName step would fail.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each check throws missingProperty naming both the Kotlin property and the JSON key, e.g.
        // "zipCode" and "zip_code".
        return MdvLocationInfo(
            city = city ?: throw Util.missingProperty("city", "city", reader),
            healthSystems = healthSystems
                ?: throw Util.missingProperty("healthSystems", "health_systems", reader),
            stateCode = stateCode
                ?: throw Util.missingProperty("stateCode", "state_code", reader),
            zipCode = zipCode
                ?: throw Util.missingProperty("zipCode", "zip_code", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MdvLocationInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("city")
        stringAdapter.toJson(writer, value.city)
        writer.name("health_systems")
        listOfStringAdapter.toJson(writer, value.healthSystems)
        writer.name("state_code")
        stringAdapter.toJson(writer, value.stateCode)
        writer.name("zip_code")
        stringAdapter.toJson(writer, value.zipCode)
        writer.endObject()
    }

    /**
     * 37 is exactly the result's length: 21 for the prefix, 15 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("MdvLocationInfo").append(')')
    }
}
