/*
 * Shows a full-screen dialog that lists verified address candidates under the account's original
 * address and reports which one the user confirms. Each option row calls back into this dialog,
 * which implements the same AddressSelectionCallback it forwards to. A tap stores the choice,
 * enables the continue button and re-highlights the rows. The continue button hands the choice to
 * the outer callback, while the toolbar, the edit link and a system cancel all report
 * onCancelSelection. The fields must be set, as newInstance does, before onCreateView runs,
 * because that method reads them to build the rows.
 */
package com.lanrono.blinkandroid.ui.cart

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.cvo.network.location.NetworkAddress as AccountAddress
import com.lanrono.blinkandroid.cvo.network.location.VerifiedAddress
import com.lanrono.blinkandroid.util.AddressFormatUtil
import com.lanrono.blinkandroid.ui.base.BaseSupportDialogFragment
import com.lanrono.blinkandroid.widgets.views.AddressSelectionView

class AddressSelectionDialog : BaseSupportDialogFragment(), AddressSelectionCallback {
    /**
     * Outer receiver of the final result; it must be set before any cancel path runs, since
     * onCancelSelection and onCancel dereference it with !!.
     */
    private var mSelectionCallback: AddressSelectionCallback? = null

    private var mContinueButton: Button? = null
    private var mOriginalAddress: TextView? = null
    private var mEditOriginalAddress: TextView? = null

    /**
     * Read only in onCreateView, so changing it after the view exists has no visible effect.
     */
    var originalAddress: AccountAddress? = null
    var addresses: List<VerifiedAddress>? = null
    /**
     * Stays null until the first onSelectOption call.
     */
    private var selectedAddress: VerifiedAddress? = null

    private var mOptionHolder: ViewGroup? = null

    /**
     * Registers this dialog as the row's callback so taps reach onSelectOption, and pre-highlights
     * the row by equality so a rebuilt list keeps the current choice.
     */
    private fun addOption(container: ViewGroup?, address: VerifiedAddress) {
        val view = AddressSelectionView(context!!)
        view.updateData(address)
        view.selectionCallback = this
        view.updateSelection(address == selectedAddress)
        container?.addView(view)
    }

    private fun updateVisualSelection() {
        // Every child is cast to AddressSelectionView; a child of another type would throw
        // ClassCastException.
        for (i in 0 until mOptionHolder!!.childCount) {
            val view = mOptionHolder!!.getChildAt(i) as AddressSelectionView
            // Highlights only the row holding the very same instance that was selected.
            view.updateSelection(view.address === selectedAddress)
        }
    }

    override fun onSelectOption(address: VerifiedAddress) {
        mContinueButton?.isEnabled = true
        // Stored before updateVisualSelection so the loop compares against the new choice.
        selectedAddress = address
        updateVisualSelection()
    }

    fun setSelectionCallback(selectionCallback: AddressSelectionCallback) {
        mSelectionCallback = selectionCallback
    }

    fun setPageName(pageName: String) {}

    /**
     * Also wired to the toolbar and the edit link, so all of these forward to the caller and close
     * the dialog.
     */
    override fun onCancelSelection() {
        mSelectionCallback!!.onCancelSelection()
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A style of 0 is DialogFragment.STYLE_NORMAL; only the theme changes.
        setStyle(0, R.style.FullScreenDialogV2_Fade)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.dialog_address_selection, container, false)
        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onCancelSelection() }
        mOriginalAddress = view.findViewById(R.id.original_address)
        mOriginalAddress?.text = AddressFormatUtil.formatDeliveryAddress(originalAddress, false)
        mContinueButton = view.findViewById(R.id.confirm_selection)
        mContinueButton?.setOnClickListener {
            // Forwards whatever is currently selected.
            mSelectionCallback?.onSelectOption(selectedAddress)
            dismiss()
        }
        mEditOriginalAddress = view.findViewById(R.id.edit_original_address)
        mEditOriginalAddress?.setOnClickListener { onCancelSelection() }
        mOptionHolder = view.findViewById(R.id.address_option_holder)

        // Runs after mOptionHolder is found, otherwise no rows would be added.
        updateView()
        return view
    }

    protected fun updateView() {
        // Clearing first keeps repeated calls from duplicating rows.
        mOptionHolder?.removeAllViews()
        addresses?.forEach { address -> addOption(mOptionHolder, address) }
    }

    override fun onCancel(dialog: DialogInterface) {
        timber.log.Timber.d("onCancel(): Cancelling selection...")
        // Back-press or outside-touch cancels also notify the caller.
        mSelectionCallback!!.onCancelSelection()
        super.onCancel(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object {
        /**
         * Sets plain fields on the new instance; they are not put into fragment arguments.
         */
        fun newInstance(pageName: String, originalAddress: AccountAddress, addresses: List<VerifiedAddress>, callback: AddressSelectionCallback): AddressSelectionDialog {
            val dialog = AddressSelectionDialog()
            dialog.setPageName(pageName)
            dialog.addresses = addresses
            dialog.originalAddress = originalAddress
            dialog.setSelectionCallback(callback)
            return dialog
        }
    }

}
