package com.lanrono.blinkandroid.reverie.checkout.fulfillmentoptions

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lanrono.blinkandroid.reverie.checkout.fulfillmentoptions.viewholders.FulfillmentOptionViewHolder
import com.lanrono.blinkandroid.reverie.checkout.fulfillmentoptions.viewholders.FulfillmentPickUpTextViewHolder

/**
 * Rows of the fulfillment options screen. A click on one option clears the other bound rows
 * before it goes on to the listener, so only one option shows as selected.
 */
class FulfillmentOptionsAdapter(
    private val onActionListener: (FulfillmentOptionsListAction) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<FulfillmentOptionsListItem> = emptyList()
    private val optionHolders = mutableSetOf<FulfillmentOptionViewHolder>()

    /**
     * With shouldNotify false the rows keep what they show (a selection or a checkbox change made
     * on them), and only later binds read the new items.
     */
    fun setItems(items: List<FulfillmentOptionsListItem>, shouldNotify: Boolean) {
        this.items = items
        if (shouldNotify) notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is FulfillmentOptionsListItem.FulfillmentOptionItem -> FulfillmentOptionsViewType.FULFILLMENT_OPTION.value
        FulfillmentOptionsListItem.PickUpItem -> FulfillmentOptionsViewType.PICKUP.value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            FulfillmentOptionsViewType.PICKUP.value -> FulfillmentPickUpTextViewHolder(view, onActionListener)
            else -> FulfillmentOptionViewHolder(view) { holder, action ->
                if (action is FulfillmentOptionsListAction.FulfillmentOptionClicked) {
                    optionHolders.filter { it !== holder }.forEach { it.deselect() }
                }
                onActionListener(action)
            }.also { optionHolders += it }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is FulfillmentOptionViewHolder && item is FulfillmentOptionsListItem.FulfillmentOptionItem) {
            holder.bind(item)
        }
    }
}
