/*
 * Reads and writes SearchMedicationBySlugResponse as a JSON object that carries a med_name_id
 * string. Other keys are skipped. A single mask bit records whether med_name_id was seen, and that
 * bit chooses between the direct constructor and the reflective defaults constructor, which is
 * fetched once and reused through constructorRef.
 */
package com.lanrono.blinkandroid.cvo.network.medication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchMedicationBySlugResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SearchMedicationBySlugResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("med_name_id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "medNameId")

  @Volatile
  private var constructorRef: Constructor<SearchMedicationBySlugResponse>? = null

  override fun toString(): String = buildString(52) {
    append("GeneratedJsonAdapter(").append("SearchMedicationBySlugResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): SearchMedicationBySlugResponse {
    var medNameId: String? = null
    // For example, {"med_name_id": "x"} clears bit 0 and gives 0xfffffffe, while {} or an object
    // with only unknown keys leaves the mask at -1.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          medNameId = nullableStringAdapter.fromJson(reader)
          mask = mask and (1.inv())
        }
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST")
    return if (mask == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      SearchMedicationBySlugResponse(
          medNameId
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<SearchMedicationBySlugResponse> = this.constructorRef ?: 
          SearchMedicationBySlugResponse::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Caching avoids repeated getDeclaredConstructor calls. Its parameter list (String, Int
        // mask, constructor marker) must match the defaults constructor of the data class.
        this.constructorRef = it
      }
      localConstructor.newInstance(
          medNameId,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SearchMedicationBySlugResponse?) {
    // A null value is rejected here instead of being written as JSON null. Wrapping the adapter
    // with nullSafe() handles that case before this method runs.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("med_name_id")
    nullableStringAdapter.toJson(writer, value_.medNameId)
    writer.endObject()
  }
}
