/*
 * Maps Detail to and from a JSON object whose keys are snake_case names, using a Moshi instance.
 * fromJson reads the object once, sends each key by its index in options to a local holder, and
 * builds the Detail only after the object is closed. toJson writes all fifteen keys in one fixed
 * order. Five adapters, taken from the Moshi instance at construction, do the per-value work.
 * Required fields are checked twice: once for an explicit JSON null and once for a key that never
 * appeared.
 */
package com.lanrono.blinkandroid.core.reverie.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DetailJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Detail>() {
    /**
     * selectName returns a name's position in this list, so the order here must match the when
     * branches 0 to 14. Inserting a name shifts every later index; for example, "med_id" is index
     * 6 and so lands in medId.
     */
    private val options: Options = Options.of("auto_refill_opted_in", "days_supply",
        "description", "dosage", "form", "is_privia", "med_id", "med_name", "ndc",
        "plan_classification", "quantity", "retail_price", "rxos_order_id", "rxos_prescription_id",
        "status")

    /**
     * One adapter is shared by every field of the same type. The trailing name only labels errors,
     * so isPrivia also reports as taltaZoOptedIn.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "taltaZoOptedIn")

    /**
     * Shared by days_supply and quantity, the two required number fields.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
            "daysSupply")

    /**
     * Serves the five required string fields: description, form, med_id, med_name and
     * rxos_prescription_id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "description")

    /**
     * Serves dosage, ndc, plan_classification, rxos_order_id and status, which pass through as
     * null when they are JSON null or absent.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "dosage")

    /**
     * Used only for retail_price.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "retailPrice")

    /**
     * Expects the reader to be at the start of an object. Every holder starts as null, so after
     * the loop a null required holder means its key was never read. If a key repeats, each branch
     * simply assigns again and the last value wins.
     */
    override fun fromJson(reader: JsonReader): Detail? {
        var taltaZoOptedIn: Boolean? = null
        var daysSupply: Double? = null
        var description: String? = null
        var dosage: String? = null
        var form: String? = null
        var isPrivia: Boolean? = null
        var medId: String? = null
        var medName: String? = null
        var ndc: String? = null
        var planClassification: String? = null
        var quantity: Double? = null
        var retailPrice: Int? = null
        var rxosOrderId: String? = null
        var rxosPrescriptionId: String? = null
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For optional booleans, a JSON null and a missing key both leave null, so the two
                // cases cannot be told apart later.
                0 -> taltaZoOptedIn = nullableBooleanAdapter.fromJson(reader)
                // An explicit null for a required field fails here with unexpectedNull, which
                // names both the property and the JSON key, before the rest of the object is read.
                1 -> daysSupply = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("daysSupply", "days_supply", reader)
                2 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                3 -> dosage = nullableStringAdapter.fromJson(reader)
                4 -> form = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("form", "form", reader)
                5 -> isPrivia = nullableBooleanAdapter.fromJson(reader)
                6 -> medId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("medId", "med_id", reader)
                7 -> medName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("medName", "med_name", reader)
                8 -> ndc = nullableStringAdapter.fromJson(reader)
                9 -> planClassification = nullableStringAdapter.fromJson(reader)
                10 -> quantity = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity", "quantity", reader)
                11 -> retailPrice = nullableIntAdapter.fromJson(reader)
                12 -> rxosOrderId = nullableStringAdapter.fromJson(reader)
                13 -> rxosPrescriptionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rxosPrescriptionId", "rxos_prescription_id", reader)
                14 -> status = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // A -1 from selectName leaves the name unread, so the name is consumed first.
                    // skipValue then drops the whole value, nested objects or arrays included,
                    // which keeps the loop aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        // Closing the object before construction leaves the reader just past this object, even
        // when a missing-property error follows.
        reader.endObject()
        // Only fields that were never seen reach the missingProperty throws. For example, an
        // object without "form" arrives here with form still null and fails with a message that
        // cites "form". Optional fields go straight through as null.
        return Detail(
                taltaZoOptedIn = taltaZoOptedIn,
                daysSupply = daysSupply ?: throw Util.missingProperty("daysSupply", "days_supply", reader),
                description = description ?: throw Util.missingProperty("description", "description", reader),
                dosage = dosage,
                form = form ?: throw Util.missingProperty("form", "form", reader),
                isPrivia = isPrivia,
                medId = medId ?: throw Util.missingProperty("medId", "med_id", reader),
                medName = medName ?: throw Util.missingProperty("medName", "med_name", reader),
                ndc = ndc,
                planClassification = planClassification,
                quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
                retailPrice = retailPrice,
                rxosOrderId = rxosOrderId,
                rxosPrescriptionId = rxosPrescriptionId ?: throw Util.missingProperty("rxosPrescriptionId", "rxos_prescription_id", reader),
                status = status
        )
    }

    /**
     * A null Detail is rejected outright. Whether null optional fields come out as JSON null or
     * are dropped as pairs depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: Detail?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in options order whatever order they were read in, so a round trip can
        // reorder keys but never renames them.
        writer.beginObject()
        writer.name("auto_refill_opted_in")
        nullableBooleanAdapter.toJson(writer, value.taltaZoOptedIn)
        writer.name("days_supply")
        doubleAdapter.toJson(writer, value.daysSupply)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("dosage")
        nullableStringAdapter.toJson(writer, value.dosage)
        writer.name("form")
        stringAdapter.toJson(writer, value.form)
        writer.name("is_privia")
        nullableBooleanAdapter.toJson(writer, value.isPrivia)
        writer.name("med_id")
        stringAdapter.toJson(writer, value.medId)
        writer.name("med_name")
        stringAdapter.toJson(writer, value.medName)
        writer.name("ndc")
        nullableStringAdapter.toJson(writer, value.ndc)
        writer.name("plan_classification")
        nullableStringAdapter.toJson(writer, value.planClassification)
        writer.name("quantity")
        doubleAdapter.toJson(writer, value.quantity)
        writer.name("retail_price")
        nullableIntAdapter.toJson(writer, value.retailPrice)
        writer.name("rxos_order_id")
        nullableStringAdapter.toJson(writer, value.rxosOrderId)
        writer.name("rxos_prescription_id")
        stringAdapter.toJson(writer, value.rxosPrescriptionId)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    /**
     * The label only identifies this adapter in debug output.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(Detail)"
    }
}
