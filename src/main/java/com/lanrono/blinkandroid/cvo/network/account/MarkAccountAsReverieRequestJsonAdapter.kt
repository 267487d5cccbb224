/*
 * Reads and writes MarkAccountAsReverieRequest as a JSON object with a single exit_token field.
 * fromJson records in a bit mask whether the key appeared. It then calls the plain constructor if
 * the key was seen, or else a reflectively found default-argument constructor that is cached
 * across calls.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ```kotlin
 * GeneratedJsonAdapter(MarkAccountAsReverieRequest)
 * ```
 */
class MarkAccountAsReverieRequestJsonAdapter(moshi: Moshi) :
		JsonAdapter<MarkAccountAsReverieRequest>() {
	private val options: JsonReader.Options = JsonReader.Options.of("exit_token")

	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(),
			"exitToken")

	/**
	 * Volatile so a constructor cached by one thread is visible to others; concurrent first calls
	 * may each do the lookup.
	 */
	@Volatile
	private var constructorRef: Constructor<MarkAccountAsReverieRequest>? = null

	public override fun fromJson(reader: JsonReader): MarkAccountAsReverieRequest {
		var exitToken: String? = null
		// All bits start set; clearing bit 0 records that exit_token was present, even with a null
		// value.
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					exitToken = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffffe.toInt()
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Example: {"exit_token":null} gives 0xfffffffe and uses the direct constructor; {} leaves
		// -1 and takes the reflective path.
		return if (mask0 == 0xfffffffe.toInt()) {
			MarkAccountAsReverieRequest(
					exitToken = exitToken
			)
		} else {
			val localConstructor: Constructor<MarkAccountAsReverieRequest>? = constructorRef
			val constructor = localConstructor ?: MarkAccountAsReverieRequest::class.java.getDeclaredConstructor(
					String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
			).also { this.constructorRef = it }
			// With bit 0 set, Kotlin's default-argument constructor ignores the passed null and
			// applies the declared default.
			constructor.newInstance(
					exitToken,
					mask0,
					null)
		}
	}

	public override fun toJson(writer: JsonWriter, value_: MarkAccountAsReverieRequest?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("exit_token")
		nullableStringAdapter.toJson(writer, value_.exitToken)
		writer.endObject()
	}

	override fun toString(): kotlin.String {
		return buildString(capacity = 49) {
			append("GeneratedJsonAdapter(").append("MarkAccountAsReverieRequest").append(')')
		}
	}
}
