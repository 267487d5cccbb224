/*
 * Maps a ReverieItemDetail to and from a JSON object with seven snake_case keys. fromJson fills
 * local variables in whatever order the keys appear and builds the item at the end. id, quantity
 * and retail_price may be null or absent, while med_id, description, med_name and
 * rxos_prescription_id are required. toJson writes all seven keys in a fixed order, passing nulls
 * through the nullable adapters.
 */
package com.lanrono.blinkandroid.models.reverie

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * A `JsonAdapter` for [ReverieItemDetail] with Moshi.
 */
class ReverieItemDetailJsonAdapter(moshi: Moshi) : JsonAdapter<ReverieItemDetail>() {
  /**
   * The order matters: positions 0 to 6 are the branches of fromJson, for example med_name is 5
   * and fills medName.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "med_id", "quantity", "description",
      "retail_price", "med_name", "rxos_prescription_id")

  /**
   * This one nullable String adapter serves both id and quantity, which accept a JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * Four required fields share this adapter, and a null it returns is turned into an error at each
   * call site.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "med_id")

  /**
   * javaObjectType selects the boxed Float, so a JSON null reads as null instead of failing as a
   * primitive would.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "retailPrice")

  override fun toString(): String = "GeneratedJsonAdapter(ReverieItemDetail)"

  override fun fromJson(reader: JsonReader): ReverieItemDetail {
    var id: String? = null
    var med_id: String? = null
    var quantity: String? = null
    var description: String? = null
    var retailPrice: Float? = null
    var medName: String? = null
    var rxOsPrescriptionId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> med_id = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'med_id' was null at ${reader.path}")
        2 -> quantity = nullableStringAdapter.fromJson(reader)
        3 -> description = stringAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'description' was null at ${reader.path}")
        4 -> retailPrice = nullableFloatAdapter.fromJson(reader)
        5 -> medName = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'medName' was null at ${reader.path}")
        6 -> rxOsPrescriptionId = stringAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'rxOsPrescriptionId' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object lacking med_name fails here with a missing-property error even when every other
    // key is present.
    return ReverieItemDetail(
        id = id,
        med_id = med_id ?: throw JsonDataException("Required property 'med_id' missing at ${reader.path}"),
        quantity = quantity,
        description = description ?: throw JsonDataException(
            "Required property 'description' missing at ${reader.path}"),
        retailPrice = retailPrice,
        medName = medName ?: throw JsonDataException("Required property 'medName' missing at ${reader.path}"),
        rxOsPrescriptionId = rxOsPrescriptionId ?: throw
            JsonDataException("Required property 'rxOsPrescriptionId' missing at ${reader.path}")
    )
  }

  override fun toJson(writer: JsonWriter, value: ReverieItemDetail?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("med_id")
    stringAdapter.toJson(writer, value.med_id)
    writer.name("quantity")
    nullableStringAdapter.toJson(writer, value.quantity)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("retail_price")
    // With a null retailPrice this writes null, and Moshi's writer drops the retail_price entry
    // unless serializeNulls is enabled.
    nullableFloatAdapter.toJson(writer, value.retailPrice)
    writer.name("med_name")
    stringAdapter.toJson(writer, value.medName)
    writer.name("rxos_prescription_id")
    stringAdapter.toJson(writer, value.rxOsPrescriptionId)
    writer.endObject()
  }
}
