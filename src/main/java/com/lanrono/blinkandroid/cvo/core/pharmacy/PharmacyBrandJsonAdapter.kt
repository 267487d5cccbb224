/*
 * Reads and writes PharmacyBrand as a JSON object with keys formatted_name, id and short_name,
 * using one String adapter for both names and a boxed Int adapter for id. fromJson records the
 * keys it sees in a bit mask and uses the primary constructor only when all three appeared.
 * Otherwise it calls the reflective defaults constructor, cached after its first lookup. toJson
 * writes the three keys in that fixed order.
 */
package com.lanrono.blinkandroid.cvo.core.pharmacy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class PharmacyBrandJsonAdapter(moshi: Moshi) : JsonAdapter<PharmacyBrand>() {
  private val options: JsonReader.Options = JsonReader.Options.of("formatted_name", "id",
      "short_name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "formattedName")

  /**
   * javaObjectType requests the boxed Integer, so a JSON null for id can stay null instead of
   * forcing a primitive.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

  @Volatile
  private var constructorRef: Constructor<PharmacyBrand>? = null

  override fun fromJson(reader: JsonReader): PharmacyBrand {
    var formattedName: String? = null
    var id: Int? = null
    var shortName: String? = null
    // formatted_name clears bit 0, id bit 1 and short_name bit 2; an unknown key is skipped
    // without touching the mask.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          formattedName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          shortName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three bits cleared gives -8; a payload with only id yields -3, so bits 0 and 2 stay set
    // and send formattedName and shortName to their defaults.
    if (mask0 == -8) {
      return PharmacyBrand(formattedName, id, shortName)
    } else {
      // Some fields were absent: use the defaults constructor with the presence mask
      var localConstructor: Constructor<PharmacyBrand>? = this.constructorRef
      // The extra Int and DefaultConstructorMarker parameters select Kotlin's defaults constructor
      // rather than the primary one.
      if (localConstructor == null) {
        localConstructor = PharmacyBrand::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java)
        this.constructorRef = localConstructor
      }
      return localConstructor!!.newInstance(formattedName, id, shortName, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: PharmacyBrand?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("formatted_name")
    nullableStringAdapter.toJson(writer, value.formattedName)

    writer.name("id")
    nullableIntAdapter.toJson(writer, value.id)

    writer.name("short_name")
    nullableStringAdapter.toJson(writer, value.shortName)

    writer.endObject()
  }

  /**
   * Capacity 35 is the exact length of GeneratedJsonAdapter(PharmacyBrand).
   */
  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("PharmacyBrand").append(')')
  }
}
