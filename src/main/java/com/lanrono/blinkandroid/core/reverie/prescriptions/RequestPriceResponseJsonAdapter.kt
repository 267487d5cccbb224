/*
 * Converts RequestPriceResponse to and from a JSON object whose two keys both hold nullable
 * CopyItem values, so one child adapter from Moshi serves both. fromJson accepts missing, null or
 * unknown keys without failing and leaves absent ones null. toJson writes both keys in a fixed
 * order.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RequestPriceResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RequestPriceResponse>() {
    /**
     * Index 0 maps to jaldeRoFillInfo and index 1 to solviTraFillInfo in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "my_meds_fill_info", "med_details_fill_info"
    )

    private val nullableCopyItemAdapter: JsonAdapter<CopyItem?> =
        moshi.adapter(CopyItem::class.java, emptySet(), "jaldeRoFillInfo")

    override fun fromJson(reader: JsonReader): RequestPriceResponse {
        var jaldeRoFillInfo: CopyItem? = null
        var solviTraFillInfo: CopyItem? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> jaldeRoFillInfo = nullableCopyItemAdapter.fromJson(reader)
                1 -> solviTraFillInfo = nullableCopyItemAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // There are no required fields, so an empty object {} yields both properties as null.
        return RequestPriceResponse(
            jaldeRoFillInfo = jaldeRoFillInfo,
            solviTraFillInfo = solviTraFillInfo
        )
    }

    override fun toJson(writer: JsonWriter, value_: RequestPriceResponse?) {
        // Null input throws, and the message points callers to nullSafe() for nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("my_meds_fill_info")
        nullableCopyItemAdapter.toJson(writer, value_.jaldeRoFillInfo)
        writer.name("med_details_fill_info")
        nullableCopyItemAdapter.toJson(writer, value_.solviTraFillInfo)
        writer.endObject()
    }

    /**
     * The capacity of 42 matches the length of the result,
     * GeneratedJsonAdapter(RequestPriceResponse).
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("RequestPriceResponse").append(')')
    }
}
