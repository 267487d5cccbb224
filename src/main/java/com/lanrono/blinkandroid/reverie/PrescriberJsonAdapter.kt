/*
 * Converts a Prescriber to and from a JSON object whose keys "name", "npi" and "phone_number" must
 * all be non-null strings. fromJson reads each key into a local in whatever order the keys arrive,
 * and builds the Prescriber only after the object closes. toJson writes the three keys back in a
 * fixed order.
 */
package com.lanrono.blinkandroid.reverie

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PrescriberJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Prescriber>() {
  /**
   * selectName returns the position of a key in this list, so the when branches 0, 1 and 2 depend
   * on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "npi", "phone_number")
  /**
   * This one String adapter reads and writes all three fields.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "name")

  override fun fromJson(reader: JsonReader): Prescriber {
    var name: String? = null
    var npi: String? = null
    var phoneNumber: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here, before the missing-key check. For example, {"name":
        // null} throws "Non-null value 'name'". A repeated key overwrites the earlier value.
        0 -> name = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'name' was null at ${reader.path}")
        1 -> npi = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'npi' was null at ${reader.path}")
        2 -> phoneNumber = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'phoneNumber' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.nextName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three required checks run only after the whole object is read, so the first absent key
    // in this order is the one reported.
    return Prescriber(
        name = name ?: throw JsonDataException("Required property 'name' missing at ${reader.path}"),
        npi = npi ?: throw JsonDataException("Required property 'npi' missing at ${reader.path}"),
        phoneNumber = phoneNumber ?: throw JsonDataException("Required property 'phoneNumber' missing at ${reader.path}")
    )
  }

  override fun toJson(writer: JsonWriter, value: Prescriber?) {
    // Only a non-null Prescriber can be written. A caller holding a possible null needs the
    // nullSafe wrapper named in the message.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("npi")
    stringAdapter.toJson(writer, value.npi)
    writer.name("phone_number")
    stringAdapter.toJson(writer, value.phoneNumber)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Prescriber)"
}
