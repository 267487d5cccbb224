/*
 * Reads and writes DeliveryException JSON. The two string lists share one List<String> adapter,
 * and cx_info goes to the CxInfo adapter that moshi supplies. fromJson collects each known key by
 * its index in options and skips unknown keys. It insists only on message; the other three stay
 * null when absent or explicitly null. toJson writes all four names in a fixed order.
 */
package com.lanrono.blinkandroid.cvo.network.medication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DeliveryExceptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeliveryException>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message", "e_prescribe_info",
      "address_info", "cx_info")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  /**
   * One adapter serves both e_prescribe_info and address_info because they share the type
   * List<String>. The third argument names only the first of them.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "ePrescribeInfo")

  private val nullableCxInfoAdapter: JsonAdapter<CxInfo?> =
      moshi.adapter(CxInfo::class.java, emptySet(), "cxInfo")

  override fun fromJson(reader: JsonReader): DeliveryException {
    var message: String? = null
    var ePrescribeInfo: List<String>? = null
    var addressInfo: List<String>? = null
    var cxInfo: CxInfo? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // message is the only required key. A JSON null fails here, and a missing key fails after
        // endObject.
        0 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)

        1 -> ePrescribeInfo = nullableListOfStringAdapter.fromJson(reader)
        2 -> addressInfo = nullableListOfStringAdapter.fromJson(reader)
        // The nested object is parsed by the CxInfo adapter, so a cx_info object lacking
        // phone_number fails the whole read.
        3 -> cxInfo = nullableCxInfoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DeliveryException(
        message = message ?: throw Util.missingProperty("message", "message", reader),
        ePrescribeInfo = ePrescribeInfo,
        addressInfo = addressInfo,
        cxInfo = cxInfo
    )
  }

  override fun toJson(writer: JsonWriter, value: DeliveryException?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("e_prescribe_info")
    nullableListOfStringAdapter.toJson(writer, value.ePrescribeInfo)
    writer.name("address_info")
    nullableListOfStringAdapter.toJson(writer, value.addressInfo)
    writer.name("cx_info")
    nullableCxInfoAdapter.toJson(writer, value.cxInfo)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("DeliveryException").append(')')
  }
}
