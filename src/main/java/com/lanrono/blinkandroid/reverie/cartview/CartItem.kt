/*
 * Defines the closed set of rows a cart list can show: a savings banner, medication and insurance
 * entries, placeholders for when either is absent, and a total price, each an observable
 * data-binding object.
 */
package com.lanrono.blinkandroid.reverie.cartview

import androidx.databinding.BaseObservable
import com.lanrono.blinkandroid.core.reverie.common.BoxWarning

sealed class CartItem : BaseObservable() {
  data class CartBannerItem(
    val savingsPrice: String
  ) : CartItem()

  /**
   * boxWarning is the only mutable field here and defaults to null, so a warning can be attached
   * after the item is built.
   */
  data class CartMedicationItem(
    val itemId: String?,
    val rxOsPrescriptionId: String,
    val medName: String,
    val medDescription: String,
    val medPrice: String,
    var boxWarning: BoxWarning? = null
  ) : CartItem()

  object CartNoMedicationsItem : CartItem()

  data class CartInsuranceItem(
    val insuranceName: String?,
    val memberId: String,
    val binNumber: String,
    val rxGroupNumber: String,
    val pcnNumber: String,
    val isPrimaryInsurance: Boolean,
  ) : CartItem()

  object CartNoInsuranceItem : CartItem()

  data class CartTotalPriceItem(val totalPrice: String) : CartItem()
}
