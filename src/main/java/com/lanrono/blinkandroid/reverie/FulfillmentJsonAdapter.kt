/*
 * Reads and writes Fulfillment through Moshi. The address object is handed to whatever adapter
 * Moshi resolves for Address, and the other two keys are read as strings. address is optional,
 * while phone_number and npi are required: a JSON null for either fails while reading, and an
 * absent key fails when the result is built.
 */
package com.lanrono.blinkandroid.reverie

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter for [Fulfillment].
 */
public class FulfillmentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Fulfillment>() {
  /**
   * The indices 0, 1 and 2 that selectName returns follow this order and must match the branches
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("address", "phone_number", "npi")

  private val nullableAddressAdapter: JsonAdapter<Address?> =
      moshi.adapter<Address?>(Address::class.java, emptySet(), "address")

  /**
   * phoneNumber and npi share this adapter, and the label only names the first in Moshi's lookup
   * error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "phoneNumber")

  public override fun toString(): String = "GeneratedJsonAdapter(Fulfillment)"

  public override fun fromJson(reader: JsonReader): Fulfillment {
    var address: Address? = null
    var phoneNumber: String? = null
    var npi: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> address = nullableAddressAdapter.fromJson(reader)
        1 -> phoneNumber = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'phoneNumber' was null at ${reader.path}")
        2 -> npi = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'npi' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"phone_number": "5", "npi": "7"} with no address builds a Fulfillment whose
    // address is null, while dropping npi instead throws 'Required property 'npi' missing'.
    return Fulfillment(
        address = address,
        phoneNumber = phoneNumber ?: throw JsonDataException(
            "Required property 'phoneNumber' missing at ${reader.path}"),
        npi = npi ?: throw JsonDataException("Required property 'npi' missing at ${reader.path}")
    )
  }

  public override fun toJson(writer: JsonWriter, value: Fulfillment?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("address")
    nullableAddressAdapter.toJson(writer, value.address)
    writer.name("phone_number")
    stringAdapter.toJson(writer, value.phoneNumber)
    writer.name("npi")
    stringAdapter.toJson(writer, value.npi)
    writer.endObject()
  }
}
