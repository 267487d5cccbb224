/*
 * Reads and writes SetFulfillmentOptionBody as a JSON object whose keys
 * selected_fulfillment_option and signature_opted_in map to the camelCase properties. All three
 * fields are required. fromJson throws JsonDataException both when a key holds null and when a key
 * is still unset after endObject. toJson writes the keys in a fixed order and refuses a null body.
 */
package com.lanrono.blinkandroid.reverie

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SetFulfillmentOptionBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SetFulfillmentOptionBody>() {
  /**
   * Key positions here are the indices selectName returns: 0 id, 1 selected_fulfillment_option, 2
   * signature_opted_in.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "selected_fulfillment_option", "signature_opted_in")

  /**
   * One String adapter serves both id and selectedFulfillmentOption, because both are plain
   * non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "signatureOptedIn")

  override fun fromJson(reader: JsonReader) = reader.run {
    var id: String? = null
    var selectedFulfillmentOption: String? = null
    var signatureOptedIn: Boolean? = null

    beginObject()
    while (hasNext()) {
      when (selectName(options)) {
        // For example, {"id": null} stops here with a message naming the reader's current path,
        // before the other keys are read.
        0 -> id = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
        1 -> selectedFulfillmentOption = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'selectedFulfillmentOption' was null at ${reader.path}")
        2 -> signatureOptedIn = booleanAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'signatureOptedIn' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
      }
    }
    endObject()
    // For example, {"id":"a","selected_fulfillment_option":"b"} reaches this point with
    // signatureOptedIn unset, so it fails with "Required property 'signatureOptedIn' missing".
    SetFulfillmentOptionBody(
        id = id ?: throw JsonDataException("Required property 'id' missing at ${reader.path}"),
        selectedFulfillmentOption = selectedFulfillmentOption ?: throw JsonDataException("Required property 'selectedFulfillmentOption' missing at ${reader.path}"),
        signatureOptedIn = signatureOptedIn ?: throw JsonDataException("Required property 'signatureOptedIn' missing at ${reader.path}")
    )
  }

  override fun toJson(writer: JsonWriter, value: SetFulfillmentOptionBody?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      name("id")
      stringAdapter.toJson(writer, value.id)
      // Written names use the snake_case JSON keys, matching what fromJson expects, so output
      // reads back unchanged.
      name("selected_fulfillment_option")
      stringAdapter.toJson(writer, value.selectedFulfillmentOption)
      name("signature_opted_in")
      booleanAdapter.toJson(writer, value.signatureOptedIn)
      endObject()
    }
  }

  /**
   * The buffer is presized so building the label needs no regrowth.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("SetFulfillmentOptionBody").append(')') }
}
