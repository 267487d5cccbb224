/*
 * Converts a FulfillmentOption to and from a JSON object with snake_case keys, using Moshi
 * adapters obtained once in the constructor for each field type. fromJson walks the object key by
 * key, matches each name against a prebuilt options table and stores the value in a local nullable
 * variable. Only after the object closes does it check that every required field was seen, and
 * then it builds the FulfillmentOption. toJson writes all seven keys in a fixed order through the
 * same adapters.
 */
package com.lanrono.blinkandroid.core.reverie.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.pharmacy.FulfillmentOptionType

class FulfillmentOptionJsonAdapter(moshi: Moshi) : JsonAdapter<FulfillmentOption>() {
    /**
     * The order of these names matters, because selectName returns an index into this list and the
     * when branches 0 to 6 in fromJson depend on it; for example, "price" maps to 4. Reordering or
     * inserting a name shifts every later branch.
     */
    private val options = JsonReader.Options.of(
        "display_name", "display_text", "fulfillment_type",
        "id", "price", "signature_option_available", "signature_required"
    )
    /**
     * This one adapter is shared by display_name and id, and both need non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
         emptySet(), "displayName")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
         emptySet(), "displayText")
    private val fulfillmentOptionTypeAdapter: JsonAdapter<FulfillmentOptionType> =
        moshi.adapter(FulfillmentOptionType::class.java, emptySet(), "fulfillmentType")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
         emptySet(), "price")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "signatureOptionAvailable")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("FulfillmentOption").append(')')
    }

    override fun fromJson(reader: JsonReader): FulfillmentOption {
        var displayName: String? = null
        var displayText: String? = null
        var fulfillmentType: FulfillmentOptionType? = null
        var id: String? = null
        var price: Int? = null
        var signatureOptionAvailable: Boolean? = null
        var signatureRequired: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required key throws unexpectedNull at once, while display_text
                // in branch 1 accepts null. If a key appears twice, the later value overwrites the
                // earlier one.
                0 -> displayName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "displayName", "display_name", reader
                )
                1 -> displayText = nullableStringAdapter.fromJson(reader)
                2 -> fulfillmentType = fulfillmentOptionTypeAdapter.fromJson(reader)
                      ?: throw Util.unexpectedNull("fulfillmentType", "fulfillment_type",
                    reader
                )
                3 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id", reader
                )
                4 -> price = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "price", "price", reader
                )
                5 -> signatureOptionAvailable = booleanAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("signatureOptionAvailable",
                    "signature_option_available", reader)
                6 -> signatureRequired = booleanAdapter.fromJson(reader)
                      ?: throw Util.unexpectedNull("signatureRequired", "signature_required",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value are consumed, so the reader stays aligned on the
                    // next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required-field checks run after endObject, so key order does not matter. For
        // {"id":"a","price":5}, the loop finishes and this line throws missingProperty for
        // displayName before any other field is checked.
        displayName = displayName ?: throw Util.missingProperty("displayName", "display_name", reader)
        fulfillmentType = fulfillmentType ?:
            throw Util.missingProperty("fulfillmentType", "fulfillment_type", reader)
        id = id ?: throw Util.missingProperty("id", "id", reader)
        price = price ?: throw Util.missingProperty("price", "price", reader)
        signatureOptionAvailable = signatureOptionAvailable ?:
            throw Util.missingProperty("signatureOptionAvailable", "signature_option_available", reader)
        signatureRequired = signatureRequired ?:
            throw Util.missingProperty("signatureRequired", "signature_required", reader)
        return FulfillmentOption(
            displayName = displayName,
            displayText = displayText,
            fulfillmentType = fulfillmentType,
            id = id,
            price = price,
            signatureOptionAvailable = signatureOptionAvailable,
            signatureRequired = signatureRequired
        )
    }

    override fun toJson(writer: JsonWriter, value: FulfillmentOption?) {
        if (value == null) {
            // A null input is refused rather than written as JSON null; as the message says,
            // wrapping the adapter with Moshi's nullSafe() is how null is allowed.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                "values.")
        }
        writer.beginObject()
        writer.name("display_name")
        stringAdapter.toJson(writer, value.displayName)
        writer.name("display_text")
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
}
