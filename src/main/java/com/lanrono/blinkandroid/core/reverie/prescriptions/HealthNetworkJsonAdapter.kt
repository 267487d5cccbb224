/*
 * Maps a JSON object with name and asset_logo to a HealthNetwork and back, where both values are
 * required strings. One non-null String adapter serves both keys.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HealthNetworkJsonAdapter(moshi: Moshi) : JsonAdapter<HealthNetwork>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name",
            "asset_logo")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "name")

    override fun toString(): String = "GeneratedJsonAdapter(HealthNetwork)"

    /**
     * Two failure paths keep the fields non-null: a key present with a null value throws inside
     * the loop, and a key never seen throws after endObject.
     */
    override fun fromJson(reader: JsonReader): HealthNetwork {
        var name: String? = null
        var assetLogo: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> assetLogo = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("assetLogo", "asset_logo", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example {"name":"x"} gets through the loop but throws here for assetLogo, reporting
        // the JSON name asset_logo.
        return HealthNetwork(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                assetLogo = assetLogo ?: throw Util.missingProperty("assetLogo", "asset_logo",
                reader)
        )
    }

    /**
     * Writes name, then asset_logo; both come from non-null properties, so neither value needs
     * null handling.
     */
    override fun toJson(writer: JsonWriter, value_: HealthNetwork?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("asset_logo")
        stringAdapter.toJson(writer, value_.assetLogo)
        writer.endObject()
    }
}
