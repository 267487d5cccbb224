/*
 * Reads and writes SegmentEventResponse under the keys event_name and event_data. fromJson records
 * in a two-bit mask which keys appeared. When both appeared it calls the constructor directly;
 * otherwise it uses a cached default-arguments constructor that fills each absent field with its
 * declared null default. toJson always emits both keys.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class SegmentEventResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SegmentEventResponse>() {
    /**
     * Index 0 is event_name and index 1 is event_data, matching the when branches and mask bits 1
     * and 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("event_name", "event_data")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "eventName")

    /**
     * newParameterizedType builds the full Map<String, Any> type, because a bare Class would lose
     * the type arguments needed to pick the map adapter.
     */
    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> = moshi.adapter<Map<String, Any>?>(Types.newParameterizedType(Map::class.java,
            String::class.java, Any::class.java), emptySet(), "eventData")

    /**
     * Caches the reflective constructor across calls. Volatile makes it visible between threads,
     * and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SegmentEventResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SegmentEventResponse)"

    override fun fromJson(reader: JsonReader): SegmentEventResponse {
        reader.beginObject()
        var eventName: String? = null
        var eventData: Map<String, Any>? = null
        // Each field read from JSON clears its bit; fields left unset fall back to constructor defaults.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    eventName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // Clearing bit 2 even for a JSON null means an explicit null is treated as
                    // present.
                    eventData = nullableMapOfStringAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 means both bits are cleared (-1 & ~1 & ~2 = -4). If only event_name is present, mask0
        // is -2 and the reflective path runs.
        if (mask0 == -4) {
            return SegmentEventResponse(
                eventName = eventName,
                eventData = eventData
            )
        }
        // The Map parameter is looked up by its raw class, which matches the erased parameter
        // type. Next come the Int mask and the marker.
        val localConstructor: Constructor<SegmentEventResponse> = this.constructorRef
            ?: SegmentEventResponse::class.java.getDeclaredConstructor(String::class.java,
                Map::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Set bits in mask0 make the constructor use the defaults for those parameters.
        return localConstructor.newInstance(eventName, eventData, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: SegmentEventResponse?) {
        // Non-null only; nullable values need a nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("event_name")
        nullableStringAdapter.toJson(writer, value_.eventName)

        writer.name("event_data")
        nullableMapOfStringAnyAdapter.toJson(writer, value_.eventData)

        writer.endObject()
    }
}
