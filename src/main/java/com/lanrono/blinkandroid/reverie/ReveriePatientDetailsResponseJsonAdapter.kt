/*
 * Reads and writes ReveriePatientDetailsResponse as a JSON object with the keys address,
 * insurances and fulfillment. Each value is handed to an adapter that the given Moshi instance
 * supplies at construction. fromJson scans keys in any order into local variables and builds the
 * object only after endObject. toJson always writes the three keys in that fixed order. Only
 * insurances is required: an explicit null or a missing key both raise JsonDataException, while
 * address and fulfillment may be null or absent.
 */
package com.lanrono.blinkandroid.reverie

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ReveriePatientDetailsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReveriePatientDetailsResponse>() {
  /**
   * Key positions here are the indices selectName returns in fromJson: 0 address, 1 insurances, 2
   * fulfillment, or -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("address", "insurances",
      "fulfillment")

  private val nullableAddressAdapter: JsonAdapter<Address?> =
      moshi.adapter(Address::class.java, emptySet(), "address")

  /**
   * The parameterized List<Insurance> type makes Moshi build an adapter for the list elements
   * instead of a raw list.
   */
  private val listOfInsuranceAdapter: JsonAdapter<List<Insurance>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Insurance::class.java),
      emptySet(), "insurances")

  private val nullableFulfillmentAdapter: JsonAdapter<Fulfillment?> =
      moshi.adapter(Fulfillment::class.java, emptySet(), "fulfillment")

  override fun fromJson(reader: JsonReader) = reader.run {
    var address: Address? = null
    var insurances: List<Insurance>? = null
    var fulfillment: Fulfillment? = null

    beginObject()
    while (hasNext()) {
      when (selectName(options)) {
        0 -> address = nullableAddressAdapter.fromJson(reader)
        // An explicit null is rejected here, at the value's own path; an absent key is only caught
        // when the object is built.
        1 -> insurances = listOfInsuranceAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'insurances' was null at ${reader.path}")
        2 -> fulfillment = nullableFulfillmentAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
      }
    }
    endObject()
    // If a key repeats, the later value replaces the earlier one, since each branch simply
    // reassigns its variable.
    ReveriePatientDetailsResponse(
        address = address,
        insurances = insurances ?: throw JsonDataException(
            "Required property 'insurances' missing at ${reader.path}"),
        fulfillment = fulfillment
    )
  }

  override fun toJson(writer: JsonWriter, value: ReveriePatientDetailsResponse?) {
    // Null is refused up front, so callers must use nullSafe() to write a null response.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      name("address")
      nullableAddressAdapter.toJson(writer, value.address)
      name("insurances")
      listOfInsuranceAdapter.toJson(writer, value.insurances)
      name("fulfillment")
      nullableFulfillmentAdapter.toJson(writer, value.fulfillment)
      endObject()
    }
  }

  /**
   * The buffer is presized so building the label needs no regrowth.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("ReveriePatientDetailsResponse").append(')') }
}
