/*
 * Converts ReverieAccountSignUpRequest to and from JSON. fromJson matches each key against a fixed
 * options table, reads its value with a shared nullable String or Boolean adapter, and records in
 * a bitmask which keys appeared. If all five appeared it calls the constructor directly. Otherwise
 * it looks up the Kotlin default-arguments constructor once, caches it, and passes the mask so
 * absent fields take their declared defaults. toJson writes all five keys in the same order as the
 * options table.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class ReverieAccountSignUpRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReverieAccountSignUpRequest>() {
    /**
     * The order here fixes the index selectName returns: email 0, password 1, skipEmail 2,
     * accepts_agreements 3, rememberMe 4. The when branches and the mask bits depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email",
            "password", "skipEmail", "accepts_agreements", "rememberMe")

    /**
     * A single String adapter serves both email and password.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "email")

    /**
     * javaObjectType requests boxed Boolean, so a JSON null can be held. This adapter is shared by
     * all three flags.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
            emptySet(), "skipEmail")

    /**
     * Volatile lets a constructor cached by one thread be seen by others. If two threads race, the
     * lookup just runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<ReverieAccountSignUpRequest>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ReverieAccountSignUpRequest)"

    override fun fromJson(reader: JsonReader): ReverieAccountSignUpRequest {
        reader.beginObject()
        // Each field read from JSON clears its bit; fields left unset fall back to constructor defaults.
        var mask0 = -1
        var email: String? = null
        var password: String? = null
        var skipEmail: Boolean? = null
        var acceptsAgreements: Boolean? = null
        var rememberMe: Boolean? = null
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options.
            when (reader.selectName(options)) {
                0 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null. An explicit null
                    // therefore counts as present and overrides the default.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    password = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    skipEmail = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    acceptsAgreements = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    rememberMe = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 means the low five bits are all cleared, as in -1 & ~1 & ~2 & ~4 & ~8 & ~16 = -32.
        // If rememberMe is absent, bit 16 stays set, mask0 is -16, and the code falls through to
        // the reflective path.
        if (mask0 == -32) {
            return ReverieAccountSignUpRequest(
                email = email,
                password = password,
                skipEmail = skipEmail,
                acceptsAgreements = acceptsAgreements,
                rememberMe = rememberMe
            )
        }
        // This constructor takes the five fields, then the Int mask, then the marker. Each set bit
        // in the mask makes it substitute the default for that parameter.
        val localConstructor: Constructor<ReverieAccountSignUpRequest> = this.constructorRef
            ?: ReverieAccountSignUpRequest::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // null is passed for the marker parameter, which only distinguishes the constructor's
        // signature.
        return localConstructor.newInstance(email, password, skipEmail, acceptsAgreements, rememberMe,
            mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: ReverieAccountSignUpRequest?) {
        // A null value is rejected here; nullable values must go through a nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each field goes through its adapter even when null.
        writer.beginObject()
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)

        writer.name("password")
        nullableStringAdapter.toJson(writer, value_.password)

        writer.name("skipEmail")
        nullableBooleanAdapter.toJson(writer, value_.skipEmail)

        writer.name("accepts_agreements")
        nullableBooleanAdapter.toJson(writer, value_.acceptsAgreements)

        writer.name("rememberMe")
        nullableBooleanAdapter.toJson(writer, value_.rememberMe)

        writer.endObject()
    }
}
