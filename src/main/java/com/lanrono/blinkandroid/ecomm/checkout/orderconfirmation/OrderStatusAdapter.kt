/*
 * Shows a fixed list of confirmation rows in a RecyclerView. Each item subtype maps to its view
 * holder's layout id, which serves as the view type. onCreateViewHolder maps that id back to a
 * holder, and onBindViewHolder casts the item at the position to the type that holder expects. The
 * listener is given only to the consultation, footer and divider holders.
 */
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

class OrderStatusAdapter(
  private val items: List<OrderConfirmationItem>,
  private val listener: (ConfirmationAction) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  override fun getItemCount() = items.size

  /**
   * Layout ids double as view types, so each holder needs a distinct layout id. If two matched,
   * onCreateViewHolder would take the first matching branch.
   */
  override fun getItemViewType(position: Int): Int {
    return when (items[position]) {
      is OrderConfirmationItem.HeaderItem -> HeaderViewHolder.getLayoutId()
      is OrderConfirmationItem.ConsultationItem -> ConsultationViewHolder.getLayoutId()
      is OrderConfirmationItem.DeliveryAddressItem -> DeliveryAddressViewHolder.getLayoutId()
      is OrderConfirmationItem.DeliveryStatusItem -> DeliveryStatusViewHolder.getLayoutId()
      is OrderConfirmationItem.MedicationItem -> MedicationViewHolder.layoutId
      OrderConfirmationItem.Footer -> FooterViewHolder.getLayoutId()
      OrderConfirmationItem.Divider -> DividerViewHolder.getLayoutId()
    }
  }

  /**
   * The casts hold because the holder was created from the view type of this same position's item.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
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
   * An unknown view type throws. Every type that getItemViewType returns has a branch here.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
    when (viewType) {
      HeaderViewHolder.getLayoutId() -> HeaderViewHolder.create(parent)
      ConsultationViewHolder.getLayoutId() -> ConsultationViewHolder.create(
        parent, listener
      )
      DeliveryAddressViewHolder.getLayoutId() -> DeliveryAddressViewHolder.create(parent)
      DeliveryStatusViewHolder.getLayoutId() -> DeliveryStatusViewHolder.create(parent)
      MedicationViewHolder.layoutId -> MedicationViewHolder.create(parent)
      FooterViewHolder.getLayoutId() -> FooterViewHolder.create(parent, listener)
      DividerViewHolder.getLayoutId() -> DividerViewHolder.create(parent, listener)
      else -> error("Unsupported view holder")
    }
}
