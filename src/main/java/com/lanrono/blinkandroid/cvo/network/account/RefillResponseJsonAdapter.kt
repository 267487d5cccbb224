/*
 * Reads and writes RefillResponse as a JSON object whose one known key is "medications", a list
 * decoded and encoded by a list adapter for RefillResponseMedication taken from the Moshi
 * instance. fromJson records in a bit mask whether the key appeared. It then uses the plain
 * constructor if the key was present, or the cached default-argument constructor if it was not.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RefillResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RefillResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("medications")

  private val nullableListOfRefillResponseMedicationAdapter: JsonAdapter<List<RefillResponseMedication>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RefillResponseMedication::class.java),
      emptySet(), "medications")

  @Volatile
  private var constructorRef: Constructor<RefillResponse>? = null

  override fun fromJson(reader: JsonReader): RefillResponse {
    var medications: List<RefillResponseMedication>? = null
    // A bit stays set for every property missing from the JSON.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          medications = nullableListOfRefillResponseMedicationAdapter.fromJson(reader)
          // Clearing bit 0 takes the mask from -1 to -2; an explicit JSON null still counts as
          // present.
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == -2) {
      return RefillResponse(
          medications = medications
      )
    }
    // Missing properties get their defaults through the synthetic constructor.
    val localConstructor: Constructor<RefillResponse> = this.constructorRef
        ?: RefillResponse::class.java.getDeclaredConstructor(List::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // With the key absent the mask stays -1, so the constructor ignores the null list and applies
    // the property's default instead.
    return localConstructor.newInstance(medications, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: RefillResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("medications")
    nullableListOfRefillResponseMedicationAdapter.toJson(writer, value.medications)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("RefillResponse").append(')')
    }
}
