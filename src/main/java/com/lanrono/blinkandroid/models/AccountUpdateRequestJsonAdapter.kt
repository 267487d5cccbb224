/*
 * Reads and writes an AccountUpdateRequest as a JSON object with nine optional fields, mapping
 * snake_case keys such as "first_name" to camelCase properties. fromJson matches each key against
 * a fixed option list, picks the adapter for that field's type, and stores the result in a local
 * that starts as null. The request is built after the object closes. toJson writes all nine keys
 * in the same order. Nothing is required here, so missing or null fields simply stay null.
 */
package com.lanrono.blinkandroid.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AccountUpdateRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccountUpdateRequest>() {
    /**
     * A key's position in this list is the index selectName returns, so the when branches must
     * match it. For example, "dob" is 0, "gender" is 2 and "zip_code" is 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "dob", "first_name", "gender", "last_name", "med_info_opt_in", "mobile_number", "password",
        "sms_opt_in", "zip_code"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "dob")

    private val nullableGenderEnumAdapter: JsonAdapter<GenderEnum?> =
        moshi.adapter(GenderEnum::class.java, emptySet(), "gender")

    /**
     * javaObjectType requests the boxed Boolean type, which matches the nullable properties.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "medInfoOptIn")

    override fun fromJson(reader: JsonReader): AccountUpdateRequest {
        reader.beginObject()
        var dob: String? = null
        var firstName: String? = null
        var gender: GenderEnum? = null
        var lastName: String? = null
        var medInfoOptIn: Boolean? = null
        var mobileNumber: String? = null
        var password: String? = null
        var smsOptIn: Boolean? = null
        var zipCode: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // Each value, JSON null included, goes straight into its local, and a repeated key
                // overwrites the earlier one.
                0 -> dob = nullableStringAdapter.fromJson(reader)
                1 -> firstName = nullableStringAdapter.fromJson(reader)
                2 -> gender = nullableGenderEnumAdapter.fromJson(reader)
                3 -> lastName = nullableStringAdapter.fromJson(reader)
                4 -> medInfoOptIn = nullableBooleanAdapter.fromJson(reader)
                5 -> mobileNumber = nullableStringAdapter.fromJson(reader)
                6 -> password = nullableStringAdapter.fromJson(reader)
                7 -> smsOptIn = nullableBooleanAdapter.fromJson(reader)
                8 -> zipCode = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // For example, {"first_name":"A","x":1} yields firstName "A", with the other eight
        // properties null.
        return AccountUpdateRequest(
            dob = dob,
            firstName = firstName,
            gender = gender,
            lastName = lastName,
            medInfoOptIn = medInfoOptIn,
            mobileNumber = mobileNumber,
            password = password,
            smsOptIn = smsOptIn,
            zipCode = zipCode
        )
    }

    override fun toJson(writer: JsonWriter, value: AccountUpdateRequest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null. Whether that null is emitted or
        // dropped depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("dob")
        nullableStringAdapter.toJson(writer, value.dob)
        writer.name("first_name")
        nullableStringAdapter.toJson(writer, value.firstName)
        writer.name("gender")
        nullableGenderEnumAdapter.toJson(writer, value.gender)
        writer.name("last_name")
        nullableStringAdapter.toJson(writer, value.lastName)
        writer.name("med_info_opt_in")
        nullableBooleanAdapter.toJson(writer, value.medInfoOptIn)
        writer.name("mobile_number")
        nullableStringAdapter.toJson(writer, value.mobileNumber)
        writer.name("password")
        nullableStringAdapter.toJson(writer, value.password)
        writer.name("sms_opt_in")
        nullableBooleanAdapter.toJson(writer, value.smsOptIn)
        writer.name("zip_code")
        nullableStringAdapter.toJson(writer, value.zipCode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AccountUpdateRequest)"
}
