/*
 * Converts a Pharmacy to and from a JSON object with the keys address, name, npi and phone_number,
 * using adapters taken from the supplied Moshi instance. fromJson accepts the keys in any order
 * and stores each one in a local nullable variable. It then builds the Pharmacy and throws if any
 * key was absent or held null. toJson writes all four keys in a fixed order. The address uses its
 * own Address adapter, and the three string fields share one String adapter.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.lanrono.blinkandroid.core.reverie.common.Address
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PharmacyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Pharmacy>() {
  /**
   * selectName returns an index into this list, so the order here must match branches 0 to 3 in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("address", "name", "npi",
      "phone_number")

  private val addressAdapter: JsonAdapter<Address?> = moshi.adapter<Address?>(Address::class.java,
      emptySet(), "address")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "name")

  public override fun fromJson(reader: JsonReader): Pharmacy {
    var address: Address? = null
    var name: String? = null
    var npi: String? = null
    var phoneNumber: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any of the four keys throws here at once, even though addressAdapter's
        // type allows null.
        0 -> address = addressAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address", "address",
            reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        2 -> npi = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("npi", "npi", reader)
        3 -> phoneNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneNumber",
            "phone_number", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped as well, or the next selectName call would read it as a key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, and missingProperty throws here. If a key
    // repeats, the last value read is kept.
    return Pharmacy(
        address = address ?: throw Util.missingProperty("address", "address", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        npi = npi ?: throw Util.missingProperty("npi", "npi", reader),
        phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phone_number", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Pharmacy?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written under the same names that options accepts, so output from toJson can be
    // read back by fromJson.
    writer.beginObject()
    writer.name("address")
    addressAdapter.toJson(writer, value_.address)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("npi")
    stringAdapter.toJson(writer, value_.npi)
    writer.name("phone_number")
    stringAdapter.toJson(writer, value_.phoneNumber)
    writer.endObject()
  }

  /**
   * A capacity of 30 is exactly the length of "GeneratedJsonAdapter(Pharmacy)": 21 + 8 + 1
   * characters.
   */
  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Pharmacy").append(')')
  }
}
