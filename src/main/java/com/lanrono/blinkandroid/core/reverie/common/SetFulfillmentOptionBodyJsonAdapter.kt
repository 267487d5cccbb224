/*
 * Converts SetFulfillmentOptionBody to and from JSON keys id, selected_fulfillment_option and
 * signature_opted_in. Two delegates from the given Moshi instance serve all three fields: the
 * string adapter handles both id and the option, and the boolean adapter handles the flag.
 * fromJson gathers values in nullable locals while keys arrive in any order, then requires that
 * each one was seen before building the object. toJson writes the three keys back in a fixed
 * order.
 */
package com.lanrono.blinkandroid.core.reverie.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SetFulfillmentOptionBodyJsonAdapter(moshi: Moshi) :
        JsonAdapter<SetFulfillmentOptionBody>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("id", "selected_fulfillment_option", "signature_opted_in")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "id")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "signatureOptedIn")

    override fun fromJson(reader: JsonReader): SetFulfillmentOptionBody {
        reader.beginObject()
        var id: String? = null
        var selectedFulfillmentOption: String? = null
        var signatureOptedIn: Boolean? = null
        while (reader.hasNext()) {
            // Indexes follow Options.of: id 0, selected_fulfillment_option 1, signature_opted_in
            // 2, and -1 for any other key.
            when (reader.selectName(options)) {
                // Each field rejects an explicit JSON null at the moment it is read, so {"id":
                // null} fails before any later key is looked at.
                0 -> id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> selectedFulfillmentOption = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("selectedFulfillmentOption",
                                "selected_fulfillment_option", reader)
                2 -> signatureOptedIn = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("signatureOptedIn",
                                "signature_opted_in", reader)
                -1 -> {
                    // Skips a key outside options together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never appeared throws here, naming both the property and its JSON
        // key; fields are checked in argument order, so a body holding only signature_opted_in
        // fails on id first. Repeated keys keep the last value.
        return SetFulfillmentOptionBody(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                selectedFulfillmentOption = selectedFulfillmentOption
                        ?: throw Util.missingProperty("selectedFulfillmentOption",
                                "selected_fulfillment_option", reader),
                signatureOptedIn = signatureOptedIn
                        ?: throw Util.missingProperty("signatureOptedIn",
                                "signature_opted_in", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SetFulfillmentOptionBody?) {
        // This method never writes a JSON null itself; a null value needs the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("selected_fulfillment_option")
        stringAdapter.toJson(writer, value_.selectedFulfillmentOption)
        writer.name("signature_opted_in")
        booleanAdapter.toJson(writer, value_.signatureOptedIn)
        writer.endObject()
    }

    /**
     * 46 matches the result length exactly: 21 + 24 + 1 characters.
     */
    override fun toString(): String =
            buildString(46) {
                append("GeneratedJsonAdapter(").append("SetFulfillmentOptionBody").append(')')
            }
}
