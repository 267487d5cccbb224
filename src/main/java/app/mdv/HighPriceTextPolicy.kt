/*
 * Decides whether a price shows high-price text, using the drug details held by the shared
 * DrugSelector. The drug must be brand_only, have no promotional category, and have a raw price
 * above 100.
 */
package app.mdv

import com.lanrono.blinkandroid.cvo.core.pricing.NetworkBasePrice
import com.lanrono.blinkandroid.ecomm.locationprompt.DrugSelector

class HighPriceTextPolicy(
  private val mdvSharedDataStore: DrugSelector,
) {
  fun shouldShowHighPriceText(price: NetworkBasePrice): Boolean =
    mdvSharedDataStore.drugDetails.let {
      val isBrandOnly = it.medType == "brand_only"
      val isNotSpecialtyDrug = it.promotionalCategory == null
      // A null raw value is not high, and exactly 100 is not high either, because the test is
      // strictly greater than 100.
      val isHighPrice = price.rawValue?.let { value -> value.toFloat() > 100f } == true
      isBrandOnly &&
        isNotSpecialtyDrug &&
        isHighPrice
    }

  companion object {
  }
}
