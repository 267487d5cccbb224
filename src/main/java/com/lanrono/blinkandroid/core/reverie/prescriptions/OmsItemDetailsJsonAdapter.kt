/*
 * Converts OmsItemDetails to and from a JSON object with Moshi. fromJson collects each known key
 * into a nullable local, skips unknown keys, and builds the object after the closing brace. toJson
 * writes all six keys in a fixed order. One Boolean adapter serves the eligibility flag, and one
 * nullable string adapter serves the five string keys.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OmsItemDetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OmsItemDetails>() {
    
    private val options: JsonReader.Options = JsonReader.Options.of("cancellation_attempt_eligible",
            "delivered_date", "fulfillment_type", "item_id", "item_state", "order_id") 
    
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "cancellationAttemptEligible") 
    
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "deliveredDate") 
    
    override fun fromJson(reader: JsonReader): OmsItemDetails {
        // This local is nullable, unlike the property, so that after the loop a missing key can be
        // told apart from false.
        var cancellationAttemptEligible: Boolean? = null
        var deliveredDate: String? = null
        var fulfillmentType: String? = null
        var itemId: String? = null
        var itemState: String? = null
        var orderId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null from the adapter throws Util.unexpectedNull, a JsonDataException naming
                // the property, the key and the reader's path.
                0 -> cancellationAttemptEligible = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cancellationAttemptEligible",
                        "cancellation_attempt_eligible", reader) 
                1 -> deliveredDate = nullableStringAdapter.fromJson(reader) 
                2 -> fulfillmentType = nullableStringAdapter.fromJson(reader) 
                3 -> itemId = nullableStringAdapter.fromJson(reader) 
                4 -> itemState = nullableStringAdapter.fromJson(reader) 
                5 -> orderId = nullableStringAdapter.fromJson(reader) 
                
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so that the reader sits after this object for any enclosing
        // adapter.
        reader.endObject()
        // If the key never appeared, the flag is still null and Util.missingProperty throws. The
        // string fields just stay null; for example, {"cancellation_attempt_eligible":true} gives
        // an item with five null strings.
        return OmsItemDetails(
            cancellationAttemptEligible = cancellationAttemptEligible ?: throw Util.missingProperty("cancellationAttemptEligible", "cancellation_attempt_eligible", reader),
            deliveredDate = deliveredDate,
            fulfillmentType = fulfillmentType,
            itemId = itemId,
            itemState = itemState,
            orderId = orderId
        )
    }
    
    override fun toJson(writer: JsonWriter, value: OmsItemDetails?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cancellation_attempt_eligible")
        booleanAdapter.toJson(writer, value.cancellationAttemptEligible)
        writer.name("delivered_date")
        nullableStringAdapter.toJson(writer, value.deliveredDate)
        writer.name("fulfillment_type")
        nullableStringAdapter.toJson(writer, value.fulfillmentType)
        writer.name("item_id")
        nullableStringAdapter.toJson(writer, value.itemId)
        writer.name("item_state")
        nullableStringAdapter.toJson(writer, value.itemState)
        writer.name("order_id")
        nullableStringAdapter.toJson(writer, value.orderId)
        writer.endObject()
    }
    
    /**
     * The capacity 36 is the length of GeneratedJsonAdapter(OmsItemDetails).
     */
    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("OmsItemDetails")
            append(')') }
}
