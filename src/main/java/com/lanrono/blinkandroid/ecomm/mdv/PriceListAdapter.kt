/*
 * Shows a drug price list in a RecyclerView, with one row type per kind of list item: header,
 * banner, location prompt, home delivery, local pickup, empty state and help footer. Callers push
 * a whole list through setItems, which diffs it against the current one and dispatches the row
 * changes. getItemViewType turns each item into its holder's type code, onCreateViewHolder builds
 * the matching holder and hands it the click callbacks it needs, and the payload-aware
 * onBindViewHolder fills it from the item. The three dispatch methods must keep the same
 * item-to-holder mapping, because binding casts the holder on the strength of it.
 */
package com.lanrono.blinkandroid.ecomm.mdv

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import app.analytics.PrescriptionField
import app.fulfillment.FulfillmentType
import app.mdv.MdvItemDiffCallback
import app.mdv.homedelivery.MedInfoViewHolder as EmptyViewHolder
import app.mdv.homedelivery.HeaderViewHolder
import app.mdv.homedelivery.HelpFooterViewHolder
import app.mdv.homedelivery.HomeDeliveryViewHolder
import app.mdv.homedelivery.LocalPickupViewHolder
import app.mdv.homedelivery.SetLocationViewHolder as LocationViewHolder
import app.mdv.homedelivery.MdvBannerViewHolder
import com.lanrono.blinkandroid.cvo.core.pricing.NetworkBasePrice
import com.lanrono.blinkandroid.ecomm.locationprompt.CallAction
import com.lanrono.blinkandroid.ecomm.locationprompt.DrugSelectionItem as PriceListItem
import com.lanrono.blinkandroid.ecomm.locationprompt.ThreeIntConsumer as SelectionInvalidator

class PriceListAdapter(
    private val invalidateSelection: SelectionInvalidator,
    private val onAddToCartClicked: (NetworkBasePrice, FulfillmentType) -> Unit,
    private val onGetStartedClicked: () -> Unit,
    private val onMedInfoClicked: () -> Unit,
    private val onSetLocationClicked: () -> Unit,
    private val onHelpClicked: (CallAction) -> Unit,
    private val onSignInClicked: () -> Unit,
    private val onSeeAllPharmaciesClicked: () -> Unit,
    private val onSelectPharmacyClicked: (String) -> Unit,
    private val onWhySoPriceyClicked: () -> Unit,
    private val onEditFdqClicked: (Int?, Boolean) -> Unit,
    private val onWithWithoutInsuranceClicked: (Boolean) -> Unit,
    private val onFdqClicked: (PrescriptionField) -> Unit,
    private val onMoreInfoClicked: (drugInfoUrl: String?) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Starts empty, so the list shows no rows until setItems is called, and only setItems replaces
   * it.
   */
  private var items = emptyList<PriceListItem>()

  override fun getItemCount() = items.size

  override fun getItemViewType(position: Int): Int {
    // Because the when is exhaustive over the item type, a new item subtype will not compile until
    // it gets a branch here.
    return when (items[position]) {
      is PriceListItem.Header -> HeaderViewHolder.getType()
      is PriceListItem.Banner -> MdvBannerViewHolder.getType()
      is PriceListItem.Location -> LocationViewHolder.getType()
      is PriceListItem.HomeDelivery -> HomeDeliveryViewHolder.getType()
      is PriceListItem.LocalPickup -> LocalPickupViewHolder.getType()
      // Empty has no "is", so it is matched by equality rather than by type.
      PriceListItem.Empty -> EmptyViewHolder.getType()
      is PriceListItem.Help -> HelpFooterViewHolder.getType()
    }
  }

  /**
   * Forwards with no payloads, so both bind paths always rebind the whole row.
   */
  override fun onBindViewHolder(
      holder: RecyclerView.ViewHolder,
      position: Int,
  ) =
      onBindViewHolder(
          holder,
          position,
          emptyList(),
      )

  override fun onCreateViewHolder(
      parent: ViewGroup,
      viewType: Int,
  ): RecyclerView.ViewHolder {
    // Branches are tried in order, so if two holders returned the same type code, the later holder
    // could never be created.
    return when (viewType) {
      HeaderViewHolder.getType() ->
          HeaderViewHolder.create(
              parent.context,
              parent,
              invalidateSelection,
              onMedInfoClicked,
              onEditFdqClicked,
              onFdqClicked,
          )
      MdvBannerViewHolder.getType() -> MdvBannerViewHolder.create(parent.context, parent)
      LocationViewHolder.getType() ->
          LocationViewHolder.create(
              parent.context,
              parent,
              onSetLocationClicked,
          )
      HomeDeliveryViewHolder.getType() ->
          HomeDeliveryViewHolder.create(
              parent.context,
              parent,
              onAddToCartClicked,
              onGetStartedClicked,
              onWhySoPriceyClicked,
              onWithWithoutInsuranceClicked,
              onMoreInfoClicked,
          )
      LocalPickupViewHolder.getType() ->
          LocalPickupViewHolder.create(
              parent.context,
              parent,
              onAddToCartClicked,
              onSignInClicked,
              onSeeAllPharmaciesClicked,
              onSelectPharmacyClicked,
              onWhySoPriceyClicked,
              onMoreInfoClicked,
          )
      EmptyViewHolder.getType() ->
          EmptyViewHolder.create(
              parent.context,
              parent,
              onMedInfoClicked,
          )
      HelpFooterViewHolder.getType() ->
          HelpFooterViewHolder.create(
              parent.context,
              parent,
              onHelpClicked,
          )
      else -> throw RuntimeException("Not supported View Type")
    }
  }

  fun setItems(value: List<PriceListItem>) {
    // Copying means later changes to the caller's list cannot change the adapter's items behind
    // the diff.
    val newList = value.toList()
    val oldList = this.items
    // The new list is in place before the diff is dispatched to observers.
    this.items = newList
    // The true flag makes DiffUtil detect moved items, so reordered rows animate as moves rather
    // than as a removal plus an insertion.
    DiffUtil.calculateDiff(MdvItemDiffCallback(oldList, newList), true).dispatchUpdatesTo(this)
  }

  override fun onBindViewHolder(
      holder: RecyclerView.ViewHolder,
      position: Int,
      payloads: List<Any>,
  ) {

    // Payloads are ignored, so a partial change still rebinds the whole row.
    val item = items[position]

    // Each cast holds only while getItemViewType and onCreateViewHolder agree on the mapping.
    // Empty matches no branch, so its holder is set up only when it is created.
    if (item is PriceListItem.Header) (holder as HeaderViewHolder).bind(item)
    else if (item is PriceListItem.Banner) (holder as MdvBannerViewHolder).bind(item)
    else if (item is PriceListItem.HomeDelivery) (holder as HomeDeliveryViewHolder).bind(item)
    else if (item is PriceListItem.LocalPickup) (holder as LocalPickupViewHolder).bind(item)
    else if (item is PriceListItem.Location) (holder as LocationViewHolder).bind(item)
    else if (item is PriceListItem.Help) (holder as HelpFooterViewHolder).bind(item)
  }
}
