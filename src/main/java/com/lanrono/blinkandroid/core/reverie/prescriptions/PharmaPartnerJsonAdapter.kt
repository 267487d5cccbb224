/*
 * Converts PharmaPartner to and from a JSON object with Moshi. fromJson gathers the keys in any
 * order into nullable locals and skips unknown ones. After the closing brace it checks that id and
 * manufacturer were seen. toJson writes all five keys in a fixed order, and nested special_pricing
 * objects are handed to the SpecialPricing adapter obtained from the same Moshi instance.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PharmaPartnerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PharmaPartner>() {
    
    private val options: JsonReader.Options = JsonReader.Options.of("attestation_content",
            "attestation_title", "id", "manufacturer", "special_pricing") 
    
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "attestationContent") 
    
    /**
     * Used for id and manufacturer; the callers in fromJson treat a null result from it as an
     * error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id") 
    
    private val nullableSpecialPricingAdapter: JsonAdapter<SpecialPricing?> =
            moshi.adapter(SpecialPricing::class.java, emptySet(), "specialPricing") 
    
    override fun fromJson(reader: JsonReader): PharmaPartner {
        var attestationContent: String? = null
        var attestationTitle: String? = null
        var id: String? = null
        var manufacturer: String? = null
        var specialPricing: SpecialPricing? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> attestationContent = nullableStringAdapter.fromJson(reader) 
                1 -> attestationTitle = nullableStringAdapter.fromJson(reader) 
                // An explicit null for id throws Util.unexpectedNull at once, while a missing id
                // is only caught when the object is built.
                2 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader) 
                3 -> manufacturer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "manufacturer", "manufacturer", reader) 
                4 -> specialPricing = nullableSpecialPricingAdapter.fromJson(reader) 
                
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required fields are checked in argument order, so JSON lacking both id and
        // manufacturer reports id through Util.missingProperty.
        return PharmaPartner(
            attestationContent = attestationContent,
            attestationTitle = attestationTitle,
            id = id ?: throw Util.missingProperty("id", "id", reader),
            manufacturer = manufacturer ?: throw Util.missingProperty("manufacturer",
                    "manufacturer", reader),
            specialPricing = specialPricing
        )
    }
    
    override fun toJson(writer: JsonWriter, value: PharmaPartner?) {
        // Only non-null values are accepted, so callers that may pass null must use nullSafe() on
        // this adapter, as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("attestation_content")
        nullableStringAdapter.toJson(writer, value.attestationContent)
        writer.name("attestation_title")
        nullableStringAdapter.toJson(writer, value.attestationTitle)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("manufacturer")
        stringAdapter.toJson(writer, value.manufacturer)
        writer.name("special_pricing")
        nullableSpecialPricingAdapter.toJson(writer, value.specialPricing)
        writer.endObject()
    }
    
    /**
     * The capacity 35 is the length of GeneratedJsonAdapter(PharmaPartner).
     */
    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("PharmaPartner")
            append(')') }
}
