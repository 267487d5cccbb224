/*
 * Converts between JSON objects and Consultation values for Moshi. fromJson reads the object's
 * keys in one pass. It matches each key against the options table, decodes its value with the
 * delegate adapter for that type, and clears one bit in a presence mask. It then builds the result
 * with the ordinary constructor when all twelve keys appeared, or with Kotlin's default-argument
 * constructor otherwise. toJson writes the same twelve keys in a fixed order. The reflective
 * constructor is found on first need and kept in constructorRef for later calls.
 */
package com.lanrono.blinkandroid.cvo.network.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ConsultationJsonAdapter
 * This adapter is for a [Consultation], used with Moshi.
 *
 * Implementation generated from [Consultation]
 **/
class ConsultationJsonAdapter(moshi: Moshi): JsonAdapter<Consultation>() {

 override fun toString(): String = "GeneratedJsonAdapter(${"Consultation"})"
/**
 * The position of each name here is the index selectName returns, so this order must match the
 * branches in fromJson: index 0 is "id" and index 11 is "price".
 */
private val options: JsonReader.Options = JsonReader.Options.of("id" , "created_on" , "updated_on" , "provider" , "creation_status" , "raw_status" , "display_status" , "link" , "is_completed" , "status" , "condition" , "price" )
  /**
   * The last argument is the property name Moshi uses in error messages. This one String adapter
   * serves all eight string properties, so only "id" is named.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java , emptySet() , "id")
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType , emptySet() , "isCompleted")
  private val nullableDisplayableStringValueAdapter: JsonAdapter<DisplayableStringValue?> = moshi.adapter(DisplayableStringValue::class.java , emptySet() , "status")
  private val nullableDisplayableDoubleValueAdapter: JsonAdapter<DisplayableDoubleValue?> = moshi.adapter(DisplayableDoubleValue::class.java , emptySet() , "price")
  /**
   * Each local starts null. A key present with a JSON null still clears its bit, so that explicit
   * null is passed on rather than the property's default.
   */
  override fun fromJson(reader: JsonReader): Consultation {
    var result_id: String? = null
  var result_createdOn: String? = null
  var result_updatedOn: String? = null
  var result_provider: String? = null
  var result_creationStatus: String? = null
  var result_rawStatus: String? = null
  var result_displayStatus: String? = null
  var result_link: String? = null
  var result_isCompleted: Boolean? = null
  var result_status: DisplayableStringValue? = null
  var result_condition: DisplayableStringValue? = null
  var result_price: DisplayableDoubleValue? = null
    // All 32 bits start set, and bit n (1 shl n) is cleared when the key at options index n is
    // read. Example: a body with only "id" and "price" clears 0x1 and 0x800, leaving 0x801.inv(),
    // which differs from 0xfff.inv().
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext() )
    {
      // selectName gives the option index of the next key, or -1 if it matches none. A repeated
      // key overwrites the earlier value.
      when(reader.selectName(options))
         { 
        0 -> {
          result_id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          result_createdOn = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          result_updatedOn = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          result_provider = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          result_creationStatus = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          result_rawStatus = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          result_displayStatus = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          result_link = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          result_isCompleted = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          result_status = nullableDisplayableStringValueAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          result_condition = nullableDisplayableStringValueAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          result_price = nullableDisplayableDoubleValueAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
         -1 -> {
           // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including nested objects and arrays, so the reader
          // stays aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This holds only when all twelve low bits were cleared, meaning every key appeared, so no
    // defaults are needed.
    if (mask0 == 0xfff.inv() ) {
      return Consultation (
          id = result_id, 
          createdOn = result_createdOn, 
          updatedOn = result_updatedOn, 
          provider = result_provider, 
          creationStatus = result_creationStatus, 
          rawStatus = result_rawStatus, 
          displayStatus = result_displayStatus, 
          link = result_link, 
          isCompleted = result_isCompleted, 
          status = result_status, 
          condition = result_condition, 
          price = result_price
      )
    } else {
      // Some properties were absent: use the synthetic constructor that applies their defaults.
      val localConstructor: Constructor<Consultation> = this.constructorRef ?: Consultation::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType, DisplayableStringValue::class.java, DisplayableStringValue::class.java, DisplayableDoubleValue::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Takes the twelve values, then the mask, then a null marker argument. Set bits in the mask
      // mark parameters to replace with their defaults. In the earlier example, bits 1 to 10 stay
      // set, so only id and price come from the JSON.
      return localConstructor.newInstance(
          result_id, 
          result_createdOn, 
          result_updatedOn, 
          result_provider, 
          result_creationStatus, 
          result_rawStatus, 
          result_displayStatus, 
          result_link, 
          result_isCompleted, 
          result_status, 
          result_condition, 
          result_price, 
          mask0,
          null,
          )
      }
    }

      /**
       * A null value throws instead of writing JSON null; a nullSafe() wrapper handles null before
       * this runs. Null properties are still named here, and the writer's serializeNulls setting
       * decides whether they appear.
       */
      override fun toJson(writer: JsonWriter, value_: Consultation?){
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
          nullableStringAdapter.toJson(writer, value_.id)
    writer.name("created_on")
          nullableStringAdapter.toJson(writer, value_.createdOn)
    writer.name("updated_on")
          nullableStringAdapter.toJson(writer, value_.updatedOn)
    writer.name("provider")
          nullableStringAdapter.toJson(writer, value_.provider)
    writer.name("creation_status")
          nullableStringAdapter.toJson(writer, value_.creationStatus)
    writer.name("raw_status")
          nullableStringAdapter.toJson(writer, value_.rawStatus)
    writer.name("display_status")
          nullableStringAdapter.toJson(writer, value_.displayStatus)
    writer.name("link")
          nullableStringAdapter.toJson(writer, value_.link)
    writer.name("is_completed")
          nullableBooleanAdapter.toJson(writer, value_.isCompleted)
    writer.name("status")
          nullableDisplayableStringValueAdapter.toJson(writer, value_.status)
    writer.name("condition")
          nullableDisplayableStringValueAdapter.toJson(writer, value_.condition)
    writer.name("price")
          nullableDisplayableDoubleValueAdapter.toJson(writer, value_.price)
    writer.endObject()
  }

    @Volatile
    private var constructorRef: Constructor<Consultation>? = null

}
