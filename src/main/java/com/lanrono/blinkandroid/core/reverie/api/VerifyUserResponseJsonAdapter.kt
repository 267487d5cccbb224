/*
 * Converts between VerifyUserResponse and a JSON object with one "result" field. fromJson walks
 * the object's names, hands the "result" value to Moshi's adapter for Result and skips every other
 * name. toJson writes that single field back.
 */
package com.lanrono.blinkandroid.core.reverie.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VerifyUserResponseJsonAdapter(
	moshi: Moshi,
) : JsonAdapter<VerifyUserResponse>() {
	private val options: JsonReader.Options = JsonReader.Options.of("result")
	private val resultAdapter: JsonAdapter<Result> = moshi.adapter<Result>(
			Result::class.java,
			emptySet(), "result")

	override fun fromJson(reader: JsonReader): VerifyUserResponse {
		reader.beginObject()
		var result: Result? = null
		while (reader.hasNext()) {
			// selectName gives 0 for "result" and -1 for any name that is not in options.
			when (reader.selectName(options)) {
				0 -> result = resultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
						"result", reader)

				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// A reply with no "result" key fails here, while an explicit null value has already failed
		// at the read above.
		return VerifyUserResponse(
				result = result ?: throw Util.missingProperty("result", "result", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value: VerifyUserResponse?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("result")
		resultAdapter.toJson(writer, value.result)
		writer.endObject()
	}

	override fun toString(): String = buildString(40) {
		append("GeneratedJsonAdapter(").append("VerifyUserResponse").append(')')
	}
}
