/*
 * Reads and writes an AddStripeTokenResponse, whose single field card has a default value.
 * fromJson records in an int mask which constructor parameters were present. If card was present,
 * it calls the ordinary constructor. Otherwise it looks up Kotlin's default-arguments constructor
 * by reflection, which takes the mask and fills in the default; the lookup is cached in
 * constructorRef. toJson writes the card key on every call.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AddStripeTokenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AddStripeTokenResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("card")

    private val nullableCardResponseAdapter: JsonAdapter<CardResponse?> = moshi.adapter(
            CardResponse::class.java, emptySet(),
            "card"
    )

    /**
     * Volatile so that a constructor found on one thread is seen by others; concurrent first calls
     * at worst look it up twice and store an equal result.
     */
    @Volatile
    private var constructorRef: Constructor<AddStripeTokenResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AddStripeTokenResponse)"

    override fun fromJson(reader: JsonReader): AddStripeTokenResponse {
        reader.beginObject()
        var card: CardResponse? = null
        // A set bit marks a parameter that was absent and keeps its default
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    card = nullableCardResponseAdapter.fromJson(reader)
                    // Clearing bit 0 marks card as supplied even when its value is null, so an
                    // explicit null replaces the default instead of falling back to it.
                    mask = mask and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // Starting from -1, clearing bit 0 gives 0xfffffffe, which means every parameter was read.
        // For example, an empty object {} leaves the mask at -1 and takes the reflective branch.
        return if (mask == 0xfffffffe.toInt()) {
            AddStripeTokenResponse(
                    card = card
            )
        } else {
            // The parameter types must match the default-arguments constructor exactly: card, then
            // the int mask, then the marker type.
            val localConstructor: Constructor<AddStripeTokenResponse> = this.constructorRef ?:
                    AddStripeTokenResponse::class.java.getDeclaredConstructor(CardResponse::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // The trailing null fills the marker parameter, and each bit still set in the mask
            // makes the constructor use the declared default for that parameter.
            localConstructor.newInstance(
                    card,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AddStripeTokenResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("card")
        nullableCardResponseAdapter.toJson(writer, value_.card)
        writer.endObject()
    }
}
