/*
 * Shows one verified address as a selectable row with a radio button. A click on either the row or
 * the button reports the bound address through selectionCallback. The checked state changes only
 * when the owner calls updateSelection, so the owner decides which row is selected. updateData
 * sets the address and refreshes its text.
 */
package com.lanrono.blinkandroid.widgets.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.cvo.network.location.VerifiedAddress
import app.util.AddressFormatter
import com.lanrono.blinkandroid.ui.cart.AddressSelectionCallback

class AddressSelectionView : FrameLayout {
    var selectionCallback: AddressSelectionCallback? = null
    var address: VerifiedAddress? = null

    @BindView(R.id.address_text) lateinit var addressView: TextView
    @BindView(R.id.selected_option) lateinit var selectedOption: RadioButton

    /**
     * The default arguments let this one constructor serve both code and XML inflation, and init
     * inflates the layout before ButterKnife binds the views.
     */
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        View.inflate(context, R.layout.layout_select_address, this)
        ButterKnife.bind(this)
        // Both listeners only report the click, and neither changes the radio button's checked
        // state here.
        setOnClickListener { markSelected() }
        selectedOption.setOnClickListener { markSelected() }
    }

    private fun markSelected() {
        // The address may still be null if updateData has not been called yet.
        selectionCallback?.onSelectOption(address)
    }

    private fun updateView() {
        // Street, city, state and zip are joined, with the second field passed as null, and a null
        // address clears the text.
        addressView.text = address?.let { AddressFormatter.joinAddress(it.street, null, it.city, it.state, it.zipCode, false) }
    }

    fun updateData(address: VerifiedAddress) {
        this.address = address
        updateView()
    }

    fun updateSelection(selected: Boolean) {
        selectedOption.isChecked = selected
    }
}
