/*
 * Converts ReveriePatientDetailsResponse to and from a JSON object with keys address, insurances
 * and fulfillment. The Moshi instance passed in supplies one delegate adapter per field type; they
 * are built once at construction and reused on every call. fromJson collects values into nullable
 * locals as keys arrive in any order, then builds the data class once the object closes. toJson
 * emits the three keys in a fixed order.
 */
package com.lanrono.blinkandroid.core.reverie.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ReveriePatientDetailsResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<ReveriePatientDetailsResponse>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("address", "insurances", "fulfillment")

    private val nullableAddressAdapter: JsonAdapter<Address?> =
            moshi.adapter(Address::class.java, emptySet(), "address")

    private val listOfInsuranceAdapter: JsonAdapter<List<Insurance>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Insurance::class.java),
                    emptySet(), "insurances")

    private val nullableFulfillmentAdapter: JsonAdapter<Fulfillment?> =
            moshi.adapter(Fulfillment::class.java, emptySet(), "fulfillment")

    override fun fromJson(reader: JsonReader): ReveriePatientDetailsResponse {
        reader.beginObject()
        var address: Address? = null
        var insurances: List<Insurance>? = null
        var fulfillment: Fulfillment? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options (address 0, insurances 1, fulfillment
            // 2) or -1 for any other key, so the order in Options.of must stay in step with these
            // branches.
            when (reader.selectName(options)) {
                0 -> address = nullableAddressAdapter.fromJson(reader)
                // An explicit JSON null for insurances throws right here, while an absent key is
                // only caught after the loop.
                1 -> insurances = listOfInsuranceAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("insurances", "insurances", reader)
                2 -> fulfillment = nullableFulfillmentAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are dropped together with their whole value, nested objects
                    // included, so extra fields don't break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing insurances key throws here, but a missing address or fulfillment just stays
        // null; if a key repeats, the last value read wins.
        return ReveriePatientDetailsResponse(
                address = address,
                insurances = insurances
                        ?: throw Util.missingProperty("insurances", "insurances", reader),
                fulfillment = fulfillment
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReveriePatientDetailsResponse?) {
        // Only non-null values are written here; callers needing null support wrap this adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("address")
        nullableAddressAdapter.toJson(writer, value_.address)
        writer.name("insurances")
        listOfInsuranceAdapter.toJson(writer, value_.insurances)
        writer.name("fulfillment")
        nullableFulfillmentAdapter.toJson(writer, value_.fulfillment)
        writer.endObject()
    }

    /**
     * 51 is the exact length of the result: 21 characters of prefix, 29 of type name and 1 closing
     * parenthesis.
     */
    override fun toString(): String =
            buildString(51) {
                append("GeneratedJsonAdapter(").append("ReveriePatientDetailsResponse").append(')')
            }
}
