/*
 * Converts a SearchCouponRequest to and from a JSON object holding one string member, "code".
 * Reading rejects a missing or null code and skips any other member.
 */
package com.lanrono.blinkandroid.cvo.network.coupon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class SearchCouponRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchCouponRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
            "code")

    override fun fromJson(reader: JsonReader): SearchCouponRequest {
        var code: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws here, so {"code": null} fails as an unexpected null,
                    // while {} fails further down as a missing property.
                    code = stringAdapter.fromJson(reader)
                            ?: throw com.squareup.moshi.internal.Util.unexpectedNull("code", "code", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // code is still null only when no "code" member appeared. If it appeared twice, the last
        // value wins.
        return SearchCouponRequest(
                code = code ?: throw com.squareup.moshi.internal.Util.missingProperty("code", "code", reader)
                )
    }

    override fun toJson(writer: JsonWriter, value: SearchCouponRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.endObject()
    }

    /**
     * Capacity 41 matches the result exactly: 21 prefix characters, 19 for the class name and 1
     * for the parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("SearchCouponRequest").append(')')
    }
}
