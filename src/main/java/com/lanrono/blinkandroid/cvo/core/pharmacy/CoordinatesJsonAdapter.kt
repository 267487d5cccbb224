/*
 * Reads and writes Coordinates as a JSON object with keys lat and lng, passing both values through
 * one BigDecimal adapter taken from the supplied Moshi. fromJson records which keys appeared in a
 * bit mask. When both keys appeared it calls the primary constructor; otherwise it calls a Kotlin
 * defaults constructor found by reflection and cached in constructorRef. toJson writes both keys
 * in fixed order.
 */
package com.lanrono.blinkandroid.cvo.core.pharmacy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.math.BigDecimal
import kotlin.jvm.internal.DefaultConstructorMarker

class CoordinatesJsonAdapter(moshi: Moshi) : JsonAdapter<Coordinates>() {
  private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng")

  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "lat")

  /**
   * Looked up on first need; racing threads may each resolve it, but the results are
   * interchangeable and volatile makes the stored one visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<Coordinates>? = null

  override fun fromJson(reader: JsonReader): Coordinates {
    var lat: BigDecimal? = null
    var lng: BigDecimal? = null
    // All bits start set; reading lat clears bit 0 and lng bit 1, even when the JSON value is
    // null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          lat = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          lng = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both bits cleared gives -4, so nothing needs a default; with only lat present the mask stays
    // -2.
    if (mask0 == -4) {
      return Coordinates(lat, lng)
    } else {
      // Some fields were absent: use the defaults constructor with the presence mask
      var localConstructor: Constructor<Coordinates>? = this.constructorRef
      if (localConstructor == null) {
        localConstructor = Coordinates::class.java.getDeclaredConstructor(
            BigDecimal::class.java,
            BigDecimal::class.java,
            Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java)
        this.constructorRef = localConstructor
      }
      // The trailing null fills the marker parameter; bits still set in the mask make those
      // parameters take their declared null defaults.
      return localConstructor!!.newInstance(lat, lng, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: Coordinates?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("lat")
    nullableBigDecimalAdapter.toJson(writer, value.lat)

    writer.name("lng")
    nullableBigDecimalAdapter.toJson(writer, value.lng)

    writer.endObject()
  }

  /**
   * Capacity 33 is exactly the length of GeneratedJsonAdapter(Coordinates): 21 + 11 + 1
   * characters.
   */
  override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("Coordinates").append(')')
  }
}
