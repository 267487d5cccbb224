/*
 * Reads and writes SettingsResponse by delegating the android object to a ForceUpgradeResponse
 * adapter and the common object to a CommonSettingsResponse adapter. Neither property has a
 * default, so fromJson needs no mask or reflective constructor. A missing key simply leaves its
 * local null, which the nullable constructor parameters accept. toJson always emits both keys in
 * options order.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SettingsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SettingsResponse>() {
    /**
     * Index 0 is android and index 1 is common; the when branches below rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("android", "common")

    /**
     * The nested adapter is resolved from the Moshi instance at construction, so that type must be
     * known to it.
     */
    private val nullableForceUpgradeResponseAdapter: JsonAdapter<ForceUpgradeResponse?> =
            moshi.adapter<ForceUpgradeResponse?>(ForceUpgradeResponse::class.java, emptySet(),
            "forceUpgradeResponse")

    private val nullableCommonSettingsResponseAdapter: JsonAdapter<CommonSettingsResponse?> =
            moshi.adapter<CommonSettingsResponse?>(CommonSettingsResponse::class.java, emptySet(),
            "commonSettingsResponse")

    override fun toString(): String = "GeneratedJsonAdapter(SettingsResponse)"

    override fun fromJson(reader: JsonReader): SettingsResponse {
        reader.beginObject()
        var forceUpgradeResponse: ForceUpgradeResponse? = null
        var commonSettingsResponse: CommonSettingsResponse? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key appears twice, the later value overwrites the earlier one.
                0 -> forceUpgradeResponse = nullableForceUpgradeResponseAdapter.fromJson(reader)
                1 -> commonSettingsResponse = nullableCommonSettingsResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject is needed to consume the closing brace before building the result.
        reader.endObject()
        // Keys absent from the JSON arrive here as null, the same as an explicit null.
        return SettingsResponse(
            forceUpgradeResponse = forceUpgradeResponse,
            commonSettingsResponse = commonSettingsResponse
        )
    }

    override fun toJson(writer: JsonWriter, value_: SettingsResponse?) {
        // Non-null only; nullable values need a nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("android")
        nullableForceUpgradeResponseAdapter.toJson(writer, value_.forceUpgradeResponse)

        writer.name("common")
        nullableCommonSettingsResponseAdapter.toJson(writer, value_.commonSettingsResponse)

        writer.endObject()
    }
}
