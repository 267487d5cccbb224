/*
 * Reads and writes RefillDetails as a JSON object with snake_case keys, using four child adapters
 * from the Moshi instance passed in. fromJson matches each key against the Options table and
 * stores the decoded value in a local variable. It skips unknown keys and builds the data class
 * after the object ends. Only enrolled_in_taltazo must be present and non-null. toJson writes all
 * seven keys in table order and passes null fields to the nullable adapters.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RefillDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<RefillDetails>() {
    /**
     * Each name's position is a case of the when in fromJson, so reordering names without the
     * cases would route values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "consumer_refill_date", "deliver_by_date_delta", "enrolled_in_taltazo",
        "fills_remaining", "last_day_to_make_change_delta", "original_refill_date",
        "refill_state"
    )

    /**
     * Reused for the three string fields: consumer_refill_date, original_refill_date and
     * refill_state.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "consumerRefillDate")

    /**
     * javaObjectType requests the boxed Integer so that a JSON null can decode to null; this
     * adapter is shared by both delta fields.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "deliverByDateDelta")

    /**
     * Built for the primitive boolean type; fromJson still guards its result with unexpectedNull.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "enrolledInTaltazo")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "fillsRemaining")

    override fun fromJson(reader: JsonReader): RefillDetails {
        var consumerRefillDate: String? = null
        var deliverByDateDelta: Int? = null
        // Kept nullable so that, after the loop, null means the key was never read.
        var enrolledInTaltazo: Boolean? = null
        var fillsRemaining: Double? = null
        var lastDayToMakeChangeDelta: Int? = null
        var originalRefillDate: String? = null
        var refillState: String? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> consumerRefillDate = nullableStringAdapter.fromJson(reader)
                1 -> deliverByDateDelta = nullableIntAdapter.fromJson(reader)
                // An explicit JSON null fails here at once with unexpectedNull, unlike the other
                // six fields, which accept null.
                2 -> enrolledInTaltazo = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "enrolledInTaltazo", "enrolled_in_taltazo", reader
                    )
                // Decoded as Double, so a value such as 2.5 is kept without rounding.
                3 -> fillsRemaining = nullableDoubleAdapter.fromJson(reader)
                4 -> lastDayToMakeChangeDelta = nullableIntAdapter.fromJson(reader)
                5 -> originalRefillDate = nullableStringAdapter.fromJson(reader)
                6 -> refillState = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value leaves the reader on the next key, so
                    // fields beyond the seven known ones are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fails with missingProperty naming both the Kotlin and JSON names when
        // enrolled_in_taltazo never appeared.
        return RefillDetails(
            consumerRefillDate = consumerRefillDate,
            deliverByDateDelta = deliverByDateDelta,
            enrolledInTaltazo = enrolledInTaltazo
                ?: throw Util.missingProperty("enrolledInTaltazo", "enrolled_in_taltazo", reader),
            fillsRemaining = fillsRemaining,
            lastDayToMakeChangeDelta = lastDayToMakeChangeDelta,
            originalRefillDate = originalRefillDate,
            refillState = refillState
        )
    }

    override fun toJson(writer: JsonWriter, value_: RefillDetails?) {
        // Null input throws, and the message points callers to nullSafe() for nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("consumer_refill_date")
        nullableStringAdapter.toJson(writer, value_.consumerRefillDate)
        writer.name("deliver_by_date_delta")
        nullableIntAdapter.toJson(writer, value_.deliverByDateDelta)
        writer.name("enrolled_in_taltazo")
        booleanAdapter.toJson(writer, value_.enrolledInTaltazo)
        writer.name("fills_remaining")
        nullableDoubleAdapter.toJson(writer, value_.fillsRemaining)
        writer.name("last_day_to_make_change_delta")
        nullableIntAdapter.toJson(writer, value_.lastDayToMakeChangeDelta)
        writer.name("original_refill_date")
        nullableStringAdapter.toJson(writer, value_.originalRefillDate)
        writer.name("refill_state")
        nullableStringAdapter.toJson(writer, value_.refillState)
        writer.endObject()
    }

    /**
     * The capacity of 35 matches the length of the result, GeneratedJsonAdapter(RefillDetails).
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("RefillDetails").append(')')
    }
}
