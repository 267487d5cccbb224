/*
 * Converts between a JSON object and SplashCopy using Moshi. The constructor fetches one delegate
 * adapter per property type from the given Moshi, and both fromJson and toJson route each field
 * through them. fromJson matches keys against a fixed Options table, fills nullable locals, skips
 * unknown keys, and checks that every required field arrived only after the object is closed.
 * toJson writes all nine keys in one fixed order, including code and health_network when they are
 * null.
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
internal class SplashCopyJsonAdapter(moshi: Moshi) : JsonAdapter<SplashCopy>() {
  /**
   * selectName returns the position of a key in this table, so the order must match the when
   * branches in fromJson. For example, "title_icon" is index 2 and is handled by branch 2.
   * Reordering one without the other would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code",
      "title", "title_icon", "prices_available", "details", "health_network", "meds", "ctas",
      "buttons")

  /**
   * This adapter is typed as nullable because code may be absent or null in the JSON, and it then
   * stays null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val iconAdapter: JsonAdapter<Icon> = moshi.adapter(Icon::class.java, emptySet(),
      "titleIcon")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "pricesAvailable")

  /**
   * Types.newParameterizedType builds the List<SplashDetail> type, so Moshi returns a list adapter
   * that decodes each element with SplashDetail's adapter.
   */
  private val listOfSplashDetailAdapter: JsonAdapter<List<SplashDetail>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SplashDetail::class.java),
      emptySet(), "details")

  private val nullableHealthNetworkAdapter: JsonAdapter<HealthNetwork?> =
      moshi.adapter(HealthNetwork::class.java, emptySet(), "healthNetwork")

  private val listOfSplashMedAdapter: JsonAdapter<List<SplashMed>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SplashMed::class.java),
      emptySet(), "meds")

  private val splashCtasAdapter: JsonAdapter<SplashCtas> = moshi.adapter(SplashCtas::class.java,
      emptySet(), "ctas")

  private val splashButtonsAdapter: JsonAdapter<SplashButtons> =
      moshi.adapter(SplashButtons::class.java, emptySet(), "buttons")

    override fun fromJson(reader: JsonReader): SplashCopy {
    reader.beginObject()
    // Every local starts as null so a key that was never seen can be told apart from one that was
    // read. Required fields are checked after the loop.
    var code: String? = null
    var title: String? = null
    var titleIcon: Icon? = null
    var pricesAvailable: Boolean? = null
    var details: List<SplashDetail>? = null
    var healthNetwork: HealthNetwork? = null
    var meds: List<SplashMed>? = null
    var ctas: SplashCtas? = null
    var buttons: SplashButtons? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // code and health_network (branch 5) accept a JSON null and have no matching check after
        // the loop.
        0 ->
            code = nullableStringAdapter.fromJson(reader)
        // A required key sent as an explicit null fails here with unexpectedNull. For example,
        // {"title": null} fails here, while an omitted title fails later with missingProperty. A
        // repeated key overwrites the earlier value.
        1 ->
            title = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("title", "title", reader)
        2 ->
            titleIcon = iconAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("titleIcon", "title_icon", reader)
        3 ->
            pricesAvailable = booleanAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("pricesAvailable", "prices_available", reader)
        4 ->
            details = listOfSplashDetailAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("details", "details", reader)
        5 ->
            healthNetwork = nullableHealthNetworkAdapter.fromJson(reader)
        6 ->
            meds = listOfSplashMedAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("meds", "meds", reader)
        7 ->
            ctas = splashCtasAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("ctas", "ctas", reader)
        8 ->
            buttons = splashButtonsAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("buttons", "buttons", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested object or array, so the next
          // loop pass starts at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required field still null at this point was never present, so missingProperty reports both
    // its Kotlin name and its JSON name.
    return SplashCopy(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        titleIcon = titleIcon ?: throw Util.missingProperty("titleIcon", "title_icon", reader),
        pricesAvailable = pricesAvailable ?: throw Util.missingProperty("pricesAvailable",
            "prices_available", reader),
        details = details ?: throw Util.missingProperty("details", "details", reader),
        meds = meds ?: throw Util.missingProperty("meds", "meds", reader),
        ctas = ctas ?: throw Util.missingProperty("ctas", "ctas", reader),
        buttons = buttons ?: throw Util.missingProperty("buttons", "buttons", reader),
        code = code,
        healthNetwork = healthNetwork
    )
  }

    /**
     * Keys are written in the same order as the options table, and null optionals are passed on to
     * their adapters instead of being dropped.
     */
    override fun toJson(writer: JsonWriter, value_: SplashCopy?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    nullableStringAdapter.toJson(writer, value_.code)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("title_icon")
    iconAdapter.toJson(writer, value_.titleIcon)
    writer.name("prices_available")
    booleanAdapter.toJson(writer, value_.pricesAvailable)
    writer.name("details")
    listOfSplashDetailAdapter.toJson(writer, value_.details)
    writer.name("health_network")
    nullableHealthNetworkAdapter.toJson(writer, value_.healthNetwork)
    writer.name("meds")
    listOfSplashMedAdapter.toJson(writer, value_.meds)
    writer.name("ctas")
    splashCtasAdapter.toJson(writer, value_.ctas)
    writer.name("buttons")
    splashButtonsAdapter.toJson(writer, value_.buttons)
    writer.endObject()
  }

  override fun toString(): String {
    // The capacity of 32 fits the result exactly: 21 characters for "GeneratedJsonAdapter(", 10
    // for "SplashCopy" and 1 for ")".
    return StringBuilder(32)
        .append("GeneratedJsonAdapter(")
        .append("SplashCopy")
        .append(')')
        .toString()
  }
}
