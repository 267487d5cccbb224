/*
 * Maps VerifyCodeRequest to and from a JSON object with the keys code and transaction_id, using
 * one nullable String adapter for both. The class declares no defaults, so no mask or reflection
 * is needed: an absent key simply leaves null. toJson refuses a null value and always passes both
 * keys.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VerifyCodeRequestJsonAdapter(moshi: Moshi) : JsonAdapter<VerifyCodeRequest>() {

    private val options = JsonReader.Options.of("code", "transaction_id")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java,
        emptySet(), "code")

    override fun fromJson(reader: JsonReader): VerifyCodeRequest {
        var code: String? = null
        var transactionId: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = nullableStringAdapter.fromJson(reader)
                // The transaction_id key fills the local transactionId, which is passed by
                // position into the transaction_id property.
                1 -> transactionId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown names are skipped along with their values, so extra fields do not
                    // make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VerifyCodeRequest(code, transactionId)
    }

    override fun toJson(writer: JsonWriter, value: VerifyCodeRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("transaction_id")
        nullableStringAdapter.toJson(writer, value.transaction_id)
        writer.endObject()
    }

    override fun toString(): String {
        // 39 is the exact length of GeneratedJsonAdapter(VerifyCodeRequest).
        return buildString(39) {
            append("GeneratedJsonAdapter(")
            append("VerifyCodeRequest")
            append(')')
        }
    }
}
