/*
 * Converts UserPatientProfile to and from a JSON object with three optional list keys, each read
 * and written by a Moshi list adapter for its element type. While reading, mask0 tracks which keys
 * were seen, and the mask then picks between the plain constructor and the reflected Kotlin
 * defaults constructor, whose lookup is cached in constructorRef. Writing emits the three keys in
 * a fixed order.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

internal class UserPatientProfileJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserPatientProfile>() {
  private val options: JsonReader.Options = JsonReader.Options.of("allergies",
      "medical_conditions", "other_medications")

  private val nullableListOfAllergenAdapter: JsonAdapter<List<Allergen>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Allergen::class.java), emptySet(),
      "allergens")

  private val nullableListOfMedicalConditionAdapter: JsonAdapter<List<MedicalCondition>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MedicalCondition::class.java),
      emptySet(), "medicalConditions")

  private val nullableListOfOtherMedicationAdapter: JsonAdapter<List<OtherMedication>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OtherMedication::class.java),
      emptySet(), "otherMedications")

  @Volatile
  private var constructorRef: Constructor<UserPatientProfile>? = null

  override fun fromJson(reader: JsonReader): UserPatientProfile {
    var allergens: List<Allergen>? = null
    var medicalConditions: List<MedicalCondition>? = null
    var otherMedications: List<OtherMedication>? = null
    // Bits 0, 1 and 2 stand for allergens, medicalConditions and otherMedications; a bit that
    // stays set asks the defaults constructor to use the declared default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          allergens = nullableListOfAllergenAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          medicalConditions = nullableListOfMedicalConditionAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          otherMedications = nullableListOfOtherMedicationAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 has exactly the three low bits cleared, so it matches only when all three keys
    // were present; for a body with only "allergies" and "other_medications", mask0 is 0xfffffffa,
    // bit 1 stays set and the reflective path runs.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return UserPatientProfile(
          allergens = allergens,
          medicalConditions = medicalConditions,
          otherMedications = otherMedications
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          (UserPatientProfile::class.java.getDeclaredConstructor(List::class.java,
          List::class.java, List::class.java, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also { this.constructorRef = it })
      return localConstructor.newInstance(
          allergens,
          medicalConditions,
          otherMedications,
          mask0,
          null
      )
    }
  }

  /**
   * Needs a non-null value, and writes the keys in the same order as options.
   */
  override fun toJson(writer: JsonWriter, value_: UserPatientProfile?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("allergies")
    nullableListOfAllergenAdapter.toJson(writer, value_.allergens)
    writer.name("medical_conditions")
    nullableListOfMedicalConditionAdapter.toJson(writer, value_.medicalConditions)
    writer.name("other_medications")
    nullableListOfOtherMedicationAdapter.toJson(writer, value_.otherMedications)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("UserPatientProfile").append(')')
  }
}
