/*
 * Converts DrugSummary to and from JSON, with one nullable String adapter shared by all four
 * fields. fromJson tracks in the bit mask mask0 which keys were present. It then uses the plain
 * constructor when all four appeared, or otherwise a reflective defaults-aware constructor cached
 * in constructorRef. toJson writes all four names in the order of options.
 */
package com.lanrono.blinkandroid.cvo.network.medication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DrugSummaryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DrugSummary>() {
  /**
   * Option index n pairs with mask bit 1 shl n: formatted_alternate_name is 0x1 and slug is 0x8. A
   * new key needs a new index, bit and constructor argument.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("formatted_alternate_name",
      "formatted_name", "med_name_id", "slug")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "formattedAlternateName")

  @Volatile
  private var constructorRef: Constructor<DrugSummary>? = null

  override fun fromJson(reader: JsonReader): DrugSummary {
    // A set bit means the parameter was absent and takes its default value.
    var mask0 = -1
    var formattedAlternateName: String? = null
    var formattedName: String? = null
    var medNameId: String? = null
    var slug: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          formattedAlternateName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          formattedName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          medNameId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          slug = nullableStringAdapter.fromJson(reader)
          // Each bit is cleared even for a JSON null value, so that null replaces the default
          // rather than triggering it.
          mask0 = mask0 and 0x8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bits 0x1 through 0x8 from -1 leaves ...11110000, which is -16.
    if (mask0 == -16) {
      // Every parameter was present, so the primary constructor is used directly.
      return DrugSummary(
          formattedAlternateName = formattedAlternateName,
          formattedName = formattedName,
          medNameId = medNameId,
          slug = slug
      )
    }
    // The parameter types must match the defaults-aware constructor: the four String properties,
    // then the Int mask, then the marker type.
    val localConstructor: Constructor<DrugSummary> = this.constructorRef
        ?: DrugSummary::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Example: JSON with only med_name_id and slug gives -1 and 0x4.inv() = -5, then -5 and
    // 0x8.inv() = -13, so both name fields take their null defaults.
    return localConstructor.newInstance(formattedAlternateName, formattedName, medNameId, slug,
        mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: DrugSummary?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("formatted_alternate_name")
    nullableStringAdapter.toJson(writer, value.formattedAlternateName)
    writer.name("formatted_name")
    nullableStringAdapter.toJson(writer, value.formattedName)
    writer.name("med_name_id")
    nullableStringAdapter.toJson(writer, value.medNameId)
    writer.name("slug")
    nullableStringAdapter.toJson(writer, value.slug)
    writer.endObject()
  }

  /**
   * Capacity 33 is the exact length of GeneratedJsonAdapter(DrugSummary).
   */
  override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("DrugSummary").append(')')
  }
}
