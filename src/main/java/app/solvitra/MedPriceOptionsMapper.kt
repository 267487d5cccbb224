package app.solvitra

import app.medication2.FulfillmentType
import app.medication2.MedPrice
import app.medication2.MedicationWithPrices
import com.lanrono.blinkandroid.ecomm.med_details.PricingOption

class MedPriceOptionsMapper() {

    /**
     * The working list is cleared and filled on every call; each call returns a copy, so a list
     * handed out earlier (the details' price rows) keeps its items.
     */
    private val medPriceOptions = mutableListOf<PricingOption>()
    private fun toPriceOption(
        medPrice: MedPrice,
        selectedPriceType: FulfillmentType?
    ): PricingOption = PricingOption().apply {
        pricing = medPrice.type
        optionName = medPrice.price.displayValue
        selected = selectedPriceType == medPrice.type
        quantity = medPrice.type.descriptionResource
    }

    fun getPriceOptions(medicationWithPrices: MedicationWithPrices): List<PricingOption> {
        medPriceOptions.clear()
        // When a MAGIC price exists it is the only option shown, and it is always marked selected,
        // whatever the medication's selected price is.
        val magicPrice = medicationWithPrices.prices?.firstOrNull { it.type == FulfillmentType.MAGIC }

        if (magicPrice == null) {
            // Null prices give an empty list. With two prices of the same type, both are marked
            // selected when that type is the selected one.
            medPriceOptions.addAll(medicationWithPrices.prices?.map {
                toPriceOption(it, medicationWithPrices.medication.selectedPrice?.type)
            } ?: emptyList<PricingOption>())
        } else {
            medPriceOptions.add(toPriceOption(magicPrice, FulfillmentType.MAGIC))
        }

        return medPriceOptions.toList()
    }
}
