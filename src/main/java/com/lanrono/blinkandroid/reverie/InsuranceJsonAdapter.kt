/*
 * Converts Insurance objects to and from JSON objects with snake_case keys, getting one adapter
 * per value kind from the Moshi instance. fromJson stores each recognised key in a local variable
 * and skips unknown keys. It builds the Insurance only after the object is closed, so a missing
 * required field is detected only once the whole object has been read. toJson writes all nine keys
 * in a fixed order, whatever order they arrived in. The options table, the when branches and the
 * toJson key names all list the same keys, which keeps reading and writing symmetric.
 */
package com.lanrono.blinkandroid.reverie

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InsuranceJsonAdapter(moshi: Moshi) : JsonAdapter<Insurance>() {
    /**
     * Position in this list is the index selectName returns, so "is_primary" maps to 0 and
     * "is_verified" to 8; reordering entries without renumbering the when branches would store
     * values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_primary",
            "member_id",
            "rx_bin",
            "rx_group",
            "rx_pcn",
            "plan_name",
            "plan_type",
            "last_eligibility_check",
            "is_verified")

    /**
     * Requested with the primitive boolean type, so it serves only the required isPrimary; the
     * optional isVerified uses the boxed-type adapter further down.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "isPrimary")

    /**
     * Shared by the five required strings memberId, rxBin, rxGroup, rxPcn and planName; the
     * trailing name only labels the lookup.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "memberId")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "planType")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isVerified")

    override fun toString(): String = "GeneratedJsonAdapter(Insurance)"

    override fun fromJson(reader: JsonReader): Insurance {
        // All locals start null, so after the loop null means the key never appeared; for a
        // duplicated key the later value overwrites the earlier one.
        var isPrimary: Boolean? = null
        var memberId: String? = null
        var rxBin: String? = null
        var rxGroup: String? = null
        var rxPcn: String? = null
        var planName: String? = null
        var planType: String? = null
        var lastEligibilityCheck: String? = null
        var isVerified: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required field that is present but JSON null fails here at once with
                // JsonDataException, before the rest of the object is read.
                0 -> isPrimary = booleanAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'isPrimary' was null at ${reader.path}")
                1 -> memberId = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'memberId' was null at ${reader.path}")
                2 -> rxBin = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'rxBin' was null at ${reader.path}")
                3 -> rxGroup = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'rxGroup' was null at ${reader.path}")
                4 -> rxPcn = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'rxPcn' was null at ${reader.path}")
                5 -> planName = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'planName' was null at ${reader.path}")
                // Optional fields accept null, so an explicit null and an absent key both leave
                // the field null and cannot be told apart afterwards.
                6 -> planType = nullableStringAdapter.fromJson(reader)
                7 -> lastEligibilityCheck = nullableStringAdapter.fromJson(reader)
                8 -> isVerified = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked in declaration order, so {"is_primary":true}, which lacks
        // every string field, reports memberId as the missing property.
        return Insurance(
            isPrimary = isPrimary ?: throw JsonDataException("Required property 'isPrimary' missing at ${reader.path}"),
            memberId = memberId ?: throw JsonDataException("Required property 'memberId' missing at ${reader.path}"),
            rxBin = rxBin ?: throw JsonDataException("Required property 'rxBin' missing at ${reader.path}"),
            rxGroup = rxGroup ?: throw JsonDataException("Required property 'rxGroup' missing at ${reader.path}"),
            rxPcn = rxPcn ?: throw JsonDataException("Required property 'rxPcn' missing at ${reader.path}"),
            planName = planName ?: throw JsonDataException("Required property 'planName' missing at ${reader.path}"),
            planType = planType,
            lastEligibilityCheck = lastEligibilityCheck,
            isVerified = isVerified
        )
    }

    override fun toJson(writer: JsonWriter, value: Insurance?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null optional fields are still passed to their adapters; whether the null pair appears
        // in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("is_primary")
        booleanAdapter.toJson(writer, value.isPrimary)
        writer.name("member_id")
        stringAdapter.toJson(writer, value.memberId)
        writer.name("rx_bin")
        stringAdapter.toJson(writer, value.rxBin)
        writer.name("rx_group")
        stringAdapter.toJson(writer, value.rxGroup)
        writer.name("rx_pcn")
        stringAdapter.toJson(writer, value.rxPcn)
        writer.name("plan_name")
        stringAdapter.toJson(writer, value.planName)
        writer.name("plan_type")
        nullableStringAdapter.toJson(writer, value.planType)
        writer.name("last_eligibility_check")
        nullableStringAdapter.toJson(writer, value.lastEligibilityCheck)
        writer.name("is_verified")
        nullableBooleanAdapter.toJson(writer, value.isVerified)
        writer.endObject()
    }
}
