/*
 * Reads and writes DeliveryException as a JSON object with snake_case keys. Only "message" is
 * required and must be non-null. The two string lists and the CxInfo object are optional. fromJson
 * gathers fields in any order, skips unknown keys and builds the result only after the object
 * closes. toJson always emits all four names in a fixed order, and the writer decides how null
 * values among them are written.
 */
package com.lanrono.blinkandroid.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DeliveryExceptionJsonAdapter(moshi: Moshi) : JsonAdapter<DeliveryException>() {
    /**
     * The option indexes 0 to 3 must stay in step with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message", "e_prescribe_info",
            "address_info", "cx_info")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "message")
    /**
     * A single adapter serves both e_prescribe_info and address_info, since the two share the
     * List<String> type.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "ePrescribeInfo")
    private val nullableCxInfoAdapter: JsonAdapter<CxInfo?> = moshi.adapter(CxInfo::class.java,
            emptySet(), "cxInfo")
    
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("DeliveryException").append(')') }
    
    override fun fromJson(reader: JsonReader): DeliveryException {
        var message: String? = null
        var ePrescribeInfo: List<String>? = null
        var addressInfo: List<String>? = null
        var cxInfo: CxInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> message = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'message' was null at ${reader.path}")
                // An absent key and an explicit null both leave this field null, so no error is
                // raised for it.
                1 -> ePrescribeInfo = nullableListOfStringAdapter.fromJson(reader)
                2 -> addressInfo = nullableListOfStringAdapter.fromJson(reader)
                3 -> cxInfo = nullableCxInfoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // message is checked last, so an object such as {"cx_info":{...}} is fully read before
        // failing with a message that it is missing.
        return DeliveryException(
                message = message ?: throw JsonDataException("Required property 'message' missing at ${reader.path}"),
                ePrescribeInfo = ePrescribeInfo,
                addressInfo = addressInfo,
                cxInfo = cxInfo
        )
    }
    
    override fun toJson(writer: JsonWriter, value_: DeliveryException?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("e_prescribe_info")
        // A null list is passed to the adapter as is. The writer's serializeNulls setting decides
        // whether it appears as JSON null or is dropped along with its name.
        nullableListOfStringAdapter.toJson(writer, value_.ePrescribeInfo)
        writer.name("address_info")
        nullableListOfStringAdapter.toJson(writer, value_.addressInfo)
        writer.name("cx_info")
        nullableCxInfoAdapter.toJson(writer, value_.cxInfo)
        writer.endObject()
    }
}
