/*
 * Maps MedicalCondition to and from a JSON object with code and description keys. fromJson rejects
 * explicit nulls for either key and records each key it sees as a cleared bit in a mask. If both
 * keys were seen it uses the direct constructor, otherwise a cached reflective default-argument
 * constructor. toJson writes both strings in order.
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
 * GeneratedJsonAdapter(MedicalCondition)
 * ```
 */
class MedicalConditionJsonAdapter(moshi: Moshi) : JsonAdapter<MedicalCondition>() {
	private val options: JsonReader.Options = JsonReader.Options.of("code", "description")

	/**
	 * One non-null adapter serves both properties because both are String.
	 */
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "id")

	@Volatile
	private var constructorRef: Constructor<MedicalCondition>? = null

	public override fun fromJson(reader: JsonReader): MedicalCondition {
		var id: String? = null
		var description: String? = null
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					// A JSON null for code fails at once instead of falling back to the default.
					id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "code", reader)
					mask0 = mask0 and 0xfffffffe.toInt()
				}
				1 -> {
					description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
					mask0 = mask0 and 0xfffffffd.toInt()
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// 0xfffffffc means bits 0 and 1 are both cleared. Example: with only code present the mask
		// is 0xfffffffe, so the reflective path fills description with its default.
		return if (mask0 == 0xfffffffc.toInt()) {
			// The mask proves both values were read as non-null, so these throws are not reached
			// from this branch.
			MedicalCondition(
					id = id ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String"),
					description = description ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")
			)
		} else {
			val localConstructor: Constructor<MedicalCondition>? = constructorRef
			val constructor = localConstructor ?: MedicalCondition::class.java.getDeclaredConstructor(
					String::class.java, String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
			).also { this.constructorRef = it }
			// Any bit still set in mask0 tells the constructor to default that parameter, whatever
			// value is passed.
			constructor.newInstance(
					id,
					description,
					mask0,
					null)
		}
	}

	public override fun toJson(writer: JsonWriter, value_: MedicalCondition?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("code")
		stringAdapter.toJson(writer, value_.id)
		writer.name("description")
		stringAdapter.toJson(writer, value_.description)
		writer.endObject()
	}

	override fun toString(): kotlin.String = buildString(capacity = 38) {
		append("GeneratedJsonAdapter(").append("MedicalCondition").append(')')
	}
}
