/*
 * Renders one fulfillment option row in a RecyclerView and turns taps into
 * FulfillmentOptionsListAction events, which go to onActionListener along with the holder itself.
 * Listeners are wired once in init. bind stores the current item, and the listeners read it later,
 * so bind must run before any tap. The radio button is the hub: row taps and checking the
 * signature box both go through its click, and its checked state decides whether the signature
 * views are shown.
 */
package com.lanrono.blinkandroid.reverie.checkout.fulfillmentoptions.viewholders

import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.util.setGone
import app.util.setVisible

import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.reverie.checkout.fulfillmentoptions.FulfillmentOptionsListAction
import com.lanrono.blinkandroid.reverie.checkout.fulfillmentoptions.FulfillmentOptionsListAction.FulfillmentOptionClicked
import com.lanrono.blinkandroid.reverie.checkout.fulfillmentoptions.FulfillmentOptionsListAction.SignatureOptionChecked
import com.lanrono.blinkandroid.reverie.checkout.fulfillmentoptions.FulfillmentOptionsListItem.FulfillmentOptionItem

class FulfillmentOptionViewHolder(
    val containerView: View,
    val onActionListener: (FulfillmentOptionViewHolder, FulfillmentOptionsListAction) -> Unit
) : RecyclerView.ViewHolder(containerView) {
  /**
   * Null until the first bind; the radio click listener throws if the button is tapped before
   * then.
   */
  private var item: FulfillmentOptionItem? = null

  init {
    // Tapping anywhere on the row counts as a tap on the radio button, so the same listener
    // reports the selection.
    containerView.setOnClickListener {
      containerView.findViewById<RadioButton>(R.id.radio_button).performClick()
    }
    initRadioButton()
    initSignatureCheckBox()
  }

  private fun displaySignatureViews() {
    item?.let {
      // A required signature shows only the info text, an available one shows only the checkbox,
      // and if neither applies both are hidden.
      if (it.signatureRequired) {
        containerView.findViewById<View>(R.id.signature_required_disabled_checkbox)
            .setGone()
        containerView.findViewById<View>(R.id.signature_required_info_text)
            .setVisible()
      } else if (it.signatureAvailable) {
        containerView.findViewById<View>(R.id.signature_required_disabled_checkbox)
            .setVisible()
        containerView.findViewById<View>(R.id.signature_required_info_text)
            .setGone()
      } else {
        hideSignatureViews()
      }
    }
  }

  private fun hideSignatureViews() {
    containerView.findViewById<View>(R.id.signature_required_disabled_checkbox)
        .setGone()
    containerView.findViewById<View>(R.id.signature_required_info_text)
        .setGone()
  }

  private fun initRadioButton() {
    containerView.findViewById<RadioButton>(R.id.radio_button)
    .setOnClickListener {
      item?.let { option ->
        onActionListener.invoke(
            this@FulfillmentOptionViewHolder,
            FulfillmentOptionClicked(option.id)
        )
      } ?: throw NullPointerException("Option Id in FulfillmentOptionViewHolder is null")
    }

    // Runs on any isChecked change, including the ones made by bind and deselect, so the signature
    // views follow the radio state.
    containerView.findViewById<RadioButton>(R.id.radio_button).setOnCheckedChangeListener { _, isCheckedChanged ->
      if(isCheckedChanged) {
        displaySignatureViews()
      } else {
        hideSignatureViews()
      }
    }
  }

  /**
   * Checking the box first selects this option through the radio click, so
   * FulfillmentOptionClicked is sent before SignatureOptionChecked(true); unchecking sends only
   * SignatureOptionChecked(false).
   */
  private fun initSignatureCheckBox() {
    containerView.findViewById<CheckBox>(R.id.signature_checkbox)
        .setOnCheckedChangeListener { _, isChecked ->
          if (isChecked) containerView.findViewById<RadioButton>(R.id.radio_button).performClick()
          onActionListener.invoke(
              this@FulfillmentOptionViewHolder,
              SignatureOptionChecked(isChecked)
          )
        }
  }

  fun bind(item: FulfillmentOptionItem) {
    this.item = item
    containerView.findViewById<TextView>(R.id.option_display_name)
        .text = item.displayName
    containerView.findViewById<TextView>(R.id.option_pricing_or_address)
        .text = when {
      item.displayText != null -> item.displayText
      else -> item.pharmacyAddress
    }
    // A null price shows the free string instead.
    containerView.findViewById<TextView>(R.id.option_price)
        .text = item.price ?: containerView.context.getString(R.string.free)
    containerView.findViewById<RadioButton>(R.id.radio_button)
        .isChecked = item.isSelected
    // A row whose display name matches the mail delivery string clicks itself on bind only while
    // it is the selected option, so another chosen option is left alone.
    if (item.isSelected && item.displayName == containerView.context.getString(R.string.mail_delivery)) {
      containerView.findViewById<RadioButton>(R.id.radio_button)
          .performClick()
    }
    // A selected row reports itself again on every bind. Setting the signature box here fires its
    // listener when the value changes, which reports SignatureOptionChecked.
    if (item.isSelected) {
      onActionListener.invoke(
          this@FulfillmentOptionViewHolder,
          FulfillmentOptionClicked(item.id)
      )
      containerView.findViewById<CheckBox>(R.id.signature_checkbox)
          .isChecked = item.signatureSelected
    }

    containerView.findViewById<View>(R.id.divider).run {
      // Only the row flagged isLast shows the divider.
      if (item.isLast) {
        setVisible()
      } else {
        setGone()
      }
    }
  }

  /**
   * Clearing the box fires its listener if it was checked, which reports
   * SignatureOptionChecked(false).
   */
  fun deselect() {
    containerView.findViewById<RadioButton>(R.id.radio_button)
        .isChecked = false
    containerView.findViewById<CheckBox>(R.id.signature_checkbox)
        .isChecked = false
    hideSignatureViews()
  }
}
