/*
 * Converts EmailRequest to and from a JSON object with one email key. fromJson records in mask0
 * whether the key appeared. If it did, the primary constructor is called. Otherwise the Kotlin
 * synthetic defaults constructor is found by reflection, cached, and given the mask so that email
 * takes its declared default.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EmailRequestJsonAdapter(moshi: Moshi) : JsonAdapter<EmailRequest>() {
    /**
     * Volatile so that a constructor cached by one thread is seen by others; two threads racing on
     * an empty cache just look it up twice.
     */
    @Volatile
    private var constructorRef: Constructor<EmailRequest>? = null
    private val options: JsonReader.Options = JsonReader.Options.of("email")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "email")

    override fun fromJson(reader: JsonReader): EmailRequest {
        var _reader = reader
        _reader.beginObject()

            var email: String? = null
            // Bits stay set for properties missing from the JSON so their defaults apply
            var mask0 = -1

            while (_reader.hasNext()) {
                when (_reader.selectName(options)) {
                    0 -> {
                        email = nullableStringAdapter.fromJson(_reader)
                        mask0 = mask0 and 1.inv()
                    }
                    -1 -> {
                        _reader.skipName()
                        _reader.skipValue()
                    }
                }
            }

        _reader.endObject()
        // -2 is every bit set except bit 0, meaning email was read, so no default is needed.
        if (mask0 == -2) {
            return EmailRequest(email)
        }
        val localConstructor: Constructor<EmailRequest> = this.constructorRef
            ?: EmailRequest::class.java.getDeclaredConstructor(String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // Reached only when email was absent: mask0 is still -1, so bit 0 tells the constructor to
        // use the default for email, and the marker argument is null.
        return localConstructor.newInstance(email, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: EmailRequest?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

            writer.beginObject()
            writer.name("email")
            nullableStringAdapter.toJson(writer, value.email)
            writer.endObject()

    }

    override fun toString(): String {
        return buildString(34) {
            append("GeneratedJsonAdapter(").append("EmailRequest").append(')')
        }
    }
}
