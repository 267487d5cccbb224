package com.lanrono.blinkandroid.ecomm.checkout.orderconfirmation

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.checkout.confirmation.ConsultationViewHolder
import app.checkout.confirmation.DeliveryAddressViewHolder
import app.checkout.confirmation.DeliveryStatusViewHolder
import app.checkout.confirmation.DividerViewHolder
import app.checkout.confirmation.FooterViewHolder
import app.checkout.confirmation.HeaderViewHolder
import app.checkout.confirmation.MedicationViewHolder

/**
 * Each view type is the holder's layout id, so the cases in getItemViewType and onCreateViewHolder
 * must stay paired.
 */
class OrderStatusAdapter(
  private val items: List<OrderConfirmationItem>,
  private val listener: (ConfirmationAction) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  override fun getItemCount() = items.size

  override fun getItemViewType(position: Int): Int {
    // The when over the sealed item type must cover every subclass, so a new item type fails to
    // compile until it has a layout.
    return when (items[position]) {
      is OrderConfirmationItem.HeaderItem -> HeaderViewHolder.factory.layoutId
      is OrderConfirmationItem.ConsultationItem -> ConsultationViewHolder.factory.layoutId
      is OrderConfirmationItem.DeliveryAddressItem -> DeliveryAddressViewHolder.factory.layoutId
      is OrderConfirmationItem.DeliveryStatusItem -> DeliveryStatusViewHolder.factory.layoutId
      is OrderConfirmationItem.MedicationItem -> MedicationViewHolder.factory.layoutId
      OrderConfirmationItem.Footer -> FooterViewHolder.factory.layoutId
      OrderConfirmationItem.Divider -> DividerViewHolder.factory.layoutId
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // The casts rely on getItemViewType: a holder only ever receives the item type that chose its
    // layout id. A mismatch throws ClassCastException.
    when (holder) {
      is HeaderViewHolder -> holder.bind(items[position] as OrderConfirmationItem.HeaderItem)
      is ConsultationViewHolder -> holder.bind(items[position] as OrderConfirmationItem.ConsultationItem)
      is DeliveryAddressViewHolder -> holder.bind(items[position] as OrderConfirmationItem.DeliveryAddressItem)
      is DeliveryStatusViewHolder -> holder.bind(items[position] as OrderConfirmationItem.DeliveryStatusItem)
      is MedicationViewHolder -> holder.bind(items[position] as OrderConfirmationItem.MedicationItem)
      is FooterViewHolder -> {
        // Nothing to bind
      }
      is DividerViewHolder -> {
        // Nothing to bind
      }
    }
  }

  /**
   * An unknown view type throws rather than returning a blank holder.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
    when (viewType) {
      HeaderViewHolder.factory.layoutId -> HeaderViewHolder.factory.create(parent)
      // Only holders that can raise a ConfirmationAction are given the listener.
      ConsultationViewHolder.factory.layoutId -> ConsultationViewHolder.factory.create(
        parent, listener
      )
      DeliveryAddressViewHolder.factory.layoutId -> DeliveryAddressViewHolder.factory.create(parent)
      DeliveryStatusViewHolder.factory.layoutId -> DeliveryStatusViewHolder.factory.create(parent)
      MedicationViewHolder.factory.layoutId -> MedicationViewHolder.factory.create(parent)
      FooterViewHolder.factory.layoutId -> FooterViewHolder.factory.create(parent, listener)
      DividerViewHolder.factory.layoutId -> DividerViewHolder.factory.create(parent, listener)
      else -> error("Unsupported view holder")
    }
}
