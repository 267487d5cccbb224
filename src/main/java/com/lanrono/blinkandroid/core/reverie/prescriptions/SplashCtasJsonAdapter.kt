/*
 * Reads and writes SplashCtas as a JSON object with two required list keys, returning_user and
 * new_user. A single List<UserCta> adapter, fetched once from Moshi, serves both fields. fromJson
 * fills nullable locals, skips unknown keys, and throws when either key is missing or null.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress(
    "ClassName",
    "unused",
    "UNCHECKED_CAST",
    "REDUNDANT_ELSE_IN_WHEN",
)
internal class SplashCtasJsonAdapter(moshi: Moshi) : JsonAdapter<SplashCtas>() {
  private val options: JsonReader.Options = JsonReader.Options.of("returning_user",
      "new_user")

  /**
   * This adapter is looked up under "returningUser", but the same instance also decodes and
   * encodes new_user.
   */
  private val listOfUserCtaAdapter: JsonAdapter<List<UserCta>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UserCta::class.java),
      emptySet(), "returningUser")

    override fun fromJson(reader: JsonReader): SplashCtas {
    reader.beginObject()
    var returningUser: List<UserCta>? = null
    var newUser: List<UserCta>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
            returningUser = listOfUserCtaAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("returningUser", "returning_user", reader)
        // A repeated key overwrites the earlier value, so two new_user entries keep only the
        // second list.
        1 ->
            newUser = listOfUserCtaAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("newUser", "new_user", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SplashCtas(
        returningUser = returningUser ?: throw Util.missingProperty("returningUser",
            "returning_user", reader),
        newUser = newUser ?: throw Util.missingProperty("newUser", "new_user", reader)
    )
  }

    /**
     * Both keys are written, in the order of the options table, and each list goes through the
     * shared adapter.
     */
    override fun toJson(writer: JsonWriter, value_: SplashCtas?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("returning_user")
    listOfUserCtaAdapter.toJson(writer, value_.returningUser)
    writer.name("new_user")
    listOfUserCtaAdapter.toJson(writer, value_.newUser)
    writer.endObject()
  }

  override fun toString(): String {
    // The capacity of 32 is exact: 21 characters for the prefix, 10 for "SplashCtas" and 1 for
    // ")".
    return StringBuilder(32)
        .append("GeneratedJsonAdapter(")
        .append("SplashCtas")
        .append(')')
        .toString()
  }
}
