/*
 * Converts SchedulesResponse to and from a JSON object with a single schedules array, and each
 * element goes through the adapter Moshi supplies for a List of ScheduleItem. fromJson uses one
 * mask bit to record whether the key appeared, then builds the object directly or through the
 * cached defaults constructor. toJson always writes the key.
 */
package com.lanrono.blinkandroid.cvo.network.medication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SchedulesResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SchedulesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("schedules")

  /**
   * Built from a parameterized List type so that Moshi resolves the element adapter for
   * ScheduleItem.
   */
  private val nullableListOfScheduleItemAdapter:
      JsonAdapter<List<ScheduleItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      ScheduleItem::class.java), emptySet(), "schedules")

  @Volatile
  private var constructorRef: Constructor<SchedulesResponse>? = null

  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("SchedulesResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): SchedulesResponse {
    var schedules: List<ScheduleItem>? = null
    // Only bit 0 is used. It is cleared once schedules is read, including when its value is null.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          schedules = nullableListOfScheduleItemAdapter.fromJson(reader)
          mask = mask and (1.inv())
        }
      }
    }
    reader.endObject()
    // 0xfffffffe means schedules was present. If the key is missing, the mask stays at -1 and the
    // defaults constructor fills in null.
    @Suppress("UNCHECKED_CAST")
    return if (mask == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      SchedulesResponse(
          schedules
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<SchedulesResponse> = this.constructorRef ?: 
          SchedulesResponse::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
          schedules,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SchedulesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("schedules")
    nullableListOfScheduleItemAdapter.toJson(writer, value_.schedules)
    writer.endObject()
  }
}
