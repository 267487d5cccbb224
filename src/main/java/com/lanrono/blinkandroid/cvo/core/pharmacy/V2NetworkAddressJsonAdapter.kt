/*
 * Converts V2NetworkAddress to and from a JSON object with the keys city, state, street1, street2
 * and zip_code, all of them optional strings, using Moshi. fromJson reads each known key with one
 * shared string adapter and clears that key's bit in a mask. If all five keys were seen it calls
 * the plain constructor; if any was missing it calls the Kotlin default-arguments constructor,
 * which it finds by reflection and caches in constructorRef. toJson writes the five keys back in
 * the same order.
 */
package com.lanrono.blinkandroid.cvo.core.pharmacy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [V2NetworkAddress].
 */
class V2NetworkAddressJsonAdapter(moshi: Moshi) : JsonAdapter<V2NetworkAddress>() {

    /**
     * This index order must match the when branches and mask bits in fromJson, from city at 0 to
     * zip_code at 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "city",
        "state",
        "street1",
        "street2",
        "zip_code"
    )

    /**
     * One adapter serves all five fields; "city" is only the name used in its error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "city")

    /**
     * Looked up on the first object that lacks a key; concurrent first calls may each do the
     * lookup, which only repeats the reflection work.
     */
    @Volatile
    private var constructorRef: Constructor<V2NetworkAddress>? = null

    override fun fromJson(reader: JsonReader): V2NetworkAddress {
        var city: String? = null
        var state: String? = null
        var street1: String? = null
        var street2: String? = null
        var zipCode: String? = null
        // Starts with all bits set, and reading the key at index n clears bit n, so an empty
        // object {} leaves the mask at -1 and every field takes its default.
        var mask: Int? = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key present as JSON null still clears its bit and passes null; if a key is
            // repeated, the last value is kept.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    city = nullableStringAdapter.fromJson(reader)
                    mask = mask!! and -0x2
                }
                1 -> {
                    state = nullableStringAdapter.fromJson(reader)
                    mask = mask!! and -0x3
                }
                2 -> {
                    street1 = nullableStringAdapter.fromJson(reader)
                    mask = mask!! and -0x5
                }
                3 -> {
                    street2 = nullableStringAdapter.fromJson(reader)
                    mask = mask!! and -0x9
                }
                4 -> {
                    zipCode = nullableStringAdapter.fromJson(reader)
                    mask = mask!! and -0x11
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFE0 is -1 with bits 0 to 4 cleared. Example: city and zip_code alone give
        // 0xFFFFFFEE, so the reflective path runs and state, street1 and street2 take their
        // defaults.
        if (mask == 0xFFFFFFE0.toInt()) {
            // All parameters present, signature matches, when we can call the parameterful constructor.
            return V2NetworkAddress(
                city,
                state,
                street1,
                street2,
                zipCode
            )
        } else {
            // There's an optional argument somewhere, fetch the default value
            // constructor and the synthetic mask constructor marker.
            // This should be cached when there is an optional parameter, so retrieve it from cache
            // after iterating through our reader.
            val defaultConstructor: Constructor<V2NetworkAddress> = constructorRef
                ?: V2NetworkAddress::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java,
                    String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { constructorRef = it }

            // The mask tells the constructor which parameters to replace with their defaults, and
            // the final null fills the DefaultConstructorMarker slot.
            val result = defaultConstructor.newInstance(
                city,
                state,
                street1,
                street2,
                zipCode,
                mask,  /*DefaultConstructorMarker*/
                null
            )
            return result
        }
    }

    /**
     * Accepts non-null values only; callers that need null support wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: V2NetworkAddress?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null fields go to the string adapter, so whether a null key is emitted depends on the
        // writer's serializeNulls setting.
        writer.name("city")
        nullableStringAdapter.toJson(writer, value_.city)
        writer.name("state")
        nullableStringAdapter.toJson(writer, value_.state)
        writer.name("street1")
        nullableStringAdapter.toJson(writer, value_.street1)
        writer.name("street2")
        nullableStringAdapter.toJson(writer, value_.street2)
        writer.name("zip_code")
        nullableStringAdapter.toJson(writer, value_.zipCode)
        writer.endObject()
    }

    /**
     * The capacity 38 is 21 for the prefix, 16 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("V2NetworkAddress").append(')')
    }
}
