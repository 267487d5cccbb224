/*
 * Shows CartItem rows in a RecyclerView by mapping each sealed subtype to one view-holder type.
 * getItemViewType picks the type from the item at a position, and onCreateViewHolder builds the
 * matching holder, passing the event listener to the medication, insurance and no-insurance
 * holders. onBindViewHolder then fills the holder. Item count, types and binding all read the
 * constructor's cartItems list rather than the list held by ListAdapter.
 */
package com.lanrono.blinkandroid.reverie.cartview

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.lanrono.blinkandroid.reverie.cartview.CartItem.CartBannerItem
import com.lanrono.blinkandroid.reverie.cartview.CartItem.CartInsuranceItem
import com.lanrono.blinkandroid.reverie.cartview.CartItem.CartMedicationItem
import com.lanrono.blinkandroid.reverie.cartview.CartItem.CartNoInsuranceItem
import com.lanrono.blinkandroid.reverie.cartview.CartItem.CartNoMedicationsItem
import com.lanrono.blinkandroid.reverie.cartview.CartItem.CartTotalPriceItem
import com.lanrono.blinkandroid.reverie.cartview.viewholders.CartBannerViewHolder
import com.lanrono.blinkandroid.reverie.cartview.viewholders.CartInsuranceViewHolder
import com.lanrono.blinkandroid.reverie.cartview.viewholders.CartMedicationViewHolder
import com.lanrono.blinkandroid.reverie.cartview.viewholders.CartNoInsuranceViewHolder
import com.lanrono.blinkandroid.reverie.cartview.viewholders.CartNoMedicationsViewHolder
import com.lanrono.blinkandroid.reverie.cartview.viewholders.CartTotalViewHolder

class CartViewAdapter(
  private val cartItems: List<CartItem>,
  listener: (CartEvent) -> Unit,
) : ListAdapter<CartItem, RecyclerView.ViewHolder>(DiffCallback()) {

  val listener = listener

  override fun getItemCount(): Int {
    return cartItems.size
  }

  /**
   * The when is exhaustive over the sealed class, so no else branch is needed, and a new CartItem
   * subtype will not compile until it is mapped here.
   */
  override fun getItemViewType(position: Int): Int {
    return when (cartItems[position]) {
      is CartBannerItem -> { CartBannerViewHolder.getType() }
      is CartTotalPriceItem -> { CartTotalViewHolder.getType() }
      is CartMedicationItem -> { CartMedicationViewHolder.getType() }
      is CartInsuranceItem -> { CartInsuranceViewHolder.getType() }
      is CartNoInsuranceItem -> { CartNoInsuranceViewHolder.getType() }
      is CartNoMedicationsItem -> { CartNoMedicationsViewHolder.getType() }
    }
  }

  /**
   * The casts hold only because getItemViewType paired this position with this holder type. The
   * two placeholder holders get no bind call, since their items carry no data.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (holder) {
      is CartBannerViewHolder -> holder.bind(cartItems[position] as CartBannerItem)
      is CartTotalViewHolder -> holder.bind(cartItems[position] as CartTotalPriceItem)
      is CartMedicationViewHolder -> holder.bind(cartItems[position] as CartMedicationItem)
      is CartInsuranceViewHolder -> holder.bind(cartItems[position] as CartInsuranceItem)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // Matching takes the first equal getType() value, so every holder type must return a distinct
    // number. An unknown viewType throws IllegalStateException.
    return when (viewType) {
      CartBannerViewHolder.getType() -> CartBannerViewHolder
        .getInstance(parent)
      CartTotalViewHolder.getType() -> CartTotalViewHolder
        .getInstance(parent)
      CartMedicationViewHolder.getType() -> CartMedicationViewHolder
        .getInstance(parent, listener)
      CartInsuranceViewHolder.getType() -> CartInsuranceViewHolder
        .getInstance(parent, listener)
      CartNoInsuranceViewHolder.getType() -> CartNoInsuranceViewHolder
        .getInstance(parent, listener)
      CartNoMedicationsViewHolder.getType() -> CartNoMedicationsViewHolder
        .getInstance(parent)
      else -> throw IllegalStateException("Unsupported view holder")
    }
  }
}
