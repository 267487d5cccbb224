/*
 * Converts AccountSignUpRequest to and from JSON with Moshi, mapping the snake_case keys to its
 * five properties. fromJson walks the object once, matching each name by its index in options and
 * reading values through two shared nullable adapters, while a bitmask records which keys were
 * seen. If every key was present it calls the normal constructor; otherwise it passes the mask to
 * Kotlin's synthetic defaults constructor, which is found by reflection and cached in
 * constructorRef. toJson writes all five names in a fixed order and rejects a null value.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AccountSignUpRequestJsonAdapter(moshi: Moshi) : JsonAdapter<AccountSignUpRequest>() {
    /**
     * The index of each name in this list is the case number used in fromJson, so reordering names
     * here means renumbering those cases and their mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accepts_agreements", "email",
            "password", "invited_user_code", "remember_device")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "acceptsAgreements")
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "email")

    @Volatile
    private var constructorRef: Constructor<AccountSignUpRequest>? = null

    override fun fromJson(reader: JsonReader): AccountSignUpRequest {
        reader.beginObject()
        // Each property read clears its bit; bits still set mark properties left at their defaults.
        var mask0 = -1
        var acceptsAgreements: Boolean?=null
        var email: String?=null
        var password: String?=null
        var invitedUserCode: String?=null
        var rememberDevice: Boolean?=null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null still clears the bit, so the property becomes null
                    // rather than its declared default.
                    acceptsAgreements = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    password = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    invitedUserCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    rememberDevice = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName has to run first so that skipValue discards the value belonging to
                    // the unknown name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with its low five bits cleared, meaning all five keys were read. If only
        // "email" is present, the mask is -1 and ~0x2 = -3, so this check fails and the synthetic
        // path runs.
        if (mask0 == -32) {
            return AccountSignUpRequest(
                    acceptsAgreements = acceptsAgreements,
                    email = email,
                    password = password,
                    invitedUserCode = invitedUserCode,
                    rememberDevice = rememberDevice
            )
        }
        // Some properties were absent: use the synthetic defaults constructor.
        val localConstructor: Constructor<AccountSignUpRequest> = this.constructorRef
                ?: AccountSignUpRequest::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
                        String::class.java, String::class.java, String::class.java,
                        Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The constructor replaces each argument whose bit is still set with that property's
        // default. The trailing null fills the marker parameter that only marks this synthetic
        // signature.
        return localConstructor.newInstance(
                acceptsAgreements,
                email,
                password,
                invitedUserCode,
                rememberDevice,
                mask0,
                null
        )
    }

    /**
     * Null properties go through the nullable adapters, so whether their names appear in the
     * output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: AccountSignUpRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.beginObject()
        writer.name("accepts_agreements")
        nullableBooleanAdapter.toJson(writer, value_.acceptsAgreements)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("password")
        nullableStringAdapter.toJson(writer, value_.password)
        writer.name("invited_user_code")
        nullableStringAdapter.toJson(writer, value_.invitedUserCode)
        writer.name("remember_device")
        nullableBooleanAdapter.toJson(writer, value_.rememberDevice)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AccountSignUpRequest)"
}
