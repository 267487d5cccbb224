/*
 * Builds the ordered array of fulfillment choices for a drug details screen from the details
 * result, its prices and eligibility flags. buildOptions takes the first matching path. Pharma
 * partner drugs get a single unpriced home delivery item, and Magic users get a single quick-save
 * pickup item. All other users get home delivery, when a delivery price or insurance delivery
 * applies, followed by local pickup when an EDLP price exists. Every path fills one mutable list
 * through the add helpers and then copies it to an array.
 */
package app.mdv

import app.account.AccountService
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.cvo.core.mdv.DrugPrice
import com.lanrono.blinkandroid.cvo.core.mdv.FulfillmentOptionsSection
import com.lanrono.blinkandroid.cvo.core.mdv.MdvDetailsResult
import com.lanrono.blinkandroid.cvo.core.mdv.ValuePropositionsCtum
import com.lanrono.blinkandroid.cvo.core.pricing.NetworkBasePrice
import com.lanrono.blinkandroid.ecomm.locationprompt.DrugSelectionItem
import com.lanrono.blinkandroid.ecomm.locationprompt.DrugSelector
import logging.AppLogger

class PharmacyOptionsMapper(
  private val accountRepo: AccountService,
  private val shouldShowHighPriceText: HighPriceTextPolicy,
  private val howItWorksUseCase: HowItWorksSectionBuilder,
  private val mdvSharedDataStore: DrugSelector,
) {

  fun buildOptions(
    result: MdvDetailsResult,
    pricingOptions: DrugPrice,
    isControlledSubstance: Boolean,
    isOpioid: Boolean,
    insuranceLocationInfo: InsuranceLocationInfo,
    isTelemedEligible: Boolean,
    isPharmaPartnerDrug: Boolean,
  ): Array<DrugSelectionItem> {
    val drugSelectionItems = mutableListOf<DrugSelectionItem>()

    if (isPharmaPartnerDrug) {
      // Passing null insurance info gives this item isPaymentAvailable false and no zip code.
      addHomeDeliveryOption(drugSelectionItems, result, isPharmaPartnerDrug, insuranceLocationInfo = null)
      return drugSelectionItems.toTypedArray()
    }

    // A null profile counts as a non-Magic user, so it falls through to the regular path.
    if (accountRepo.getProfile()?.isMagicUser == true) {
      // The quick-save section is stripped of its value propositions before use, and the original
      // result is left as it was.
      addMagicCardOption(drugSelectionItems, withoutValuePropositions(result), pricingOptions)

      return drugSelectionItems.toTypedArray()
    }
    // A delivery price gives a priced item, which may also carry insurance content. Without that
    // price, an insurance-only item is added only when insurance home delivery is shown and the
    // drug is not controlled.
    pricingOptions.delivery?.let { homeDeliveryPriceOption ->
      addPriceOption(drugSelectionItems, result, homeDeliveryPriceOption, isControlledSubstance, insuranceLocationInfo)
    } ?: run {
      if (insuranceLocationInfo.isShowInsuranceHomeDelivery && !isControlledSubstance) {
        addHomeDeliveryOption(drugSelectionItems, result, isPharmaPartnerDrug, insuranceLocationInfo)
      }
    }

    // Pickup always comes after any home delivery item. With no EDLP price and no home delivery,
    // the array is empty.
    pricingOptions.edlp?.let { edlpPriceOption ->
      addPricedOption(drugSelectionItems, result, edlpPriceOption, isTelemedEligible, isOpioid)
    }
    return drugSelectionItems.toTypedArray()
  }

  private fun addPriceOption(
    drugSelectionItems: MutableList<DrugSelectionItem>,
    result: MdvDetailsResult,
    homeDeliveryPriceOption: NetworkBasePrice,
    isControlledSubstance: Boolean,
    insuranceInfo: InsuranceLocationInfo,
  ): Boolean = drugSelectionItems.add(
    element =
    buildHomeDeliveryOption(
      price = homeDeliveryPriceOption,
      withoutInsurance = result.fulfillmentOptions.homeDelivery,
      withInsurance = getInsuranceFulfillment(result, isControlledSubstance, insuranceInfo),
      insuranceLocationInfo = insuranceInfo,
    ),
  )

  /**
   * Requires homeDeliveryWithInsurance to be non-null, otherwise the !! throws a
   * NullPointerException. Only the with-insurance content is filled, with no price or high-price
   * flag.
   */
  private fun addHomeDeliveryOption(
    drugSelectionItems: MutableList<DrugSelectionItem>,
    result: MdvDetailsResult,
    isPharmaPartnerDrug: Boolean,
    insuranceLocationInfo: InsuranceLocationInfo?,
  ): Boolean = drugSelectionItems.add(
    element =
    with(result.fulfillmentOptions.homeDeliveryWithInsurance!!) {
      DrugSelectionItem.HomeDelivery(
        title = title,
        withInsurance = DrugSelectionItem.HomeDelivery.HomeDeliveryContent(
          howItWorks = howItWorksUseCase.buildSections(howItWorks, productDescription.mobile),
          howItWorksTitleRes = R.string.about_home_delivery,
          propositionsCta = mapPropositionLabels(valuePropositionsCta),
          isPharmaPartner = isPharmaPartnerDrug,
        ),
        isPaymentAvailable = insuranceLocationInfo?.isPaymentAvailable ?: false,
        zipCode = insuranceLocationInfo?.zipCode,
      )
    },
  )

  /**
   * Swaps only an exact match of FREE_SHIPPING, so ["Same day delivery available", "x"] becomes
   * ["Free Shipping", "x"]. buildHomeDeliveryOption does not use this mapping.
   */
  private fun mapPropositionLabels(valuePropositionsCtas: List<ValuePropositionsCtum>): List<String> =
    valuePropositionsCtas.map {
      if (it.text == FREE_SHIPPING) {
        FREE_SHIPPING_REPLACEMENT
      } else {
        it.text
      }
    }

  private fun addPricedOption(
    drugSelectionItems: MutableList<DrugSelectionItem>,
    result: MdvDetailsResult,
    edlpPriceOption: NetworkBasePrice,
    isTelemedEligible: Boolean,
    isOpioid: Boolean,
  ): Boolean = drugSelectionItems.add(
    element = buildFulfillmentOption(
      fulfillmentOption = result.fulfillmentOptions.localPickup,
      price = edlpPriceOption,
      isQuickSave = false,
      isTelemedEligible = isTelemedEligible,
      isOpioid = isOpioid,
    ),
  )

  private fun addMagicCardOption(
    drugSelectionItems: MutableList<DrugSelectionItem>,
    result: MdvDetailsResult,
    pricingOptions: DrugPrice,
  ) {
    // Prefers the Magic price and falls back to EDLP. If both are null, nothing is added and
    // buildOptions returns an empty array.
    val magicOption = pricingOptions.magic
      ?: pricingOptions.edlp

    magicOption?.let {
      drugSelectionItems.add(
        buildFulfillmentOption(
          fulfillmentOption = result.fulfillmentOptions.localPickupWithQuicksave,
          price = it,
          isQuickSave = true,
          isTelemedEligible = false,
          isOpioid = false,
        ),
      )
    } ?: AppLogger.log("There is no price for magicCard user!")
  }

  /**
   * Returns the insurance section only for non-controlled drugs when insurance home delivery is
   * shown. In every other case it returns null.
   */
  private fun getInsuranceFulfillment(
    result: MdvDetailsResult,
    isControlledSubstance: Boolean,
    insuranceInfo: InsuranceLocationInfo,
  ) = result.fulfillmentOptions.homeDeliveryWithInsurance.takeIf { !isControlledSubstance && insuranceInfo.isShowInsuranceHomeDelivery }

  private fun buildHomeDeliveryOption(
    price: NetworkBasePrice,
    withoutInsurance: FulfillmentOptionsSection?,
    withInsurance: FulfillmentOptionsSection?,
    insuranceLocationInfo: InsuranceLocationInfo,
  ): DrugSelectionItem.HomeDelivery {
    // The title comes from the section without insurance first, then from the insurance section. A
    // RuntimeException is thrown when both are null.
    val title = withoutInsurance?.title
      ?: (withInsurance ?: throw RuntimeException("No data for Home Delivery!")).title
    val isPaymentAvailable = insuranceLocationInfo.isPaymentAvailable
    val zipCode = insuranceLocationInfo.zipCode

    // Only the content without insurance carries the price and the high-price flag.
    val withoutInsuranceContent = withoutInsurance?.let {
      DrugSelectionItem.HomeDelivery.HomeDeliveryContent(
        howItWorks = howItWorksUseCase.buildSections(it.howItWorks, it.productDescription.mobile),
        howItWorksTitleRes = R.string.about_home_delivery,
        propositionsCta = it.valuePropositionsCta.map { proposition -> proposition.text },
        price = price,
        showHighPriceText = shouldShowHighPriceText.shouldShowHighPriceText(price),
      )
    }
    val withInsuranceContent = withInsurance?.let {
      DrugSelectionItem.HomeDelivery.HomeDeliveryContent(
        howItWorks = howItWorksUseCase.buildSections(it.howItWorks, it.productDescription.mobile),
        howItWorksTitleRes = R.string.about_home_delivery,
        propositionsCta = it.valuePropositionsCta.map { proposition -> proposition.text },
      )
    }
    return DrugSelectionItem.HomeDelivery(
      title = title,
      withoutInsurance = withoutInsuranceContent,
      withInsurance = withInsuranceContent,
      isPaymentAvailable = isPaymentAvailable,
      zipCode = zipCode,
    )
  }

  // The quick-save pickup section is shown without its value propositions.
  private fun withoutValuePropositions(result: MdvDetailsResult) = result
    .let {
      // Nested data-class copies replace only the quick-save section's propositions with an empty
      // list. The rest of the result is kept as it is.
      with(it.fulfillmentOptions) {
        it.copy(
          fulfillmentOptions =
          copy(
            localPickupWithQuicksave =
            localPickupWithQuicksave.copy(
              valuePropositionsCta = listOf(),
            ),
          ),
        )
      }
    }

  /**
   * Shared by the quick-save and regular pickup paths. isQuickSave picks the title resource and
   * sets quickSaveEligible.
   */
  private fun buildFulfillmentOption(
    fulfillmentOption: FulfillmentOptionsSection,
    price: NetworkBasePrice,
    isQuickSave: Boolean,
    isTelemedEligible: Boolean,
    isOpioid: Boolean,
  ) = with(fulfillmentOption) {
    // The magic card pharmacy comes from the shared store first and falls back to the account's
    // payment config. userIsAuthenticated reflects SMS opt-in.
    DrugSelectionItem.LocalPickup(
      title = title,
      howItWorks = howItWorksUseCase.buildSections(howItWorks, productDescription.mobile),
      howItWorksTitleRes = if (isQuickSave) R.string.about_quick_save else R.string.about_local_pharmacy_pickup,
      propositionsCta = valuePropositionsCta.map { it.text },
      quickSaveEligible = isQuickSave,
      userIsAuthenticated = accountRepo.isSmsOptedIn(),
      magicCardPharmacy =
      mdvSharedDataStore.magicCardPharmacy
        ?: accountRepo.getPaymentConfig(),
      price = price,
      showHighPriceText = shouldShowHighPriceText.shouldShowHighPriceText(price),
      isOpioid = isOpioid,
      isTelemed = isTelemedEligible,
    )
  }

  companion object {
    /**
     * The exact proposition text that mapPropositionLabels replaces with
     * FREE_SHIPPING_REPLACEMENT.
     */
    private const val FREE_SHIPPING = "Same day delivery available"
    private const val FREE_SHIPPING_REPLACEMENT = "Free Shipping"
  }
}
