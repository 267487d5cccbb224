/*
 * Converts SignatureUploadCredentialsResponse to and from JSON, using a string adapter for
 * signed_url and document_key and a PostFields adapter for post_fields. fromJson tracks which keys
 * appeared in a bit mask. When all three are present it uses the primary constructor; otherwise it
 * passes the mask to the reflective defaults constructor, which is cached after the first lookup.
 * toJson writes the three keys in a fixed order.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SignatureUploadCredentialsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<SignatureUploadCredentialsResponse>() {
  /**
   * The position of each name is the index returned by selectName, so this order must stay in step
   * with the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("signed_url", "document_key",
      "post_fields")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "signedUrl")

  /**
   * post_fields is read and written only through this delegate, so its shape is whatever the
   * PostFields adapter from Moshi handles.
   */
  private val nullablePostFieldsAdapter: JsonAdapter<PostFields?> =
      moshi.adapter(PostFields::class.java, emptySet(), "postFields")

  @Volatile
  private var constructorRef: Constructor<SignatureUploadCredentialsResponse>? = null

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("SignatureUploadCredentialsResponse").append(')') }

  override fun fromJson(reader: JsonReader): SignatureUploadCredentialsResponse {
    // Bit 0 marks signed_url, bit 1 document_key and bit 2 post_fields; each bit is cleared when
    // its key is read. If only signed_url arrives, the mask ends as 0xfffffffe, and documentKey
    // and postFields fall back to their defaults.
    var mask0 = -1
    var signedUrl: String? = null
    var documentKey: String? = null
    var postFields: PostFields? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          signedUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          documentKey = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          postFields = nullablePostFieldsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equal only when the low three bits are all cleared, meaning every key appeared. A key that
    // appears more than once keeps its last value and clears the same bit.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SignatureUploadCredentialsResponse(
          signedUrl = signedUrl,
          documentKey = documentKey,
          postFields = postFields
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SignatureUploadCredentialsResponse> =
          this.constructorRef ?:
          SignatureUploadCredentialsResponse::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, PostFields::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The set bits in mask0 tell the defaults constructor which arguments to ignore in favour of
      // their declared defaults; the final null is the marker argument.
      return localConstructor.newInstance(
          signedUrl,
          documentKey,
          postFields,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: SignatureUploadCredentialsResponse?) {
    // A null value throws instead of writing JSON null; wrap the adapter with nullSafe for
    // nullable values.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("signed_url")
    nullableStringAdapter.toJson(writer, value.signedUrl)
    writer.name("document_key")
    nullableStringAdapter.toJson(writer, value.documentKey)
    writer.name("post_fields")
    nullablePostFieldsAdapter.toJson(writer, value.postFields)
    writer.endObject()
  }
}
