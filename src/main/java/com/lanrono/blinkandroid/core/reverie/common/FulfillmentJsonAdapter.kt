/*
 * Maps Fulfillment to and from a JSON object with an optional "address" and required
 * "phone_number" and "npi" strings. fromJson fills nullable holders as keys arrive, skips unknown
 * keys, and then throws if either required string never appeared. An explicit JSON null for a
 * required string fails at once instead. toJson writes the three keys in options order, with the
 * Address value passed to an adapter taken from Moshi.
 */
package com.lanrono.blinkandroid.core.reverie.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FulfillmentJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Fulfillment>() {
    /**
     * Indices 0 to 2 returned by selectName follow this order and pick the when branches below.
     */
    private val options: Options = Options.of("address", "phone_number", "npi")

    /**
     * A null or missing address is accepted and stays null.
     */
    private val nullableAddressAdapter: JsonAdapter<Address?> = moshi.adapter(Address::class.java,
            emptySet(), "address")

    /**
     * Shared by phone_number and npi; the "phoneNumber" label is used for errors about both.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "phoneNumber")

    override fun fromJson(reader: JsonReader): Fulfillment? {
        var address: Address? = null
        var phoneNumber: String? = null
        var npi: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> address = nullableAddressAdapter.fromJson(reader)
                // An explicit null is reported through unexpectedNull, which is separate from a
                // key that is absent.
                1 -> phoneNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneNumber",
                        "phone_number", reader)
                2 -> npi = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("npi", "npi", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // phoneNumber and npi are null here only if their keys were never read, so missingProperty
        // names exactly the key that was absent.
        return Fulfillment(
                address = address,
                phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phone_number",
                        reader),
                npi = npi ?: throw Util.missingProperty("npi", "npi", reader)
        )
    }

    /**
     * A null Fulfillment is rejected before anything is written, so no half-open object is left in
     * the writer.
     */
    override fun toJson(writer: JsonWriter, value: Fulfillment?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("address")
        nullableAddressAdapter.toJson(writer, value.address)
        writer.name("phone_number")
        stringAdapter.toJson(writer, value.phoneNumber)
        writer.name("npi")
        stringAdapter.toJson(writer, value.npi)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Fulfillment)"
    }
}
