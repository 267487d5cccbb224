/*
 * Moshi adapter that maps the single key results to cardResponses, using a list-of-CardResponse
 * adapter for the value. It uses the same present-key bitmask as the other adapters here to choose
 * between the plain constructor and a cached reflective default-argument constructor.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

@Suppress("RemoveExplicitTypeArguments")
class GetPaymentMethodsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetPaymentMethodsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("results")
    private val nullableListOfCardResponseAdapter: JsonAdapter<List<CardResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CardResponse::class.java),
                emptySet(), "cardResponses")

    @Volatile
    private var constructorRef: Constructor<GetPaymentMethodsResponse>? = null

    override fun fromJson(reader: JsonReader): GetPaymentMethodsResponse {
        var cardResponses: List<CardResponse>? = null
        // A set bit marks a property missing from the JSON, so its default value is used
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cardResponses = nullableListOfCardResponseAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means only bit 0 was cleared, so results was present, even as null. An empty object
        // {} keeps -1 and takes the reflective path, where the default null is supplied.
        if (mask == -2) {
            return GetPaymentMethodsResponse(cardResponses = cardResponses)
        } else {
            // Looked up once and then reused; the signature is the List parameter plus Kotlin's
            // int mask and DefaultConstructorMarker.
            val constructor: Constructor<GetPaymentMethodsResponse> = constructorRef ?: GetPaymentMethodsResponse::class.java.getDeclaredConstructor(List::class.java,
                    Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                constructorRef = it
            }

            return constructor.newInstance(cardResponses, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: GetPaymentMethodsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // The key is always written, so a null list comes out as results: null when the writer
        // serializes nulls.
        writer.name("results")
        nullableListOfCardResponseAdapter.toJson(writer, value.cardResponses)
        writer.endObject()
    }

    override fun toString(): String {
        // 47 = 21 for the prefix + 25 for GetPaymentMethodsResponse + 1 for ')'.
        return buildString(47) {
            append("GeneratedJsonAdapter(")
            append("GetPaymentMethodsResponse")
            append(')')
        }
    }
}
