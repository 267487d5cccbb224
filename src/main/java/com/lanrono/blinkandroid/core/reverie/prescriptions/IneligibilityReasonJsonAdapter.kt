/*
 * Converts IneligibilityReason to and from a JSON object with the keys title, text, code and icon,
 * using Moshi. fromJson reads the keys in any order into local variables and builds the object
 * only after the closing brace is consumed. toJson writes the same four keys in a fixed order.
 * Both directions share one string adapter for the three text keys and one Icon adapter, all taken
 * from the Moshi instance at construction.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class IneligibilityReasonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IneligibilityReason>() {
    
    /**
     * The index order here must match the when branches in fromJson, so title is 0 and icon is 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "text",
            "code", "icon") 
    
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title") 
    
    private val nullableIconAdapter: JsonAdapter<Icon?> = moshi.adapter(Icon::class.java,
            emptySet(), "icon") 
    
    override fun fromJson(reader: JsonReader): IneligibilityReason {
        var title: String? = null 
        var text: String? = null 
        var code: String? = null 
        var icon: Icon? = null 
        reader.beginObject()
        while (reader.hasNext()) {
            // No key is required, so {} yields an object with every field null, and a repeated key
            // keeps its last value.
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader) 
                1 -> text = nullableStringAdapter.fromJson(reader) 
                2 -> code = nullableStringAdapter.fromJson(reader) 
                3 -> icon = nullableIconAdapter.fromJson(reader) 
                
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IneligibilityReason(
            title = title,
            text = text,
            code = code,
            icon = icon
        )
    }
    
    override fun toJson(writer: JsonWriter, value: IneligibilityReason?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("icon")
        nullableIconAdapter.toJson(writer, value.icon)
        writer.endObject()
    }
    
    /**
     * The capacity 41 is the exact length of GeneratedJsonAdapter(IneligibilityReason).
     */
    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("IneligibilityReason")
            append(')') }
}
