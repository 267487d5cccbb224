/*
 * Reads and writes CxInfo as a JSON object whose "text" and "phone_number" keys both hold
 * required, non-null strings. fromJson accepts keys in any order and skips unknown ones. It builds
 * CxInfo only after the object closes, so an absent key is reported after the whole object has
 * been read. toJson writes both keys in a fixed order through the same string adapter.
 */
package com.lanrono.blinkandroid.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CxInfoJsonAdapter(moshi: Moshi) : JsonAdapter<CxInfo>() {
    /**
     * The option indexes 0 and 1 must match the when branches in fromJson, so reordering these
     * names would swap the two fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "phone_number")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "text")
            
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("CxInfo").append(')') }
    
    override fun fromJson(reader: JsonReader): CxInfo {
        var text: String? = null
        var phoneNumber: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once, while an absent key fails later at
                // construction. If a key repeats, its last value wins.
                0 -> text = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'text' was null at ${reader.path}")
                1 -> phoneNumber = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'phoneNumber' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CxInfo(
                text = text ?: throw JsonDataException("Required property 'text' missing at ${reader.path}"),
                phoneNumber = phoneNumber ?: throw JsonDataException("Required property 'phoneNumber' missing at ${reader.path}")
        )
    }
    
    /**
     * Null values are rejected; wrapping the adapter with nullSafe() writes JSON null for them
     * instead.
     */
    override fun toJson(writer: JsonWriter, value_: CxInfo?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("phone_number")
        stringAdapter.toJson(writer, value_.phoneNumber)
        writer.endObject()
    }
}
