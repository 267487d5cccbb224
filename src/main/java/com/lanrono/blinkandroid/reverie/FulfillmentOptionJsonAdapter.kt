/*
 * Converts FulfillmentOption objects to and from JSON objects with snake_case keys, using Moshi.
 * Delegate adapters are fetched once from the Moshi instance in the constructor. fromJson matches
 * each key against the options table and keeps each value in a nullable local until the object
 * closes. It then throws JsonDataException if any of six properties is missing or null; only
 * display_text may be absent or null. toJson writes all seven keys in the same fixed order.
 */
package com.lanrono.blinkandroid.reverie

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FulfillmentOptionJsonAdapter(moshi: Moshi) : JsonAdapter<FulfillmentOption>() {
    /**
     * The position of each name here is the case number selectName returns in fromJson, so
     * reordering or inserting names means renumbering those cases too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "display_name",
        "display_text",
        "fulfillment_type",
        "id",
        "price",
        "signature_option_available",
        "signature_required"
    )
    /**
     * Shared by displayName and id; the last argument is only the name Moshi is given for this
     * lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "displayName")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "displayText")
    private val fulfillmentOptionTypeAdapter: JsonAdapter<FulfillmentOptionType> =
        moshi.adapter(FulfillmentOptionType::class.java, emptySet(), "fulfillmentType")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "price")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "signatureOptionAvailable")

    override fun fromJson(reader: JsonReader): FulfillmentOption {
        // Each local stays null until its key is read, which is how a missing key is detected
        // after the loop; a key that appears twice keeps its last value.
        var displayName: String? = null
        var displayText: String? = null
        var fulfillmentType: FulfillmentOptionType? = null
        var id: String? = null
        var price: Int? = null
        var signatureOptionAvailable: Boolean? = null
        var signatureRequired: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index of a matching name in options, or -1 for any other key.
            when (reader.selectName(options)) {
                // A null read from the delegate is rejected here, where the value is; a key that
                // never appears is caught only after the loop.
                0 -> displayName = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'displayName' was null at ${reader.path}")
                // An absent key and an explicit null both leave displayText null.
                1 -> displayText = nullableStringAdapter.fromJson(reader)
                2 -> fulfillmentType = fulfillmentOptionTypeAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'fulfillmentType' was null at ${reader.path}")
                3 -> id = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
                4 -> price = intAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'price' was null at ${reader.path}")
                5 -> signatureOptionAvailable = booleanAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'signatureOptionAvailable' was null at ${reader.path}")
                6 -> signatureRequired = booleanAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'signatureRequired' was null at ${reader.path}")
                -1 -> {
                    // On -1 selectName has not consumed the name, so it is skipped before the
                    // value; unknown keys are ignored, not rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Arguments are checked in order, so {"id":"a","price":5} fails on displayName first, with
        // the message using the reader path reached after endObject.
        return FulfillmentOption(
            displayName = displayName
                ?: throw JsonDataException("Required property 'displayName' missing at ${reader.path}"),
            displayText = displayText,
            fulfillmentType = fulfillmentType
                ?: throw JsonDataException("Required property 'fulfillmentType' missing at ${reader.path}"),
            id = when (id) {
                null -> throw JsonDataException("Required property 'id' missing at ${reader.path}")
                else -> id
            },
            price = when (price) {
                null -> throw JsonDataException("Required property 'price' missing at ${reader.path}")
                else -> price
            },
            signatureOptionAvailable = when (signatureOptionAvailable) {
                null -> throw JsonDataException("Required property 'signatureOptionAvailable' missing at ${reader.path}")
                else -> signatureOptionAvailable
            },
            signatureRequired = when (signatureRequired) {
                null -> throw JsonDataException("Required property 'signatureRequired' missing at ${reader.path}")
                else -> signatureRequired
            }
        )
    }

    override fun toJson(writer: JsonWriter, value: FulfillmentOption?) {
        if (value == null) {
            // Rejects null so that callers wanting JSON null must wrap this adapter with
            // nullSafe().
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("display_name")
        stringAdapter.toJson(writer, value.displayName)

        writer.name("display_text")
        // A null displayText goes to the delegate, so whether display_text appears in the output
        // depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.displayText)

        writer.name("fulfillment_type")
        fulfillmentOptionTypeAdapter.toJson(writer, value.fulfillmentType)

        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        writer.name("price")
        intAdapter.toJson(writer, value.price)

        writer.name("signature_option_available")
        booleanAdapter.toJson(writer, value.signatureOptionAvailable)

        writer.name("signature_required")
        booleanAdapter.toJson(writer, value.signatureRequired)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FulfillmentOption)"
}
