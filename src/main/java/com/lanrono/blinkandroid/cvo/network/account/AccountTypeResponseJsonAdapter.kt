/*
 * Moshi adapter for AccountTypeResponse that reads and writes its single "type" key through a
 * nullable AccountType adapter. fromJson uses one mask bit to record whether the key appeared. If
 * it did, fromJson calls the plain constructor; if not, it calls the reflected defaults
 * constructor cached in constructorRef.
 */
package com.lanrono.blinkandroid.cvo.network.account

import app.types.AccountType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AccountTypeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AccountTypeResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type")
    private val nullableAccountTypeAdapter: JsonAdapter<AccountType?> =
            moshi.adapter(AccountType::class.java, emptySet(), "type")

    @Volatile
    private var constructorRef: Constructor<AccountTypeResponse>? = null

    override fun fromJson(reader: JsonReader): AccountTypeResponse {
        reader.beginObject()
        var type: AccountType? = null
        // Each property read clears its bit; bits still set mark properties left at their defaults.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = nullableAccountTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 is -1 with bit 0x1 cleared. {"type": null} also lands here and yields a null type,
        // while {} keeps the mask at -1 and falls through.
        if (mask0 == -2) {
            return AccountTypeResponse(
                    type = type
            )
        }
        // Some properties were absent: use the synthetic defaults constructor.
        val localConstructor: Constructor<AccountTypeResponse> = this.constructorRef
                ?: AccountTypeResponse::class.java.getDeclaredConstructor(AccountType::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // With mask -1 the constructor ignores the passed type and applies the declared default;
        // the final null is the marker argument.
        return localConstructor.newInstance(
                type,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value_: AccountTypeResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.beginObject()
        writer.name("type")
        // The type is written even when null, subject to the writer's null handling.
        nullableAccountTypeAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AccountTypeResponse)"
}
