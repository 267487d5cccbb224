/*
 * Converts SimpleMedication to and from a JSON object with four string keys, all handled by one
 * shared nullable string adapter. fromJson clears one mask bit for each of the four keys it finds
 * and skips unknown names together with their values. With all four present it builds the object
 * directly; otherwise it uses the cached reflective defaults constructor, passing the mask. toJson
 * always writes the four keys in the same order as the options list.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SimpleMedicationJsonAdapter(moshi: Moshi) : JsonAdapter<SimpleMedication>() {
  /**
   * Indices 0 to 3 returned by selectName come from this order and map to id, slug, name and
   * alternateName.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("med_name_id", "slug",
      "formatted_name", "formatted_alternate_name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  @Volatile
  private var constructorRef: Constructor<SimpleMedication>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("SimpleMedication").append(')') }

  override fun fromJson(reader: JsonReader): SimpleMedication {
    // Bits 0 to 3 stand for id, slug, name and alternateName. For example, reading only
    // med_name_id and slug leaves the mask at 0xfffffffc, with bits 2 and 3 still set.
    var mask0 = -1
    var id: String? = null
    var slug: String? = null
    var name: String? = null
    var alternateName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          slug = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          alternateName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The low four bits cleared means every key was read; any other value goes to the defaults
    // constructor.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SimpleMedication(
          id = id,
          slug = slug,
          name = name,
          alternateName = alternateName
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SimpleMedication> = this.constructorRef ?:
          SimpleMedication::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The argument order must match the parameter types passed to getDeclaredConstructor: four
      // strings, then the int mask, then the null marker.
      return localConstructor.newInstance(
          id,
          slug,
          name,
          alternateName,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: SimpleMedication?) {
    // Null input is rejected; a nullSafe wrapper is required to write JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("med_name_id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("slug")
    nullableStringAdapter.toJson(writer, value.slug)
    writer.name("formatted_name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("formatted_alternate_name")
    nullableStringAdapter.toJson(writer, value.alternateName)
    writer.endObject()
  }
}
