/*
 * Converts a ReverieItemDetail to and from a JSON object. fromJson reads the object in one pass,
 * mapping each key to an index through options and reading its value with one of the adapters
 * built from the given Moshi. It then builds the data class and throws for any required key it
 * never saw. toJson writes all ten keys in a fixed order with the same adapters. Required String
 * fields share one String adapter and reject null at each read.
 */
package com.lanrono.blinkandroid.core.reverie.api

import com.lanrono.blinkandroid.core.reverie.common.BoxWarning
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [[ReverieItemDetail]]을 JSON 객체와 상호 변환합니다.
 */
class ReverieItemDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReverieItemDetail>() {
    /**
     * Index order is the contract for selectName: med_id gives 1 and box_warning gives 9, matching
     * the when branches in fromJson, so inserting a key means renumbering every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "med_id",
        "quantity",
        "description",
        "retail_price",
        "med_name",
        "med_name_id",
        "rxos_prescription_id",
        "survey_id",
        "box_warning"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    /**
     * Same String lookup as nullableStringAdapter, so each required read adds its own ?: throw to
     * reject null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "med_id"
    )

    /**
     * javaObjectType requests boxed Float so a JSON null can become a Kotlin null;
     * nullableIntAdapter does the same for Int.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(
        Float::class.javaObjectType,
        emptySet(),
        "retailPrice"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "surveyId"
    )

    private val nullableBoxWarningAdapter: JsonAdapter<BoxWarning?> = moshi.adapter(
        BoxWarning::class.java,
        emptySet(),
        "boxWarning"
    )

    /**
     * 리더로부터 [[ReverieItemDetail]]을 역직렬화합니다.
     */
    override fun fromJson(reader: JsonReader): ReverieItemDetail {
        // All slots start null so that, after the loop, null marks a key that never appeared.
        var id: String? = null
        var medId: String? = null
        var quantity: String? = null
        var description: String? = null
        var retailPrice: Float? = null
        var medName: String? = null
        var medNameId: String? = null
        var rxOsPrescriptionId: String? = null
        var surveyId: Int? = null
        var boxWarning: BoxWarning? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                // An explicit null for a required key fails here with unexpectedNull, while a
                // missing key is caught later as missingProperty; for example, {"med_id": null}
                // stops at this line.
                1 -> medId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("med_id", "med_id", reader)
                2 -> quantity = nullableStringAdapter.fromJson(reader)
                3 -> description = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("description", "description", reader)
                4 -> retailPrice = nullableFloatAdapter.fromJson(reader)
                5 -> medName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("medName", "med_name", reader)
                6 -> medNameId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("medNameId", "med_name_id", reader)
                7 -> rxOsPrescriptionId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("rxOsPrescriptionId", "rxos_prescription_id", reader)
                8 -> surveyId = nullableIntAdapter.fromJson(reader)
                9 -> boxWarning = nullableBoxWarningAdapter.fromJson(reader)
                -1 -> {
                    // 알려지지 않은 이름은 건너뜁니다.
                    reader.skipName()
                    // The value must be consumed too, or it would be read as the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required checks run in argument order, so an object lacking both med_id and description
        // reports med_id. Optional keys stay null whether they were absent or sent as null.
        return ReverieItemDetail(
            id = id,
            med_id = medId ?: throw Util.missingProperty("med_id", "med_id", reader),
            quantity = quantity,
            description = description ?: throw Util.missingProperty("description", "description", reader),
            retailPrice = retailPrice,
            medName = medName ?: throw Util.missingProperty("medName", "med_name", reader),
            medNameId = medNameId ?: throw Util.missingProperty("medNameId", "med_name_id", reader),
            rxOsPrescriptionId = rxOsPrescriptionId ?: throw Util.missingProperty("rxOsPrescriptionId", "rxos_prescription_id", reader),
            surveyId = surveyId,
            boxWarning = boxWarning
        )
    }

    /**
     * 라이터에 [[ReverieItemDetail]]을 직렬화합니다.
     */
    override fun toJson(writer: JsonWriter, value: ReverieItemDetail?) {
        // Only non-null values are accepted; a caller holding a nullable value needs the nullSafe
        // wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys with null values are still named; whether they appear in the output depends on the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("med_id")
        stringAdapter.toJson(writer, value.med_id)
        writer.name("quantity")
        nullableStringAdapter.toJson(writer, value.quantity)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("retail_price")
        nullableFloatAdapter.toJson(writer, value.retailPrice)
        writer.name("med_name")
        stringAdapter.toJson(writer, value.medName)
        writer.name("med_name_id")
        stringAdapter.toJson(writer, value.medNameId)
        writer.name("rxos_prescription_id")
        stringAdapter.toJson(writer, value.rxOsPrescriptionId)
        writer.name("survey_id")
        nullableIntAdapter.toJson(writer, value.surveyId)
        writer.name("box_warning")
        nullableBoxWarningAdapter.toJson(writer, value.boxWarning)
        writer.endObject()
    }

    /**
     * [[ReverieItemDetail]] 직렬화 객체를 문자열로 반환합니다.
     */
    override fun toString(): String {
        // Capacity 39 is the exact length of GeneratedJsonAdapter(ReverieItemDetail): 20 + 1 + 17
        // + 1 characters.
        return StringBuilder(39).run {
            append("GeneratedJsonAdapter").append('(').append("ReverieItemDetail").append(')')
            toString()
        }
    }
}
