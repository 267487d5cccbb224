/*
 * Reads and writes an AccountLoginRequest as a JSON object with "email" and "password" string
 * fields. fromJson walks the object key by key, matches names against preset options, hands each
 * value to a shared String adapter, and builds the request only after the object is closed. toJson
 * writes both keys in a fixed order.
 */
package com.lanrono.blinkandroid.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AccountLoginRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccountLoginRequest>() {
    /**
     * The order here sets the indices that selectName returns: 0 for email, 1 for password and -1
     * for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "password")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "email")

    override fun fromJson(reader: JsonReader): AccountLoginRequest {
        reader.beginObject()
        var email: String? = null
        var password: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails at once, and a repeated key overwrites the earlier value.
                0 -> email = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'email' was null at ${reader.path}"
                )
                1 -> password = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'password' was null at ${reader.path}"
                )
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its variable null, which fails here. For example,
        // {"email":"a"} throws for password.
        return AccountLoginRequest(
            email = email ?: throw JsonDataException("Required property 'email' missing at ${reader.path}"),
            password = password ?: throw JsonDataException("Required property 'password' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: AccountLoginRequest?) {
        if (value == null) {
            // A null request is rejected rather than written as JSON null.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AccountLoginRequest)"
}
