/*
 * Converts an AddStripeTokenRequest to and from a JSON object with snake_case keys, using Moshi.
 * fromJson reads keys in any order, matches each against the options table by index and skips keys
 * it does not know. It builds the request by calling the constructor directly. toJson writes all
 * six keys in one fixed order. stripe_card_token is the one required field: a JSON null for it, or
 * a missing key, throws, while the other five values are optional strings.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AddStripeTokenRequestJsonAdapter(moshi: Moshi) : JsonAdapter<AddStripeTokenRequest>() {
    /**
     * The position of each name here is the index that selectName returns and the when in fromJson
     * branches on, so reordering this list changes which variable each key fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "stripe_card_token",
            "brand",
            "last4",
            "exp_month",
            "exp_year",
            "owning_partner"
    )

    /**
     * Non-null adapter used only for the card token, so a JSON null reaches the elvis throw in
     * fromJson instead of being stored.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java, emptySet(),
            "stripeCardToken"
    )

    /**
     * One adapter serves all five optional keys, although it is requested under the name brand
     * alone.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java, emptySet(),
            "brand"
    )

    override fun toString(): String = "GeneratedJsonAdapter(AddStripeTokenRequest)"

    override fun fromJson(reader: JsonReader): AddStripeTokenRequest {
        reader.beginObject()
        var stripeCardToken: String? = null
        var brand: String? = null
        var last4: String? = null
        var expMonth: String? = null
        var expYear: String? = null
        var owningPartner: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unknown key, both the name and its value must be consumed, so that
                    // the next hasNext and selectName calls start at the following key.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null value throws at once; an absent key is only detected after the
                // loop, when the constructor is called.
                0 -> stripeCardToken = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("stripeCardToken", "stripe_card_token", reader)
                // If a key appears twice, the later value overwrites the earlier one, because each
                // branch simply reassigns.
                1 -> brand = nullableStringAdapter.fromJson(reader)
                2 -> last4 = nullableStringAdapter.fromJson(reader)
                3 -> expMonth = nullableStringAdapter.fromJson(reader)
                4 -> expYear = nullableStringAdapter.fromJson(reader)
                5 -> owningPartner = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A missing token is reported only after endObject. For example, {"brand":"visa"} is read
        // to its end and then fails as a missing property.
        return AddStripeTokenRequest(
                stripeCardToken = stripeCardToken
                        ?: throw Util.missingProperty("stripeCardToken", "stripe_card_token",
                                reader), brand = brand, last4 = last4, expMonth = expMonth,
                expYear = expYear, owningPartner = owningPartner)
    }

    override fun toJson(writer: JsonWriter, value_: AddStripeTokenRequest?) {
        // A null request cannot be written; callers that need null output must wrap this adapter
        // with nullSafe(), as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("stripe_card_token")
        stringAdapter.toJson(writer, value_.stripeCardToken)
        writer.name("brand")
        // The key is written on every call; whether a null value actually appears in the output
        // depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.brand)
        writer.name("last4")
        nullableStringAdapter.toJson(writer, value_.last4)
        writer.name("exp_month")
        nullableStringAdapter.toJson(writer, value_.expMonth)
        writer.name("exp_year")
        nullableStringAdapter.toJson(writer, value_.expYear)
        writer.name("owning_partner")
        nullableStringAdapter.toJson(writer, value_.owningPartner)
        writer.endObject()
    }
}
