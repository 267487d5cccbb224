/*
 * Converts ReverieMyMedication objects to and from JSON objects with snake_case keys, using Moshi.
 * The constructor fetches one delegate adapter per value type from the Moshi instance. fromJson
 * and toJson then pass each field's value through the matching delegate. fromJson reads keys in
 * any order into nullable locals and enforces required fields only after the whole object is read.
 * toJson writes all 21 keys in a fixed order that matches the options list.
 */
package com.lanrono.blinkandroid.reverie

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Delegate adapters are resolved once, here, and reused for every call. The same instance can
 * therefore serve many reads and writes without further lookups.
 */
class ReverieMyMedicationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReverieMyMedication>() {
    /**
     * selectName returns a key's position in this list, and fromJson branches on that number. For
     * example, "copy" is position 2 and fills medicationCopy. Inserting, removing or reordering a
     * key here shifts every later index, so the branches in fromJson must change with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("partnership_refill_eligible",
        "consumer_refill_date", "copy", "created_date", "detail", "eligible_for_cart",
        "eligible_for_fill", "expiration_date", "fill_cost", "fulfillment_type", "last_fill_date",
        "last_modified", "pharmacy", "prescriber", "prices", "refills_orig", "scenario",
        "script_number", "sig_text", "state", "written_date")

    /**
     * javaObjectType asks for the boxed Boolean, so a JSON null is read as a Kotlin null instead
     * of failing. partnershipRefillEligible is the only field that uses it.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "partnershipRefillEligible")

    /**
     * One adapter serves eight optional string fields: consumerRefillDate, createdDate,
     * expirationDate, lastFillDate, lastModified, sigText, state and writtenDate.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "consumerRefillDate")

    private val medicationCopyAdapter: JsonAdapter<MedicationCopy> =
        moshi.adapter(MedicationCopy::class.java, emptySet(), "medicationCopy")

    private val detailAdapter: JsonAdapter<Detail> =
        moshi.adapter(Detail::class.java, emptySet(), "detail")

    /**
     * eligibleForCart and eligibleForFill share this adapter. fromJson treats a null result from
     * it as an error rather than storing it.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "eligibleForCart")

    private val nullableFillCostAdapter: JsonAdapter<FillCost?> =
        moshi.adapter(FillCost::class.java, emptySet(), "fillCost")

    private val nullableFulfillmentOptionTypeAdapter: JsonAdapter<FulfillmentOptionType?> =
        moshi.adapter(FulfillmentOptionType::class.java, emptySet(), "fulfillmentType")

    private val nullablePharmacyAdapter: JsonAdapter<Pharmacy?> =
        moshi.adapter(Pharmacy::class.java, emptySet(), "pharmacy")

    private val prescriberAdapter: JsonAdapter<Prescriber> =
        moshi.adapter(Prescriber::class.java, emptySet(), "prescriber")

    /**
     * The element type is built with Types.newParameterizedType so that Moshi can find an adapter
     * for List<Price>. A plain List class would lose the element type.
     */
    private val listOfPriceAdapter: JsonAdapter<List<Price>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Price::class.java), emptySet(),
            "prices")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "refillsOrig")

    /**
     * This adapter is shared by scenario and scriptNumber, both of which fromJson rejects when
     * null.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "scenario")

    /**
     * Every local starts as null, meaning "not seen yet". If a key appears twice, the later value
     * overwrites the earlier one. A required key given an explicit JSON null fails inside the loop
     * with "Non-null value ... was null". A required key that is absent fails after the loop with
     * "Required property ... missing".
     */
    override fun fromJson(reader: JsonReader): ReverieMyMedication {
        var partnershipRefillEligible: Boolean? = null
        var consumerRefillDate: String? = null
        var medicationCopy: MedicationCopy? = null
        var createdDate: String? = null
        var detail: Detail? = null
        var eligibleForCart: Boolean? = null
        var eligibleForFill: Boolean? = null
        var expirationDate: String? = null
        var fillCost: FillCost? = null
        var fulfillmentType: FulfillmentOptionType? = null
        var lastFillDate: String? = null
        var lastModified: String? = null
        var pharmacy: Pharmacy? = null
        var prescriber: Prescriber? = null
        var prices: List<Price>? = null
        var refillsOrig: Double? = null
        var scenario: String? = null
        var scriptNumber: String? = null
        var sigText: String? = null
        var state: String? = null
        var writtenDate: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes a known name and returns its index. For a name not in options it
            // returns -1 and leaves the name unread, which is why that branch calls skipName.
            when (reader.selectName(options)) {
                0 -> partnershipRefillEligible = nullableBooleanAdapter.fromJson(reader)
                1 -> consumerRefillDate = nullableStringAdapter.fromJson(reader)
                2 -> medicationCopy = medicationCopyAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'medicationCopy' was null at ${reader.path}")
                3 -> createdDate = nullableStringAdapter.fromJson(reader)
                4 -> detail = detailAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'detail' was null at ${reader.path}")
                5 -> eligibleForCart = booleanAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'eligibleForCart' was null at ${reader.path}")
                6 -> eligibleForFill = booleanAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'eligibleForFill' was null at ${reader.path}")
                7 -> expirationDate = nullableStringAdapter.fromJson(reader)
                8 -> fillCost = nullableFillCostAdapter.fromJson(reader)
                9 -> fulfillmentType = nullableFulfillmentOptionTypeAdapter.fromJson(reader)
                10 -> lastFillDate = nullableStringAdapter.fromJson(reader)
                11 -> lastModified = nullableStringAdapter.fromJson(reader)
                12 -> pharmacy = nullablePharmacyAdapter.fromJson(reader)
                13 -> prescriber = prescriberAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'prescriber' was null at ${reader.path}")
                14 -> prices = listOfPriceAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'prices' was null at ${reader.path}")
                15 -> refillsOrig = nullableDoubleAdapter.fromJson(reader)
                16 -> scenario = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'scenario' was null at ${reader.path}")
                17 -> scriptNumber = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'scriptNumber' was null at ${reader.path}")
                18 -> sigText = nullableStringAdapter.fromJson(reader)
                19 -> state = nullableStringAdapter.fromJson(reader)
                20 -> writtenDate = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested object or array.
                    // The loop then resumes at the next name, so extra server fields are ignored.
                    reader.skipValue()
                }
            }
        }
        // The object is closed before the required checks. Any "missing" error therefore reports
        // the reader's path after this object.
        reader.endObject()
        // Eight constructor arguments are required: medicationCopy, detail, eligibleForCart,
        // eligibleForFill, prescriber, prices, scenario and scriptNumber. Each fails if its key
        // never appeared. The other 13 are passed through as read, so they may be null.
        return ReverieMyMedication(
            partnershipRefillEligible = partnershipRefillEligible,
            consumerRefillDate = consumerRefillDate,
            medicationCopy = medicationCopy ?: throw JsonDataException(
                "Required property 'medicationCopy' missing at ${reader.path}"),
            createdDate = createdDate,
            detail = detail ?: throw JsonDataException("Required property 'detail' missing at ${reader.path}"),
            eligibleForCart = eligibleForCart ?: throw JsonDataException(
                "Required property 'eligibleForCart' missing at ${reader.path}"),
            eligibleForFill = eligibleForFill ?: throw JsonDataException(
                "Required property 'eligibleForFill' missing at ${reader.path}"),
            expirationDate = expirationDate,
            fillCost = fillCost,
            fulfillmentType = fulfillmentType,
            lastFillDate = lastFillDate,
            lastModified = lastModified,
            pharmacy = pharmacy,
            prescriber = prescriber ?: throw JsonDataException(
                "Required property 'prescriber' missing at ${reader.path}"),
            prices = prices ?: throw JsonDataException("Required property 'prices' missing at ${reader.path}"),
            refillsOrig = refillsOrig,
            scenario = scenario ?: throw JsonDataException("Required property 'scenario' missing at ${reader.path}"),
            scriptNumber = scriptNumber ?: throw JsonDataException(
                "Required property 'scriptNumber' missing at ${reader.path}"),
            sigText = sigText,
            state = state,
            writtenDate = writtenDate
        )
    }

    /**
     * Keys are written unconditionally, in the same order as options. A null nullable field is
     * passed to its adapter as null. Under Moshi's JsonWriter, the name and null are dropped
     * unless serializeNulls is enabled on the writer.
     */
    override fun toJson(writer: JsonWriter, value: ReverieMyMedication?) {
        // A null object is rejected rather than written as JSON null. Callers that need nullable
        // output must use nullSafe(), as the message says.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("partnership_refill_eligible")
        nullableBooleanAdapter.toJson(writer, value.partnershipRefillEligible)
        writer.name("consumer_refill_date")
        nullableStringAdapter.toJson(writer, value.consumerRefillDate)
        // The Kotlin property medicationCopy is stored under the shorter key "copy". This matches
        // position 2 in options, so reading the output back restores the same field.
        writer.name("copy")
        medicationCopyAdapter.toJson(writer, value.medicationCopy)
        writer.name("created_date")
        nullableStringAdapter.toJson(writer, value.createdDate)
        writer.name("detail")
        detailAdapter.toJson(writer, value.detail)
        writer.name("eligible_for_cart")
        booleanAdapter.toJson(writer, value.eligibleForCart)
        writer.name("eligible_for_fill")
        booleanAdapter.toJson(writer, value.eligibleForFill)
        writer.name("expiration_date")
        nullableStringAdapter.toJson(writer, value.expirationDate)
        writer.name("fill_cost")
        nullableFillCostAdapter.toJson(writer, value.fillCost)
        writer.name("fulfillment_type")
        nullableFulfillmentOptionTypeAdapter.toJson(writer, value.fulfillmentType)
        writer.name("last_fill_date")
        nullableStringAdapter.toJson(writer, value.lastFillDate)
        writer.name("last_modified")
        nullableStringAdapter.toJson(writer, value.lastModified)
        writer.name("pharmacy")
        nullablePharmacyAdapter.toJson(writer, value.pharmacy)
        writer.name("prescriber")
        prescriberAdapter.toJson(writer, value.prescriber)
        writer.name("prices")
        // Every element of prices goes through the Price adapter. An empty list is written as []
        // and reads back as an empty list, not as missing.
        listOfPriceAdapter.toJson(writer, value.prices)
        writer.name("refills_orig")
        nullableDoubleAdapter.toJson(writer, value.refillsOrig)
        writer.name("scenario")
        stringAdapter.toJson(writer, value.scenario)
        writer.name("script_number")
        stringAdapter.toJson(writer, value.scriptNumber)
        writer.name("sig_text")
        nullableStringAdapter.toJson(writer, value.sigText)
        writer.name("state")
        nullableStringAdapter.toJson(writer, value.state)
        writer.name("written_date")
        nullableStringAdapter.toJson(writer, value.writtenDate)
        // endObject must balance the beginObject above. Without it the writer is left inside the
        // object and the next write or close fails.
        writer.endObject()
    }

    /**
     * Gives a fixed label naming the adapted type. This is what appears when the adapter is
     * printed or logged.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("ReverieMyMedication").append(')')
    }
}
