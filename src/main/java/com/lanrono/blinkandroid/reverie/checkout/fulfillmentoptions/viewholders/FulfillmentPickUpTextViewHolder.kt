/*
 * Shows a tappable row whose only job is to send ShowPickUpOptionsClicked to
 * onPickUpClickListener; this listener receives just the action, not the holder.
 */
package com.lanrono.blinkandroid.reverie.checkout.fulfillmentoptions.viewholders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.lanrono.blinkandroid.reverie.checkout.fulfillmentoptions.FulfillmentOptionsListAction
import com.lanrono.blinkandroid.reverie.checkout.fulfillmentoptions.FulfillmentOptionsListAction.ShowPickUpOptionsClicked

class FulfillmentPickUpTextViewHolder(
    val containerView: View,
    val onPickUpClickListener: (FulfillmentOptionsListAction) -> Unit
) : RecyclerView.ViewHolder(containerView) {
  init {
    containerView.setOnClickListener {
      onPickUpClickListener(ShowPickUpOptionsClicked)
    }
  }
}
