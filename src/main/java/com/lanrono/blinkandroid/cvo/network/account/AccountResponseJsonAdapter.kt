/*
 * Converts AccountResponse to and from a JSON object for Moshi. fromJson matches each key against
 * a fixed name table and decodes its value with a shared String or Boolean adapter. It records in
 * a bit mask which of the sixteen properties it saw. If all were present it calls the primary
 * constructor; otherwise it passes the mask to the Kotlin defaults constructor, found by
 * reflection and cached, so missing keys take their declared defaults. toJson writes all sixteen
 * keys back in a fixed order.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AccountResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccountResponse>() {

  /**
   * Position in this table is the index selectName returns, so the when branches 0 to 15 and the
   * mask bits depend on this exact order; moving a name without moving its branch would store the
   * value in the wrong property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dob", "email",
      "first_name", "gender", "id", "is_phantom", "last_name", "med_info_opt_in", "mobile_number",
      "sms_opt_in", "zip_code", "has_patient_profile", "type", "phone_verified", "email_verified",
      "should_mfa_challenge")

  /**
   * One String adapter serves every text property and one Boolean adapter every flag; the trailing
   * name only labels the lookup in error messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "dob")
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java, emptySet(),
      "isPhantom")

  /**
   * Holds the defaults constructor once looked up; volatile publishes it to other threads, and
   * concurrent first calls may each look it up and store an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<AccountResponse>? = null

  /**
   * Capacity 37 is the exact length of the result: 21 characters for the prefix, 15 for the class
   * name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("AccountResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): AccountResponse {
    var dob: String? = null
    var email: String? = null
    var firstName: String? = null
    var gender: String? = null
    var id: String? = null
    // Flags start as false, but that value is only passed along when the key is absent, and then
    // the mask tells the defaults constructor to ignore it.
    var isPhantom: Boolean? = false
    var lastName: String? = null
    var medInfoOptIn: Boolean? = false
    var mobileNumber: String? = null
    var smsOptIn: Boolean? = false
    var zipCode: String? = null
    var hasPatientProfile: Boolean? = false
    var type: String? = null
    var phoneVerified: Boolean? = false
    var emailVerified: Boolean? = false
    var shouldMfaChallenge: Boolean? = false
    // Each of the low 16 bits stands for one property and starts set, meaning use the default;
    // reading a key clears its bit, so is_phantom at index 5 is cleared with 0xffffffdf.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // An unknown key: selectName leaves the name unread, so it is skipped before its value
          // and the key is ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          dob = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          email = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          firstName = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          gender = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          id = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          isPhantom = this.booleanAdapter.fromJson(reader)
          // A JSON null for a flag fails through Util.unexpectedNull rather than falling back to
          // false; only an absent key takes the default.
          if (isPhantom == null) throw Util.unexpectedNull("isPhantom", "is_phantom", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          lastName = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          medInfoOptIn = this.booleanAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("medInfoOptIn", "med_info_opt_in", reader)

          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          mobileNumber = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          smsOptIn = this.booleanAdapter.fromJson(reader)
          if (smsOptIn == null) throw Util.unexpectedNull("smsOptIn", "sms_opt_in", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          zipCode = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          hasPatientProfile = this.booleanAdapter.fromJson(reader)
          if (hasPatientProfile == null) throw Util.unexpectedNull("hasPatientProfile", "has_patient_profile",
              reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          type = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          phoneVerified = this.booleanAdapter.fromJson(reader)
          if (phoneVerified == null) throw Util.unexpectedNull("phoneVerified", "phone_verified", reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          emailVerified = this.booleanAdapter.fromJson(reader)
          if (emailVerified == null) throw Util.unexpectedNull("emailVerified", "email_verified", reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          shouldMfaChallenge = this.booleanAdapter.fromJson(reader)
          if (shouldMfaChallenge == null) throw Util.unexpectedNull("shouldMfaChallenge", "should_mfa_challenge",
              reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
      }
    }
    reader.endObject()
    // Equality holds only when all 16 low bits were cleared, meaning every key appeared at least
    // once; a duplicate key overwrites the value and clears the same bit again.
    if (mask0 == 0xffff0000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AccountResponse(dob, email, firstName, gender, id, isPhantom!!, lastName, medInfoOptIn!!, mobileNumber,
          smsOptIn!!, zipCode, hasPatientProfile!!, type, phoneVerified!!, emailVerified!!, shouldMfaChallenge!!)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AccountResponse> = this.constructorRef ?: AccountResponse::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
          String::class.java, Boolean::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType,
          String::class.java, Boolean::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

      // The Int argument is mask0 and the final null fills the marker parameter; for {"email":"a"}
      // the mask is 0xfffffffd, so only email comes from the arguments and the other fifteen
      // properties get their defaults.
      return localConstructor.newInstance(
          dob,
          email,
          firstName,
          gender,
          id,
          isPhantom,
          lastName,
          medInfoOptIn,
          mobileNumber,
          smsOptIn,
          zipCode,
          hasPatientProfile,
          type,
          phoneVerified,
          emailVerified,
          shouldMfaChallenge,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every key in declaration order whatever its value; null strings reach the writer as
   * null, and whether they appear depends on its serializeNulls setting. A null response throws
   * instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, response: AccountResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dob")
    this.nullableStringAdapter.toJson(writer, response.dob)
    writer.name("email")
    this.nullableStringAdapter.toJson(writer, response.email)
    writer.name("first_name")
    this.nullableStringAdapter.toJson(writer, response.firstName)
    writer.name("gender")
    this.nullableStringAdapter.toJson(writer, response.gender)
    writer.name("id")
    this.nullableStringAdapter.toJson(writer, response.id)
    writer.name("is_phantom")
    this.booleanAdapter.toJson(writer, response.isPhantom)
    writer.name("last_name")
    this.nullableStringAdapter.toJson(writer, response.lastName)
    writer.name("med_info_opt_in")
    this.booleanAdapter.toJson(writer, response.medInfoOptIn)
    writer.name("mobile_number")
    this.nullableStringAdapter.toJson(writer, response.mobileNumber)
    writer.name("sms_opt_in")
    this.booleanAdapter.toJson(writer, response.smsOptIn)
    writer.name("zip_code")
    this.nullableStringAdapter.toJson(writer, response.zipCode)
    writer.name("has_patient_profile")
    this.booleanAdapter.toJson(writer, response.hasPatientProfile)
    writer.name("type")
    this.nullableStringAdapter.toJson(writer, response.type)
    writer.name("phone_verified")
    this.booleanAdapter.toJson(writer, response.phoneVerified)
    writer.name("email_verified")
    this.booleanAdapter.toJson(writer, response.emailVerified)
    writer.name("should_mfa_challenge")
    this.booleanAdapter.toJson(writer, response.shouldMfaChallenge)
    writer.endObject()
  }
}
