/*
 * Converts Experiment to and from a JSON object with name and value keys, both read through one
 * nullable String adapter. Each key found clears its own bit in mask0. When both keys appear, the
 * constructor runs directly; otherwise the cached synthetic defaults constructor receives the mask
 * so that absent properties take their defaults.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ExperimentJsonAdapter(moshi: Moshi) : JsonAdapter<Experiment>() {
  @Volatile
  private var constructorRef: Constructor<Experiment>? = null
  private val options: JsonReader.Options = JsonReader.Options.of("name", "value")
  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "name")

  override fun fromJson(reader: JsonReader): Experiment {
    var _reader = reader
    _reader.beginObject()

      var name: String? = null
      var value: String? = null
      // Bits stay set for properties missing from the JSON so their defaults apply
      var mask0 = -1

      while (_reader.hasNext()) {
        when (_reader.selectName(options)) {
          0 -> {
            name = nullableStringAdapter.fromJson(_reader)
            mask0 = mask0 and 1.inv()
          }
          1 -> {
            value = nullableStringAdapter.fromJson(_reader)
            // value owns bit 1 and name owns bit 0, so reading both leaves mask0 at -4.
            mask0 = mask0 and 2.inv()
          }
          -1 -> {
            _reader.skipName()
            _reader.skipValue()
          }
        }
      }

    _reader.endObject()
    // Example: JSON with only name clears bit 0 and leaves -3, so this test fails and the defaults
    // constructor fills value.
    if (mask0 == -4) {
      return Experiment(
        name = name,
        value = value
      )
    }
    // The synthetic signature is both Strings, the int mask and the marker type; the lookup runs
    // once and is then cached in constructorRef.
    val localConstructor: Constructor<Experiment> = this.constructorRef
      ?: Experiment::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    return localConstructor.newInstance(name, value, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: Experiment?) {
    if (value == null) {
      throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

      writer.beginObject()
      writer.name("name")
      nullableStringAdapter.toJson(writer, value.name)
      writer.name("value")
      nullableStringAdapter.toJson(writer, value.value)
      writer.endObject()

  }

  override fun toString(): String {
    return buildString(32) {
      append("GeneratedJsonAdapter(").append("Experiment").append(')')
    }
  }
}
