/*
 * Converts ScheduleItem to and from a JSON object with six snake_case keys. fromJson sends each
 * known key to a nested string, boolean or ScheduleDetails adapter and records in a bitmask which
 * keys appeared. The mask then picks either the plain constructor or the reflective defaults
 * constructor, which is cached in constructorRef. toJson writes all six keys in a fixed order.
 */
package com.lanrono.blinkandroid.cvo.network.medication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ScheduleItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ScheduleItem>() {
  /**
   * The key order here fixes the indices that selectName returns, so it must match the when
   * branches 0 to 5 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "prev_execution_on",
      "next_execution_on", "is_paused", "is_archived", "details")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isPaused")

  private val nullableScheduleDetailsAdapter: JsonAdapter<ScheduleDetails?> =
      moshi.adapter(ScheduleDetails::class.java, emptySet(), "details")

  @Volatile
  private var constructorRef: Constructor<ScheduleItem>? = null

  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("ScheduleItem").append(')')
  }

  override fun fromJson(reader: JsonReader): ScheduleItem {
    var id: String? = null
    var prevExecutionOn: String? = null
    var nextExecutionOn: String? = null
    var isPaused: Boolean? = null
    var isArchived: Boolean? = null
    var details: ScheduleDetails? = null
    // Starts with all 32 bits set. Bit i is cleared when the key at options index i is read, even
    // if its value is JSON null.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys come back as -1 and are dropped together with their whole value, nested
          // objects included.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask = mask and (1.inv())
        }
        1 -> {
          prevExecutionOn = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 1).inv()
        }
        2 -> {
          nextExecutionOn = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 2).inv()
        }
        3 -> {
          isPaused = nullableBooleanAdapter.fromJson(reader)
          mask = mask and (1 shl 3).inv()
        }
        4 -> {
          isArchived = nullableBooleanAdapter.fromJson(reader)
          mask = mask and (1 shl 4).inv()
        }
        5 -> {
          details = nullableScheduleDetailsAdapter.fromJson(reader)
          mask = mask and (1 shl 5).inv()
        }
      }
    }
    reader.endObject()
    // Only the low six bits belong to fields, so 0xffffffc0 means every key was seen. For example,
    // a body with only id and details leaves the mask at 0xffffffde, with bits 1 to 4 set, and
    // those four properties take their null defaults.
    @Suppress("UNCHECKED_CAST")
    return if (mask == 0xffffffc0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ScheduleItem(
          id,
          prevExecutionOn,
          nextExecutionOn,
          isPaused,
          isArchived,
          details
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ScheduleItem> = this.constructorRef ?: 
          ScheduleItem::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, ScheduleDetails::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The defaults constructor expects the trailing mask and null marker arguments. Each set bit
      // tells it to ignore the value passed for that parameter and use the default instead.
      localConstructor.newInstance(
          id,
          prevExecutionOn,
          nextExecutionOn,
          isPaused,
          isArchived,
          details,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ScheduleItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("prev_execution_on")
    nullableStringAdapter.toJson(writer, value_.prevExecutionOn)
    writer.name("next_execution_on")
    nullableStringAdapter.toJson(writer, value_.nextExecutionOn)
    writer.name("is_paused")
    nullableBooleanAdapter.toJson(writer, value_.isPaused)
    writer.name("is_archived")
    nullableBooleanAdapter.toJson(writer, value_.isArchived)
    writer.name("details")
    nullableScheduleDetailsAdapter.toJson(writer, value_.details)
    writer.endObject()
  }
}
