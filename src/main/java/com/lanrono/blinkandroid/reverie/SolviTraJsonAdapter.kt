/*
 * Maps SolviTra to and from a flat JSON object with keys blink, coupon, error and insured, all
 * handled by one nullable string adapter. Unknown keys are skipped and nothing is required, so
 * reading never fails on a missing field; writing emits all four keys in a fixed order.
 */
package com.lanrono.blinkandroid.reverie

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes SolviTra; all four fields are optional strings, so an empty object yields a
 * SolviTra with every field null.
 */
class SolviTraJsonAdapter(moshi: Moshi) : JsonAdapter<SolviTra>() {
    /**
     * Index order here must match the when branches: blink 0, coupon 1, error 2, insured 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("blink",
            "coupon",
            "error",
            "insured")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "blink")

    override fun toString(): String = "GeneratedJsonAdapter(SolviTra)"

    /**
     * A repeated key keeps its last value, e.g. {"coupon":"a","coupon":"b"} gives coupon = "b".
     */
    override fun fromJson(reader: JsonReader): SolviTra {
        var blink: String? = null
        var coupon: String? = null
        var error: String? = null
        var insured: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> blink = nullableStringAdapter.fromJson(reader)
                1 -> coupon = nullableStringAdapter.fromJson(reader)
                2 -> error = nullableStringAdapter.fromJson(reader)
                3 -> insured = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SolviTra(
            blink = blink,
            coupon = coupon,
            error = error,
            insured = insured
        )
    }

    override fun toJson(writer: JsonWriter, value: SolviTra?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields go to the nullable adapter, so with serializeNulls off their keys are
        // dropped, and reading the output back still yields null for them.
        writer.beginObject()
        writer.name("blink")
        nullableStringAdapter.toJson(writer, value.blink)
        writer.name("coupon")
        nullableStringAdapter.toJson(writer, value.coupon)
        writer.name("error")
        nullableStringAdapter.toJson(writer, value.error)
        writer.name("insured")
        nullableStringAdapter.toJson(writer, value.insured)
        writer.endObject()
    }
}
