/*
 * Renders an order summary row as a stack of attestation checkboxes, one per attestation in the
 * bound item, and passes checkbox events to the caller's listener as list actions. bind hands the
 * list to showPatientAttestations, which rebuilds the container's children, and every checkbox it
 * builds shares the one termsListener.
 */
package com.lanrono.blinkandroid.reverie.checkout.ordersummary.viewholders

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.widgets.AttestationCheckBoxView
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.core.reverie.common.Attestation
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.OrderSummaryItem
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.OrderSummaryListAction

class OrderSummaryAttestationViewHolder(
  val containerView: View,
  val onEventListener: (OrderSummaryListAction) -> Unit
) : RecyclerView.ViewHolder(containerView) {

  /**
   * Shared by every checkbox. A state change is reported as OnTermsAccepted only when the checkbox
   * holds an attestation.
   */
  private val termsListener = object : AttestationCheckBoxView.AttestationListener {
    override fun openTermsDialog(attestation: Attestation) {
      onEventListener.invoke(OrderSummaryListAction.OnTermsClicked(attestation))
    }

    override fun updateState(checkBox: AttestationCheckBoxView) {
      checkBox.attestation?.let {
        onEventListener.invoke(OrderSummaryListAction.OnTermsAccepted(it))
      }
    }
  }

  private fun showPatientAttestations(attestations: List<Attestation>?) {
    if (attestations.isNullOrEmpty()) {
      return
    }

    // Clearing first keeps a recycled holder from stacking the previous item's checkboxes above
    // the new ones.
    containerView.findViewById<LinearLayout>(R.id.attestationLL).removeAllViews()
    attestations.map {
      AttestationCheckBoxView(containerView.context).apply {
        bindAttestation(it)
        tag = it.id
        // A null hasAgreed shows as unchecked.
        setCheckBoxChecked(it.hasAgreed ?: false)
        attachListener(termsListener)
        containerView.findViewById<LinearLayout>(R.id.attestationLL).addView(this)
      }
    }
  }

  fun bind(item: OrderSummaryItem.AttestationItem) {
    showPatientAttestations(item.attestations)
  }
}
