/*
 * Converts a BackendSession to and from a JSON object with a single id key. fromJson skips unknown
 * keys and clears mask bit 0 when id appears. A complete mask leads to the direct constructor
 * call; otherwise the reflective default-arguments constructor is used and cached in
 * constructorRef. toJson writes the id key on every call.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BackendSessionJsonAdapter(moshi: Moshi) :
        JsonAdapter<BackendSession>() {
    /**
     * Index 0 of this list is the only branch in fromJson besides the unknown-key case.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java, emptySet(),
            "id")

    @Volatile
    private var constructorRef: Constructor<BackendSession>? = null

    override fun toString(): String = "GeneratedJsonAdapter(BackendSession)"

    override fun fromJson(reader: JsonReader): BackendSession {
        reader.beginObject()
        var id: String? = null
        // A set bit marks a parameter that was absent and keeps its default
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    // An explicit "id": null still counts as present and clears the bit.
                    mask = mask and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // Only 0xfffffffe, bit 0 cleared, skips reflection. For example, {"other":1} leaves the
        // mask at -1.
        return if (mask == 0xfffffffe.toInt()) {
            BackendSession(
                    id = id
            )
        } else {
            // The first lookup is stored in constructorRef and reused by later reads.
            val localConstructor: Constructor<BackendSession> = this.constructorRef ?:
                    BackendSession::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            localConstructor.newInstance(
                    id,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BackendSession?) {
        // Writing null throws unless the adapter is wrapped with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
