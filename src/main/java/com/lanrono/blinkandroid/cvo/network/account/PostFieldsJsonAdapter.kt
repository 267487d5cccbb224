/*
 * Reads and writes PostFields JSON, tracking which keys were seen so that absent keys take the
 * data class's declared defaults. fromJson clears one bit of mask0 for each property it reads. If
 * all seven keys were seen, it calls the primary constructor directly. Otherwise it reflectively
 * calls the extra constructor Kotlin generates for classes with default parameters, passing the
 * mask so that unset parameters take their defaults. That constructor is looked up once and cached
 * in constructorRef, and toJson writes all seven keys in a fixed order.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class PostFieldsJsonAdapter(moshi: Moshi) : JsonAdapter<PostFields>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of(
          "key", "x-amz-algorithm", "x-amz-credential", "x-amz-date", "x-amz-security-token",
          "policy", "x-amz-signature")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "key")

  /**
   * Volatile makes a constructor found on one thread visible to others; if two threads race, both
   * simply look up and store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<PostFields>? = null

  override fun fromJson(reader: JsonReader): PostFields {
    var key: String? = null
    var xAmzAlgorithm: String? = null
    var xAmzCredential: String? = null
    var xAmzDate: String? = null
    var xAmzSecurityToken: String? = null
    var policy: String? = null
    var xAmzSignature: String? = null
    // -1 has every bit set; bit n (1 shl n) stands for constructor parameter n and, while set,
    // means that parameter takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          key = nullableStringAdapter.fromJson(reader)
          // Each constant is the complement of 1 shl n for key index n; for example, index 2 uses
          // 0xfffffffb, which clears bit 2 (value 4).
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          xAmzAlgorithm = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          xAmzCredential = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          xAmzDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          xAmzSecurityToken = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          policy = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          xAmzSignature = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 is -1 with the low seven bits cleared, that is, all seven keys were read. If only
    // "key" and "policy" arrive, mask0 is 0xffffffde, so the else branch runs with bits 1 to 4 and
    // bit 6 still set.
    return if (mask0 == 0xffffff80.toInt()) {
      PostFields(
          key = key,
          xAmzAlgorithm = xAmzAlgorithm,
          xAmzCredential = xAmzCredential,
          xAmzDate = xAmzDate,
          xAmzSecurityToken = xAmzSecurityToken,
          policy = policy,
          xAmzSignature = xAmzSignature
      )
    } else {
      // The parameter types must match that generated constructor exactly: seven Strings, the Int
      // mask, then the marker type.
      val localConstructor: Constructor<PostFields> = this.constructorRef ?:
          PostFields::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The trailing null fills the marker parameter; only the mask decides which defaults apply.
      localConstructor.newInstance(
          key,
          xAmzAlgorithm,
          xAmzCredential,
          xAmzDate,
          xAmzSecurityToken,
          policy,
          xAmzSignature,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, fields: PostFields?) {
    // As in the other adapters, a null value is rejected rather than written as JSON null.
    if (fields == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    nullableStringAdapter.toJson(writer, fields.key)
    writer.name("x-amz-algorithm")
    nullableStringAdapter.toJson(writer, fields.xAmzAlgorithm)
    writer.name("x-amz-credential")
    nullableStringAdapter.toJson(writer, fields.xAmzCredential)
    writer.name("x-amz-date")
    nullableStringAdapter.toJson(writer, fields.xAmzDate)
    writer.name("x-amz-security-token")
    nullableStringAdapter.toJson(writer, fields.xAmzSecurityToken)
    writer.name("policy")
    nullableStringAdapter.toJson(writer, fields.policy)
    writer.name("x-amz-signature")
    nullableStringAdapter.toJson(writer, fields.xAmzSignature)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("PostFields").append(')') }
}
