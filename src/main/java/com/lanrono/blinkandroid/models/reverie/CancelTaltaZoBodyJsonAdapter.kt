/*
 * Reads and writes CancelTaltaZoBody as a JSON object with the keys med_id and quantity. fromJson
 * loops over the object's names, collecting both values into nullable locals, rejecting an
 * explicit null for either key and skipping any other key. After endObject it throws
 * JsonDataException, naming the reader path, if either key never appeared. toJson writes both keys
 * in fixed order and throws on a null body unless the adapter is wrapped with nullSafe.
 */
package com.lanrono.blinkandroid.models.reverie

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CancelTaltaZoBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CancelTaltaZoBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("med_id", "quantity")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "medId")

    /**
     * Built from the primitive double type, so quantity is read and written as a plain JSON
     * number.
     */
    private val doubleAdapter: JsonAdapter<Double> =
            moshi.adapter<Double>(Double::class.javaPrimitiveType, emptySet(), "quantity")

    override fun fromJson(reader: JsonReader): CancelTaltaZoBody {
        var medId: String? = null
        var quantity: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each local stays null until its key is read, which is how the later checks
                // detect a missing key. A repeated key overwrites the earlier value.
                0 -> medId = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'medId' was null at ${reader.path}")
                1 -> quantity = doubleAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'quantity' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both required checks run only after the whole object has been consumed, so key order
        // does not matter: {"quantity":1,"med_id":"a"} parses the same as the reverse order.
        return CancelTaltaZoBody(
                medId = medId ?: throw JsonDataException("Required property 'medId' missing at ${reader.path}"),
                quantity = quantity ?: throw JsonDataException("Required property 'quantity' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: CancelTaltaZoBody?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("med_id")
        stringAdapter.toJson(writer, value.medId)
        writer.name("quantity")
        doubleAdapter.toJson(writer, value.quantity)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"CancelTaltaZoBody"})"
}
