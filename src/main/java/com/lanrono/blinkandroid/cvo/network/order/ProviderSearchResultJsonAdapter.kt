/*
 * Converts ProviderSearchResult to and from a JSON object whose one key "providers" holds the
 * results property. Reading walks the object with a one-entry options table, hands the list to a
 * Moshi adapter for List<NetworkProvider>, and records in a bitmask whether the key appeared. If
 * it did, the normal constructor is called; if not, a reflective constructor that takes the mask
 * is used so the class fills in its own default. Writing always emits the key, even when results
 * is null.
 */
package com.lanrono.blinkandroid.cvo.network.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
public class ProviderSearchResultJsonAdapter(moshi: Moshi) : JsonAdapter<ProviderSearchResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("providers")

  private val nullableListOfNetworkProviderAdapter:
      JsonAdapter<List<NetworkProvider>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, NetworkProvider::class.java),
          emptySet(), "results")

  /**
   * Looked up on the first read that lacks "providers" and reused afterwards; volatile so a stored
   * reference is seen by other threads.
   */
  @Volatile
  private var constructorRef: Constructor<ProviderSearchResult>? = null

  public override fun fromJson(reader: JsonReader): ProviderSearchResult {
    var providers: List<NetworkProvider>? = null
    // Bit 0 is cleared once "providers" has been read; otherwise the default value is used.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          providers = nullableListOfNetworkProviderAdapter.fromJson(reader)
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
    // Example: {"providers": null} still clears bit 0, so mask0 is -2 and results becomes null
    // rather than the default.
    if (mask0 == -2) {
      return ProviderSearchResult(
          results = providers
      )
    }
    val localConstructor: Constructor<ProviderSearchResult> = this.constructorRef
        ?: ProviderSearchResult::class.java.getDeclaredConstructor(List::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // Here mask0 is still -1, telling the constructor to supply the default for results; the
    // trailing null fills the marker parameter.
    return localConstructor.newInstance(providers, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value_: ProviderSearchResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("providers")
    nullableListOfNetworkProviderAdapter.toJson(writer, value_.results)
    writer.endObject()
  }

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter").append("(").append("ProviderSearchResult").append(")") }
}
