/*
 * Turns a pair of medication responses and a schedule response into one MedicationWithPrices per
 * medication response, kept in input order. convert first reads the current user id and indexes
 * schedules by medNameId. For each response it then builds a local id from the user id and the
 * medId, and converts the drug prices bound to that id. It picks one selected price by the
 * response's price category and attaches order, prescription and schedule data through the private
 * helpers. convertCartItem reuses the same local id scheme for a cart item, but leaves order,
 * prescription and schedule data empty.
 */
package app.converters2

import dates.DateParser
import logging.AppLogger
import app.mapper.Mapper
import app.medication2.FulfillmentType
import app.medication2.MedPrice
import app.medication2.Medication
import app.medication2.MedicationWithPrices
import app.medication2.OrderInformation
import app.medication2.PrescriptionData
import app.fulfillment.FulfillmentType as PriceCategory
import user.repository.ConsumerRepository
import com.lanrono.blinkandroid.cvo.network.medication.MyMedicationResponse
import com.lanrono.blinkandroid.cvo.network.medication.ScheduleItem
import com.lanrono.blinkandroid.cvo.network.medication.SchedulesResponse
import com.lanrono.blinkandroid.cvo.network.order.NetworkCartItem
import com.lanrono.blinkandroid.persistence.database.errors.UserNotFoundException

/**
 * Converts medication and schedule API responses into local Medication model objects.
 */
class MedicationListConverter(
  private val blinkUserData: ConsumerRepository,
  private val dateParser: DateParser,
  private val userMessageConverter: UserMessageConverter,
  private val deliveryInfoConverter: DeliveryInfoMapper,
  private val pricesConverter: PriceConverter,
  private val scheduleConverter: ScheduleConverter,
) : Mapper<Pair<List<MyMedicationResponse>, SchedulesResponse>, List<MedicationWithPrices>>() {

  /**
   * Build a unique local medId by merging userId and medId
   */
  private fun buildLocalMedId(userId: String, medId: String?) = "$userId$medId"

  /**
   * Indexes the schedules by their medNameId for easy lookup
   */
  private fun indexSchedulesByMedId(schedulesResponse: SchedulesResponse): Map<String, ScheduleItem> {
    // If two schedules share a medNameId, the later one overwrites the earlier. Schedules without
    // details or a medNameId are dropped, and a null schedules list yields an empty map.
    val schedulesListByMedId = mutableMapOf<String, ScheduleItem>()
    schedulesResponse.schedules?.forEach {
      it.details?.medNameId?.also { medName -> schedulesListByMedId[medName] = it }
    }
    return schedulesListByMedId
  }

  /**
   * Builds the Order information from an Order that the Medication is associated with
   */
  private fun buildPrescriptionDetails(response: MyMedicationResponse): OrderInformation? {
    // orderStatus acts only as a gate: without it no OrderInformation is built even when both ids
    // are present. A missing orderId or orderItemId also returns null.
    response.orderStatus ?: return null
    val orderId = response.orderId ?: return null
    val orderItemId = response.orderItemId ?: return null

    return OrderInformation(
      orderId = orderId,
      orderItemId = orderItemId,
      consultationLink = response.consultationLink,
      deliveryInfo = deliveryInfoConverter.map(response.deliveryInfo)
    )
  }

  /**
   * Unwrap the PrescriptionData from a medication and map it to the PrescriptionData model object
   */
  private fun extractPrescriptionData(response: MyMedicationResponse): PrescriptionData? {
    val data = response.prescription
    if (data != null) {
      // A missing quantity also ends up as 0 through the elvis operator, so the model never gets a
      // null quantity.
      val quantity = try {
        data.quantity?.toInt() ?: 0
      } catch (e: NumberFormatException) {
        // quantity may be a decimal (e.g. 27.5); anything that is not a whole number defaults to 0
        0
      }

      // lastFilled is parsed into a local value so it can be logged before being placed in the
      // model; expiry is parsed inline.
      val lastFilled = dateParser.parseLocalDateTime(data.lastFilled)
      AppLogger.log("extractPrescriptionData: lastFilled = $lastFilled")

      return PrescriptionData(
        doctorName = data.prescribingDoctor,
        lastFilled = lastFilled,
        rxExpiresOn = dateParser.parseLocalDateTime(data.expirationDate),
        refillsRemaining = data.refillsRemaining,
        quantity = quantity
      )
    }
    return null
  }

  /**
   * Find the medprice that matches prescription's category
   * If a user doesn't have the required prescription category price, by default we pick EDLP, or else the first price
   */
  private fun findPriceForCategory(list: List<MedPrice>, cat: PriceCategory?): MedPrice? {
    // Example: with cat RETAIL and a list holding EDLP and DELIVERY entries, no entry matches
    // RETAIL, so the EDLP entry is returned.
    if (cat != null) {
      return list.find { it.type == cat.toLocal() } ?: findEdlpOrFirst(list)
    }
    return findEdlpOrFirst(list)
  }

  /**
   * Returns null only for an empty list. Otherwise it returns EDLP if present, else the first
   * entry; from convertDrugPrices that order is EDLP, DELIVERY, MAGIC, so DELIVERY wins next.
   */
  private fun findEdlpOrFirst(list: List<MedPrice>): MedPrice? {
    if (list.isEmpty()) {
      return null
    }
    return list.find { it.type == FulfillmentType.EDLP } ?: list.first()
  }

  /**
   * As a when expression without an else, it must cover every PriceCategory constant, so adding a
   * constant there requires a branch here.
   */
  private fun PriceCategory.toLocal() =
    when (this) {
      PriceCategory.EDLP -> FulfillmentType.EDLP
      PriceCategory.LOCAL -> FulfillmentType.LOCAL
      PriceCategory.RETAIL -> FulfillmentType.RETAIL
      PriceCategory.DELIVERY -> FulfillmentType.DELIVERY
      PriceCategory.MAGIC -> FulfillmentType.MAGIC
    }


  override fun convert(from: Pair<List<MyMedicationResponse>, SchedulesResponse>): List<MedicationWithPrices> {
    val data = mutableListOf<MedicationWithPrices>()
    // The user id is required before anything is converted, so this throws UserNotFoundException
    // even for an empty medication list.
    val userId = blinkUserData.getUserId() ?: throw UserNotFoundException()
    val schedulesByMedId = indexSchedulesByMedId(from.second)

    from.first.forEach { response ->
      val medId = buildLocalMedId(userId = userId, medId = response.medId)
      val drug = response.drug

      // prices is null when the response has no drug or no drug price. Every converted price
      // carries medId as its medLocalId.
      val prices = drug?.price?.takeIf { drug != null }?.let {
        // we bind all prices to a local medication id
        pricesConverter.convertDrugPrices(it, medId)
      }

      // Schedules are matched by the response's medNameId, not its medId; a response with no
      // matching schedule gets a null schedule.
      val schedule = schedulesByMedId[response.medNameId]?.let {
        scheduleConverter.convert(it)
      }

      // selectedPrice is null both when prices is null and when prices is an empty list.
      val medication = Medication(
        localId = medId,
        accountId = userId,
        medNameId = response.medNameId,
        medId = response.medId,
        slug = response.slug,
        quantity = drug?.rawQuantity ?: 0f,
        formattedName = response.formattedName,
        formattedDescription = drug?.formattedDescription,
        isTelemedEligible = response.isTelemedEligible == true,
        orderStatus = response.orderStatus?.toString(),
        selectedPrice = prices?.let { findPriceForCategory(it, response.priceCategory) },
        userMessage = userMessageConverter.convert(response.userMessage),
        orderInformation = buildPrescriptionDetails(response),
        prescriptionData = extractPrescriptionData(response),
        schedule = schedule
      )

      // The full price list is stored beside the medication; selectedPrice is one element of that
      // same list.
      data.add(MedicationWithPrices(medication, prices))
    }

    return data
  }

  fun convertCartItem(item: NetworkCartItem): Medication {
    val userId = blinkUserData.getUserId() ?: throw UserNotFoundException()
    // Uses the same id scheme as convert, so a cart item and a converted medication with the same
    // medId get the same local id.
    val localMedId = buildLocalMedId(userId, item.medId)
    // Missing strings become empty strings. The price is converted only when the cart price has a
    // priceCategory, and convertCartItemPrice then throws if its base price is null.
    return Medication(
      localId = localMedId,
      accountId = userId,
      medNameId = item.medNameId ?: "",
      medId = item.medId ?: "",
      slug = item.slug ?: "",
      quantity = item.quantity ?: 0f,
      formattedName = item.formattedName ?: "",
      formattedDescription = item.formattedDescription,
      isTelemedEligible = item.isTelemedEligible == true,
      orderStatus = null,
      selectedPrice = item.price?.priceCategory?.let { pricesConverter.convertCartItemPrice(item, it.toLocal(), localMedId) },
      userMessage = userMessageConverter.convert(item.userMessage),
      orderInformation = null,
      prescriptionData = null,
      schedule = null
    )
  }
}
