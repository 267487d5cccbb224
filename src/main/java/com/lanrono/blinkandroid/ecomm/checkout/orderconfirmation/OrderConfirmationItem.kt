/*
 * Defines each row kind of the order confirmation list. The view model builds a list of these, and
 * the adapter maps each subtype to a view holder and layout. Every subtype extends BaseObservable
 * for data binding.
 */
package com.lanrono.blinkandroid.ecomm.checkout.orderconfirmation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.databinding.BaseObservable
import checkout.model.OrderType

sealed class OrderConfirmationItem : BaseObservable() {

  data class HeaderItem(val showOrderTrackingText: Boolean) : OrderConfirmationItem()

  data class ConsultationItem(val consultationLink: String?) : OrderConfirmationItem()

  data class DeliveryAddressItem(val deliveryAddress: String) : OrderConfirmationItem()

  /**
   * The view model sets showConnector to false only on the last status step.
   */
  data class DeliveryStatusItem(
    @DrawableRes val imageRes: Int,
    @StringRes val titleRes: Int,
    val showConnector: Boolean
  ) : OrderConfirmationItem()

  data class MedicationItem(
    val name: String?,
    val type: OrderType?
  ) : OrderConfirmationItem()

  object Footer : OrderConfirmationItem()
  object Divider : OrderConfirmationItem()
}
