/*
 * Converts MedicalConditionSearchResult to and from JSON, passing the medical_conditions array to
 * a list adapter for MedicalCondition elements. fromJson marks in a bit mask whether the key
 * appeared. It builds through the direct constructor if the key was seen, or else through a cached
 * reflective constructor that applies the default. toJson writes the list, or null, under the same
 * key.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ```kotlin
 * GeneratedJsonAdapter(MedicalConditionSearchResult)
 * ```
 */
class MedicalConditionSearchResultJsonAdapter(moshi: Moshi) : JsonAdapter<MedicalConditionSearchResult>() {
	private val options: JsonReader.Options = JsonReader.Options.of("medical_conditions")

	/**
	 * Requesting a parameterized MutableList type makes Moshi supply its collection adapter, which
	 * reads each element with the MedicalCondition adapter.
	 */
	private val nullableListOfMedicalConditionAdapter: JsonAdapter<List<MedicalCondition>?> =
			moshi.adapter(Types.newParameterizedType(MutableList::class.java, MedicalCondition::class.java), setOf(),
			"medicalConditions")

	@Volatile
	private var constructorRef: Constructor<MedicalConditionSearchResult>? = null

	public override fun fromJson(reader: JsonReader): MedicalConditionSearchResult {
		var medicalConditions: List<MedicalCondition>? = null
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					// An explicit JSON null still clears bit 0, so null is passed as a value
					// rather than defaulted.
					medicalConditions = nullableListOfMedicalConditionAdapter.fromJson(reader)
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
		return if (mask0 == 0xfffffffe.toInt()) {
			MedicalConditionSearchResult(
					medicalConditions = medicalConditions
			)
		} else {
			val localConstructor: Constructor<MedicalConditionSearchResult>? = constructorRef
			// List::class.java matches the constructor's erased parameter type; the result is
			// stored in constructorRef for later calls.
			val constructor = localConstructor ?: MedicalConditionSearchResult::class.java.getDeclaredConstructor(
					List::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
			).also { this.constructorRef = it }
			constructor.newInstance(
					medicalConditions,
					mask0,
					null)
		}
	}

	public override fun toJson(writer: JsonWriter, value_: MedicalConditionSearchResult?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("medical_conditions")
		nullableListOfMedicalConditionAdapter.toJson(writer, value_.medicalConditions)
		writer.endObject()
	}

	/**
	 * Capacity 50 is the exact length: 21 for the prefix, 28 for the class name, 1 for the
	 * parenthesis.
	 */
	override fun toString(): kotlin.String = buildString(capacity = 50) {
		append("GeneratedJsonAdapter(").append("MedicalConditionSearchResult").append(')')
	}
}
