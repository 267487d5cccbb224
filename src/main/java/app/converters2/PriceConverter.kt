/*
 * Builds MedPrice models from network price data. convertDrugPrices emits up to three entries, one
 * per present tier, all tagged with the given local medication id. convertCartItemPrice builds a
 * single entry from a cart item's base price, using a type chosen by the caller.
 */
package app.converters2

import app.medication2.BasePrice
import app.medication2.FulfillmentType
import app.medication2.MedPrice
import com.lanrono.blinkandroid.cvo.core.mdv.DrugPrice
import com.lanrono.blinkandroid.cvo.network.order.NetworkCartItem

class PriceConverter {

  /**
   * Entries are added in the fixed order EDLP, DELIVERY, MAGIC, which the medication converter's
   * first-entry fallback relies on. The result is empty when all three tiers are null, and a
   * missing priceId becomes an empty id.
   */
  fun convertDrugPrices(from: DrugPrice, localMedId: String): List<MedPrice> {
    val prices = mutableListOf<MedPrice>()

    from.edlp?.let {
      prices.add(MedPrice(
        id = it.priceId ?: "",
        type = FulfillmentType.EDLP,
        medLocalId = localMedId,
        price = BasePrice(
          priceId = it.priceId,
          displayValue = it.displayValue,
          quantity = it.quantity,
          rawValue = it.rawValue,
          displayValueWithConsultation = it.displayValueWithConsultation
        )
      ))
    }

    from.delivery?.let {
      prices.add(MedPrice(
        id = it.priceId ?: "",
        type = FulfillmentType.DELIVERY,
        medLocalId = localMedId,
        price = BasePrice(
          priceId = it.priceId,
          displayValue = it.displayValue,
          quantity = it.quantity,
          rawValue = it.rawValue,
          displayValueWithConsultation = it.displayValueWithConsultation
        )
      ))
    }

    from.magic?.let {
      prices.add(MedPrice(
        id = it.priceId ?: "",
        type = FulfillmentType.MAGIC,
        medLocalId = localMedId,
        price = BasePrice(
          priceId = it.priceId,
          displayValue = it.displayValue,
          quantity = it.quantity,
          rawValue = it.rawValue,
          displayValueWithConsultation = it.displayValueWithConsultation
        )
      ))
    }

    return prices
  }

   /**
    * The type comes from the caller, not from the price data. error throws IllegalStateException
    * when the cart item has no price or no network base price.
    */
   fun convertCartItemPrice(item: NetworkCartItem, priceType: FulfillmentType, localMedId: String): MedPrice {
     return item.price?.networkBasePrice?.let {
       MedPrice(
         id = it.priceId ?: "",
         type = priceType,
         medLocalId = localMedId,
         price = BasePrice(
           priceId = it.priceId,
           displayValue = it.displayValue,
           quantity = it.quantity,
           rawValue = it.rawValue,
           displayValueWithConsultation = it.displayValueWithConsultation
         )
       )
     } ?: error("Cannot have a null base price")
   }
}
