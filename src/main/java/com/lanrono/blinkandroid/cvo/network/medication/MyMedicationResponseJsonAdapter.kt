/*
 * Converts MyMedicationResponse to and from a JSON object with snake_case keys, using Moshi.
 * fromJson reads each key through a delegate adapter taken from the Moshi instance and records in
 * a bitmask which defaulted parameters it saw. formatted_name, med_id, med_name_id and slug are
 * required; parsing fails if any of them is absent or null. When every optional key is present,
 * the constructor is called directly. Otherwise a cached reflective constructor fills in the
 * Kotlin defaults for the keys that are missing. toJson writes all sixteen keys in a fixed order.
 */
package com.lanrono.blinkandroid.cvo.network.medication

import com.lanrono.blinkandroid.cvo.core.mdv.DrugQuantity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor
import app.ui.status.BadgeStyle
import app.fulfillment.FulfillmentType

/**
 * Delegate adapters are resolved once, when this adapter is constructed, and every fromJson and
 * toJson call reuses them.
 */
class MyMedicationResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MyMedicationResponse>() {
  /**
   * selectName returns a key's position in this list, and the when branches in fromJson and the
   * mask bits both follow those positions, so adding or reordering a key means updating all three.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "drug",
    "formatted_name",
    "is_telemed_eligible",
    "med_id",
    "med_name_id",
    "order_status",
    "pinned",
    "price_category",
    "slug",
    "user_message",
    "order_id",
    "order_item_id",
    "delivery_info",
    "prescription",
    "shared_accounts_consultation_link",
    "is_recurring"
  )

  private val nullableDrugQuantityAdapter: JsonAdapter<DrugQuantity?> =
    moshi.adapter(DrugQuantity::class.java, emptySet(), "drug")

  /**
   * One non-null String adapter is shared by formatted_name, med_id, med_name_id and slug, so a
   * JSON null for any of them is rejected.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "formattedName")

  /**
   * One Boolean? adapter is shared by is_telemed_eligible, pinned and is_recurring.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
    moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isTelemedEligible")

  private val nullableOrderStatusAdapter: JsonAdapter<BadgeStyle?> =
    moshi.adapter(BadgeStyle::class.java, emptySet(), "orderStatus")

  private val nullablePriceCategoryAdapter: JsonAdapter<FulfillmentType?> =
    moshi.adapter(FulfillmentType::class.java, emptySet(), "priceCategory")

  private val nullableNetworkUserMessageAdapter: JsonAdapter<NetworkUserMessage?> =
    moshi.adapter(NetworkUserMessage::class.java, emptySet(), "userMessage")

  /**
   * One nullable String adapter is shared by order_id, order_item_id and
   * shared_accounts_consultation_link.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "orderId")

  private val nullableNetworkDeliveryInfoAdapter: JsonAdapter<NetworkDeliveryInfo?> =
    moshi.adapter(NetworkDeliveryInfo::class.java, emptySet(), "deliverInfo")

  private val nullableMyMedPrescriptionDataAdapter: JsonAdapter<MyMedPrescriptionData?> =
    moshi.adapter(MyMedPrescriptionData::class.java, emptySet(), "prescription")

  @Volatile
  private var constructorRef: Constructor<MyMedicationResponse>? = null

  override fun fromJson(reader: JsonReader): MyMedicationResponse {
    // Each local stays null until its key is read, and a key that appears twice keeps its last
    // value.
    var drug: DrugQuantity? = null
    var formattedName: String? = null
    var isTelemedEligible: Boolean? = null
    var medId: String? = null
    var medNameId: String? = null
    var orderStatus: BadgeStyle? = null
    var pinned: Boolean? = null
    var priceCategory: FulfillmentType? = null
    var slug: String? = null
    var userMessage: NetworkUserMessage? = null
    var orderId: String? = null
    var orderItemId: String? = null
    var deliveryInfo: NetworkDeliveryInfo? = null
    var prescription: MyMedPrescriptionData? = null
    var shareAccountsConsultationLink: String? = null
    var isRecurring: Boolean? = null
    // The mask starts with every bit set, and bit n stands for constructor parameter n. Reading an
    // optional key clears its bit, for example drug clears 0x1 and is_recurring clears 0x8000.
    // Required string fields never touch the mask.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // For a key that is not in options, selectName returns -1.
      when (reader.selectName(options)) {
        0 -> {
          drug = nullableDrugQuantityAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        // A required key whose value is null fails here with unexpectedNull. A required key that
        // is absent fails only after the object ends, with missingProperty.
        1 -> formattedName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "formattedName", "formatted_name", reader)
        2 -> {
          isTelemedEligible = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> medId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("medId",
            "med_id", reader)
        4 -> medNameId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("medNameId",
            "med_name_id", reader)
        5 -> {
          orderStatus = nullableOrderStatusAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          pinned = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          priceCategory = nullablePriceCategoryAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000080.inv()
        }
        8 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug",
            "slug", reader)
        9 -> {
          userMessage = nullableNetworkUserMessageAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000200.inv()
        }
        10 -> {
          orderId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000400.inv()
        }
        11 -> {
          orderItemId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000800.inv()
        }
        12 -> {
          deliveryInfo = nullableNetworkDeliveryInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0x00001000.inv()
        }
        13 -> {
          prescription = nullableMyMedPrescriptionDataAdapter.fromJson(reader)
          mask0 = mask0 and 0x00002000.inv()
        }
        14 -> {
          shareAccountsConsultationLink = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00004000.inv()
        }
        15 -> {
          isRecurring = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00008000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unknown key's value is consumed so the reader is positioned at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFF011A keeps set only the bits of the four required parameters (1, 3, 4 and 8, so
    // 0x2+0x8+0x10+0x100 = 0x11A) and the unused upper half. It therefore matches only when all
    // twelve optional keys were read. If pinned was absent, for example, bit 6 stays set, the mask
    // becomes 0xFFFF015A, and the reflective branch runs.
    return if (mask0 == 0xFFFF011A.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      MyMedicationResponse(
          drug = drug,
          formattedName = formattedName ?: throw Util.missingProperty("formattedName",
              "formatted_name", reader),
          isTelemedEligible = isTelemedEligible,
          medId = medId ?: throw Util.missingProperty("medId", "med_id", reader),
          medNameId = medNameId ?: throw Util.missingProperty("medNameId", "med_name_id", reader),
          orderStatus = orderStatus,
          pinned = pinned,
          priceCategory = priceCategory,
          slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
          userMessage = userMessage,
          orderId = orderId,
          orderItemId = orderItemId,
          deliveryInfo = deliveryInfo,
          prescription = prescription,
          consultationLink = shareAccountsConsultationLink,
          isRecurring = isRecurring)
    } else {
      // Reflectively invoke the synthetic defaults constructor (which applies the defaults),
      // using the constructor marker class as the last parameter type
      val localConstructor: Constructor<MyMedicationResponse> =
          this.constructorRef ?: MyMedicationResponse::class.java.getDeclaredConstructor(
          DrugQuantity::class.java,
          String::class.java,
          Boolean::class.javaObjectType,
          String::class.java,
          String::class.java,
          BadgeStyle::class.java,
          Boolean::class.javaObjectType,
          FulfillmentType::class.java,
          String::class.java,
          NetworkUserMessage::class.java,
          String::class.java,
          String::class.java,
          NetworkDeliveryInfo::class.java,
          MyMedPrescriptionData::class.java,
          String::class.java,
          Boolean::class.javaObjectType,
          Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also { this.constructorRef = it }
      // mask0 fills the synthetic Int parameter, and its set bits tell the constructor which
      // parameters to replace with their declared defaults. A missing key therefore gets its
      // default, while an explicit JSON null clears the bit and passes null through.
      localConstructor.newInstance(
          drug,
          formattedName ?: throw Util.missingProperty("formattedName", "formatted_name", reader),
          isTelemedEligible,
          medId ?: throw Util.missingProperty("medId", "med_id", reader),
          medNameId ?: throw Util.missingProperty("medNameId", "med_name_id", reader),
          orderStatus,
          pinned,
          priceCategory,
          slug ?: throw Util.missingProperty("slug", "slug", reader),
          userMessage,
          orderId,
          orderItemId,
          deliveryInfo,
          prescription,
          shareAccountsConsultationLink,
          isRecurring,
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  /**
   * Keys are written in the same order as options. Whether null properties come out as JSON null
   * or are dropped depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: MyMedicationResponse?) {
    // A null value is rejected here, so callers that need to write null must wrap this adapter
    // with nullSafe().
    value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("drug")
    nullableDrugQuantityAdapter.toJson(writer, value.drug)
    writer.name("formatted_name")
    stringAdapter.toJson(writer, value.formattedName)
    writer.name("is_telemed_eligible")
    nullableBooleanAdapter.toJson(writer, value.isTelemedEligible)
    writer.name("med_id")
    stringAdapter.toJson(writer, value.medId)
    writer.name("med_name_id")
    stringAdapter.toJson(writer, value.medNameId)
    writer.name("order_status")
    nullableOrderStatusAdapter.toJson(writer, value.orderStatus)
    writer.name("pinned")
    nullableBooleanAdapter.toJson(writer, value.pinned)
    writer.name("price_category")
    nullablePriceCategoryAdapter.toJson(writer, value.priceCategory)
    writer.name("slug")
    stringAdapter.toJson(writer, value.slug)
    writer.name("user_message")
    nullableNetworkUserMessageAdapter.toJson(writer, value.userMessage)
    writer.name("order_id")
    nullableStringAdapter.toJson(writer, value.orderId)
    writer.name("order_item_id")
    nullableStringAdapter.toJson(writer, value.orderItemId)
    writer.name("delivery_info")
    nullableNetworkDeliveryInfoAdapter.toJson(writer, value.deliveryInfo)
    writer.name("prescription")
    nullableMyMedPrescriptionDataAdapter.toJson(writer, value.prescription)
    writer.name("shared_accounts_consultation_link")
    // consultationLink is written under shared_accounts_consultation_link, the same key fromJson
    // reads at index 14, so the value survives a round trip.
    nullableStringAdapter.toJson(writer, value.consultationLink)
    writer.name("is_recurring")
    nullableBooleanAdapter.toJson(writer, value.isRecurring)
    writer.endObject()
  }

  override fun toString(): String = StringBuilder(42)
      .append("GeneratedJsonAdapter(").append("MyMedicationResponse").append(')')
      .toString()

}
