/*
 * Moshi adapter for AccountUpdateRequest across its eleven JSON keys. No property declares a
 * default, so fromJson keeps no bitmask or reflected constructor. It reads each matched key into a
 * local, skips unknown names and builds the object directly. For ten properties, absence and JSON
 * null both give null. remember_device is required, and reading fails if it is null or never
 * appears. toJson writes every key in declaration order and rejects a null request.
 */
package com.lanrono.blinkandroid.cvo.network.account

import app.types.Gender
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccountUpdateRequestJsonAdapter(moshi: Moshi) : JsonAdapter<AccountUpdateRequest>() {
    /**
     * Position in this list is the case index in fromJson; keep both orders in step when adding a
     * key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dob", "email", "first_name",
            "gender", "last_name", "med_info_opt_in", "mobile_number", "password", "sms_opt_in",
            "zip_code", "remember_device")

    /**
     * The "dob" label is used only in this lookup; the same string adapter serves all seven String
     * properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "dob")
    private val nullableGenderEnumAdapter: JsonAdapter<Gender?> =
            moshi.adapter(Gender::class.java, emptySet(), "gender")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "medInfoOptIn")
    /**
     * Requested as a primitive type, unlike nullableBooleanAdapter, because rememberDevice is a
     * non-null Boolean in the data class.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "rememberDevice")

    override fun fromJson(reader: JsonReader): AccountUpdateRequest {
        reader.beginObject()
        var dob: String?=null
        var email: String?=null
        var firstName: String?=null
        var gender: Gender?=null
        var lastName: String?=null
        var medInfoOptIn: Boolean?=null
        var mobileNumber: String?=null
        var password: String?=null
        var smsOptIn: Boolean?=null
        var zipCode: String?=null
        // Held as nullable even though the property is not, so that after the loop a missing key
        // can be told apart from a real false.
        var rememberDevice: Boolean?=null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A later duplicate key overwrites the earlier value, as in every case here.
                    dob = nullableStringAdapter.fromJson(reader)

                }
                1 -> {
                    email = nullableStringAdapter.fromJson(reader)

                }
                2 -> {
                    firstName = nullableStringAdapter.fromJson(reader)

                }
                3 -> {
                    gender = nullableGenderEnumAdapter.fromJson(reader)

                }
                4 -> {
                    lastName = nullableStringAdapter.fromJson(reader)

                }
                5 -> {
                    medInfoOptIn = nullableBooleanAdapter.fromJson(reader)

                }
                6 -> {
                    mobileNumber = nullableStringAdapter.fromJson(reader)

                }
                7 -> {
                    password = nullableStringAdapter.fromJson(reader)

                }
                8 -> {
                    smsOptIn = nullableBooleanAdapter.fromJson(reader)

                }
                9 -> {
                    zipCode = nullableStringAdapter.fromJson(reader)

                }
                10 -> {
                    // If the adapter yields null for remember_device, reading fails here with an
                    // error naming both rememberDevice and remember_device.
                    rememberDevice = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "rememberDevice", "remember_device", reader)

                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If remember_device never appeared, missingProperty is thrown while the arguments are
        // built, so no object is returned. For example, {"email":"x"} fails, while
        // {"remember_device":false} gives every other field null.
        return AccountUpdateRequest(
                dob = dob,
                email = email,
                firstName = firstName,
                gender = gender,
                lastName = lastName,
                medInfoOptIn = medInfoOptIn,
                mobileNumber = mobileNumber,
                password = password,
                smsOptIn = smsOptIn,
                zipCode = zipCode,
                rememberDevice = rememberDevice ?: throw Util.missingProperty("rememberDevice",
                        "remember_device", reader)
        )
    }

    /**
     * Unlike fromJson, this never fails for rememberDevice, because the data class holds it as
     * non-null.
     */
    override fun toJson(writer: JsonWriter, value_: AccountUpdateRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.beginObject()
        writer.name("dob")
        nullableStringAdapter.toJson(writer, value_.dob)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("first_name")
        nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("gender")
        nullableGenderEnumAdapter.toJson(writer, value_.gender)
        writer.name("last_name")
        nullableStringAdapter.toJson(writer, value_.lastName)
        writer.name("med_info_opt_in")
        nullableBooleanAdapter.toJson(writer, value_.medInfoOptIn)
        writer.name("mobile_number")
        nullableStringAdapter.toJson(writer, value_.mobileNumber)
        writer.name("password")
        nullableStringAdapter.toJson(writer, value_.password)
        writer.name("sms_opt_in")
        nullableBooleanAdapter.toJson(writer, value_.smsOptIn)
        writer.name("zip_code")
        nullableStringAdapter.toJson(writer, value_.zipCode)
        writer.name("remember_device")
        booleanAdapter.toJson(writer, value_.rememberDevice)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AccountUpdateRequest)"
}
