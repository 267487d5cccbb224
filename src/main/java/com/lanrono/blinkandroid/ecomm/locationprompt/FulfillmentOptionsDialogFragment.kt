/*
 * Turns the option summaries that show() stores in the arguments into a list dialog. The labels
 * keep the options' order, so a tapped index maps straight back to its option. A tap only records
 * that option's price category. The report comes from onDismiss, which runs after the list closes
 * itself on a tap and also when the user backs out.
 */
package com.lanrono.blinkandroid.ecomm.locationprompt

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.fulfillment.FulfillmentType
import app.ui.ext2.showDialogIfAllowed
import com.lanrono.blinkandroid.R

/**
 * Lets the user pick the price (pickup or delivery) a medication is saved with. The pick is
 * reported through [OnFulfillmentSelectedListener]; closing without a pick reports null.
 */
class FulfillmentOptionsDialogFragment : DialogFragment() {

    interface OnFulfillmentSelectedListener {
        fun onFulfillmentSelected(fulfillmentType: FulfillmentType?)
    }

    private var selected: FulfillmentType? = null

    /**
     * Looked up on each call, with the parent fragment checked before the activity; if neither
     * implements the interface, the result is dropped.
     */
    private val listener: OnFulfillmentSelectedListener?
        get() = parentFragment as? OnFulfillmentSelectedListener ?: activity as? OnFulfillmentSelectedListener

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if the fragment was not created through show(), because the options would then be
        // missing.
        val options = requireArguments().getParcelableArrayList<FulfillmentOptionSummary>(OPTIONS)!!
        val labels = options.map { option ->
            val name = getString(
                if (option.priceCategory == FulfillmentType.DELIVERY) R.string.fulfillment_delivery_type
                else R.string.fulfillment_standard_type
            )
            // A delivery option priced 9.99 reads as the delivery label, a space and 9.99; with no
            // price the label stands alone.
            option.price?.let { "$name $it" } ?: name
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.mdv_save_with_price)
            .setItems(labels.toTypedArray()) { _, which -> selected = options[which].priceCategory }
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onFulfillmentSelected(selected)
    }

    companion object {
        private const val OPTIONS = "fulfillment_options"

        fun show(fulfillmentOptions: List<FulfillmentOptionSummary>, fragmentManager: FragmentManager) {
            FulfillmentOptionsDialogFragment().apply {
                arguments = bundleOf(OPTIONS to ArrayList(fulfillmentOptions))
            }.showDialogIfAllowed(fragmentManager, "fulfillmentOptions")
        }
    }
}
