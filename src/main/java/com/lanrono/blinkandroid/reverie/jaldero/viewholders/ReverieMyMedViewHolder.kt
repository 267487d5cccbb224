/*
 * Renders one medication row in a RecyclerView list and turns taps into ReverieListAction events
 * sent to the listener. bind copies the MyMedState into fields, fills the labels, rebuilds the
 * price option rows and sets the cart button; the row and cart click handlers then read those
 * fields. Two indices into options track pricing: savedPriceIndex is the committed price and
 * unsavedPriceIndex is the tapped one. The cart button only acts, and only shows as carted, while
 * they match. Errors show for two seconds, and system message actions arrive through handleAction.
 */
package com.lanrono.blinkandroid.reverie.jaldero.viewholders

import android.animation.LayoutTransition
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.forEach
import androidx.recyclerview.widget.RecyclerView
import ui.cart.ButtonState
import app.chat.actions.ChatAction
import app.chat.actions.ChatActionHandler
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.core.reverie.prescriptions.PurchaseOption
import com.lanrono.blinkandroid.reverie.jaldero.ReverieListAction
import app.databinding.ItemBindablePriceItemBinding
import app.databinding.ViewholderReverieMyMedBinding
import app.ui.ext2.formatDecimalPlain
import logging.AppLogger
import app.prescriptions.mapping.ReverieViewState
import app.pricing.ActionType
import app.util.setGone
import app.util.setVisibility
import app.util.setVisible

class ReverieMyMedViewHolder(
    private val binding: ViewholderReverieMyMedBinding,
    private val listener: (ReverieListAction) -> Unit
) : RecyclerView.ViewHolder(binding.root), ChatActionHandler {
    private var isInCart = false
    private var currentMedId: String? = null
    /**
     * Position in options of the tapped price; -1 until the first bind.
     */
    private var unsavedPriceIndex = -1
    /**
     * Position in options of the committed price, or -1 when the selected option is not among the
     * prices.
     */
    private var savedPriceIndex = 0
    private var options: List<PurchaseOption>? = null
    private var item: ReverieViewState.MyMedState? = null
    private var errorTimer: CountDownTimer? = null

    init {
        binding.cartButton.setOnClickListener {
            // When the med is in the cart and a different price is tapped, the indices differ, the
            // button is disabled and clicks are ignored; when it is not in the cart,
            // handleSelection commits at once, so they stay equal.
            if (savedPriceIndex == unsavedPriceIndex) {
                // Sends the opposite of the current cart state, so one button both adds and
                // removes; "-1" stands in when no med id is bound.
                listener(ReverieListAction.CartButtonClicked(!isInCart, currentMedId ?: "-1"))
                // Stays loading until the next bind sets the state from isInCart again.
                binding.cartButton.setState(ButtonState.LOADING)
            }
        }
        binding.root.setOnClickListener {
            listener(ReverieListAction.MedicationClicked(currentMedId ?: "-1"))
        }
        (binding.root as ViewGroup).layoutTransition = LayoutTransition()
    }

    /**
     * Marks only v as selected among the price rows, and records the position in options of its
     * price (hidden options, which have no row, counted) as unsavedPriceIndex.
     */
    private fun handleSelection(v: View) {
        binding.actionsLayout.forEach {
            it.isSelected = it == v
            if (it.isSelected) {
                // Row positions skip hidden options, so the row's child index is looked up in the
                // visible list and then mapped back to options. Example: options [A, B hidden, C],
                // tapping the second row picks C and gives index 2.
                unsavedPriceIndex = options.orEmpty().let { all -> all.indexOf(all.filter { o -> o.isMyMedHidden != true }[binding.actionsLayout.indexOfChild(it)]) }

                AppLogger.log("PRICE_TEST :: handleSelection :: unsavedPriceIndex $unsavedPriceIndex")
            }

            // The selection is only committed while the med is not in the cart
            if (it.isSelected && !isInCart) {
                options?.get(unsavedPriceIndex)?.key?.let { it1 -> listener(ReverieListAction.PriceOptionSelected(currentMedId, it1)) }
                savedPriceIndex = unsavedPriceIndex
            }
        }
        // Puts the cart button into the disabled state when an in-cart med now has a different
        // price tapped.
        updateCartButton()
    }

    private fun populatePrice(option: PurchaseOption) {
        ItemBindablePriceItemBinding.inflate(
            LayoutInflater.from(binding.root.context),
            binding.actionsLayout,
            false
        ).apply {
            setTitleValue(option.priceCopy.displayName)

            setNoteValue(option.priceCopy.description ?: binding.root.context.getString(R.string.pricing_options_no_price))
            setPriceValue(option.priceCopy.displayPrice)
            setUnitValue(option.priceCopy.previewLabel)

            // priceCopy.index is compared with a position in options, so the row starts selected
            // only when the two agree.
            if (option.priceCopy.index == savedPriceIndex) {
                root.isSelected = true
            }

            // Rows that are not selectable get no click listener and can never become the
            // selection.
            if (option.priceCopy.isSelectable) {
                root.setOnClickListener { handleSelection(it) }
            }
        }.also { binding.actionsLayout.addView(it.root) }
    }

    private fun populatePrices(list: List<PurchaseOption>, option: PurchaseOption?) {
        // The holder is reused across items, so old rows are cleared before new ones are added.
        binding.actionsLayout.removeAllViews()
        // -1 when the selected option is not in the list
        savedPriceIndex = list.firstOrNull { it.key == option?.key }?.let { list.indexOf(it) } ?: -1
        unsavedPriceIndex = savedPriceIndex
        // A hidden selected option is replaced by the initially selected one
        if (option?.isMyMedHidden == true && !isInCart) {
            // Sends the key of the first option flagged as initially selected, or null when none
            // is.
            listener(
                ReverieListAction.PriceOptionSelected(
                    currentMedId,
                    list.firstOrNull { it.isInitiallySelected == true }?.key
                )
            )
        }
        // Hidden options get no row, which is why row positions and options positions can differ.
        list.forEachIndexed { _, purchaseOption ->
            if (purchaseOption.isMyMedHidden != true) {
                populatePrice(purchaseOption)
            }
        }
    }

    private fun showAllPrices() {
        // Elvis binds tighter than >=, so a missing price list counts as 0; three or more prices
        // with the purchase option flag show the subtitle.
        val showPriceCount = item?.prices?.size ?: 0 >= 3 && item?.isMyMedPurchaseOption == true
        binding.medSubtitle.setVisibility(showPriceCount)
    }

    private fun updateCartButton() {
        if (isInCart && savedPriceIndex == unsavedPriceIndex) {
            binding.cartButton.setState(ButtonState.CARTED)
        } else if (isInCart) {
            binding.cartButton.setState(ButtonState.DISABLED)
        } else {
            binding.cartButton.setState(ButtonState.ADD)
        }
    }

    fun bind(myMed: ReverieViewState.MyMedState) {
        item = myMed
        if (item?.systemMessage != null) {
            binding.systemMessageView.setVisible()
            binding.systemMessageView.systemMessage = item?.systemMessage
            // Routes system message actions into handleAction.
            binding.systemMessageView.listener = this
        } else {
            binding.systemMessageView.setGone()
            // Cleared so a recycled row does not forward actions for a message it no longer shows.
            binding.systemMessageView.listener = null
        }
        currentMedId = item?.medId
        isInCart = item?.isInCart == true
        // Preliminary state; updateCartButton at the end of bind sets the final one.
        binding.cartButton.setState(if (isInCart) ButtonState.CARTED else ButtonState.ADD)
        this.options = item?.prices

        binding.blackBoxView.setWarning(item?.boxWarning)
        binding.footerLabel.setText(item?.medName)
        binding.dueLabel.setText(item?.medAlternateName)

        if (item?.isTaltaZoOptedIn == true) {
            binding.medIcon.setVisible()
        } else {
            binding.medIcon.setGone()
        }

        item?.fillsRemaining?.let {
            binding.refillLabel.setVisible()
            binding.refillLabel.setText(
                binding.root.context.getString(
                    R.string.refills_remaining_colon,
                    it.formatDecimalPlain()
                )
            )
        } ?: binding.refillLabel.setGone()

        if (item?.isPurchasable == true && item?.isMyMedPurchaseOption == true) {
            populatePrices(item?.prices!!, item?.selectedPurchaseOption)
        } else {
            // With no price rows, making the indices equal keeps the cart click guard open.
            unsavedPriceIndex = savedPriceIndex
            binding.actionsLayout.removeAllViews()
        }

        if (item?.isPurchasable == true) {
            binding.detailsGroup.setVisible()
            binding.detailsLabel.setText(item?.priceText)
        } else {
            binding.detailsGroup.setGone()
        }

        // The error is shown for two seconds, then cleared
        errorTimer?.cancel()
        // Cancelling first stops a timer left from the item this holder showed before from hiding
        // the label and resetting errors for the wrong row.
        val timer = item?.errorMessageRes?.let {
            binding.medNameLabel.setVisible()
            binding.medNameLabel.setText(it)
            object : CountDownTimer(2000, 1) {
                override fun onTick(p0: Long) {}

                override fun onFinish() {
                    binding.medNameLabel.setGone()
                    // Clears the error on the state object itself, so binding the same state again
                    // does not show it again.
                    myMed.errorMessageRes = null
                    listener(ReverieListAction.ResetErrors)
                }
            }.apply { start() }
        }

        errorTimer = timer
        // Without an error resource the label is hidden and errorTimer is left null.
        timer ?: binding.medNameLabel.setGone()

        // Maps each status button type to a list action; other types do nothing, and
        // MANAGE_REFILLS sends nothing without a med id.
        binding.medStatusView.setContent(item?.medStatus) { cta ->
            when (cta.type) {
                ActionType.MANAGE_REFILLS -> myMed.medId?.let { listener(ReverieListAction.ManageTaltaZoClicked(it)) }
                ActionType.CALL_SUPPORT -> listener(ReverieListAction.CallSupport())
                ActionType.OPEN_URL -> listener(ReverieListAction.OpenUrl(myMed.medStatus?.buttonCta?.url))
                ActionType.REQUEST_TYPE -> listener(ReverieListAction.RequestPrice(item!!.rxOsOrderId))
                else -> {}
            }
        }
        updateCartButton()
        showAllPrices()
    }

    /**
     * Close collapses and Ignore expands; any other action dismisses the current system message by
     * id, or by an empty id when there is none.
     */
    override fun handleAction(action: ChatAction) {
        listener(
            when (action) {
                is ChatAction.CallSupport -> ReverieListAction.CallSupport()
                is ChatAction.RequestRx -> ReverieListAction.RequestRx(action.messageId)
                ChatAction.Close -> ReverieListAction.Collapse
                ChatAction.Ignore -> ReverieListAction.Expand
                else -> ReverieListAction.DismissSystemMessageClicked(item?.systemMessage?.id ?: "")
            }
        )
    }

    companion object {
        fun getInstance(parent: ViewGroup, listener: (ReverieListAction) -> Unit): ReverieMyMedViewHolder {
            return ReverieMyMedViewHolder(
                ViewholderReverieMyMedBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), listener
            )
        }

        fun getType() = R.layout.viewholder_reverie_my_med
    }
}
