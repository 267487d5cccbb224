/*
 * Binds one medication row that has a toggle, an ineligibility notice and a list of call-to-action
 * views. Toggle, more-info and CTA taps are reported as list actions carrying the item's
 * prescription id or its ineligibility reason. bind stores the item in taltaZoItem, and the
 * listeners read that field when the event fires, so events use the most recently bound item.
 * Before the new item's state is applied, prepView undoes the last-row styling and the CTA views
 * that a recycled holder may still carry.
 */
package com.lanrono.blinkandroid.reverie.checkout.ordersummary.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.util.ViewUtils
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.core.reverie.prescriptions.CopyCta
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.OrderSummaryItem
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.OrderSummaryListAction
import com.lanrono.blinkandroid.widgets.views.IconView

class OrderSummaryTaltaZoViewHolder(
  val containerView: View,
  val eventListener: (OrderSummaryListAction) -> Unit
) :
  RecyclerView.ViewHolder(containerView), CompoundButton.OnCheckedChangeListener {

  /**
   * Both listeners read taltaZoItem, which is set only in bind, so a tap before the first bind
   * would throw on the uninitialised lateinit.
   */
  init {
    containerView.findViewById<SwitchCompat>(R.id.taltaZoToggle).setOnCheckedChangeListener(this)
    containerView.findViewById<ImageView>(R.id.ineligibleMoreInfo).setOnClickListener {
      eventListener(
        OrderSummaryListAction.OnIneligibleMoreInfoClicked(taltaZoItem.taltaZoInfo?.ineligibilityReason)
      )
    }
  }

  /**
   * Set on every bind and read when an event fires by the toggle, more-info and CTA listeners.
   */
  lateinit var taltaZoItem: OrderSummaryItem.TaltaZoItem

  private fun createCtaView(cta: CopyCta, group: ViewGroup) {
    // A CTA without a type is skipped, because the click action needs one.
    cta.type?.let { type ->
      LayoutInflater
        .from(group.context)
        .inflate(R.layout.view_auto_refill_cta, group, false)
        .also {
          group.addView(it)
          it.findViewById<IconView>(R.id.taltaZoCtaIcon).icon = cta.icon
          it.findViewById<TextView>(R.id.taltaZoCtaText).text = cta.text
          it.setOnClickListener {
            eventListener(
                OrderSummaryListAction.OnTaltaZoCtaClicked(
                    type,
                    taltaZoItem.prescriptionId
                )
            )
          }
        }
    }
  }

  private fun handleIsLast() {
    ViewUtils.setVisible(containerView.findViewById<Space>(R.id.spacer))
    // The cast needs the parent to supply MarginLayoutParams, which RecyclerView.LayoutParams
    // extends. Assigning the params back makes the new margin take effect.
    val layoutParams = itemView.layoutParams as ViewGroup.MarginLayoutParams
    val bottomMargin = containerView.context.resources.getDimension(R.dimen.small_spacing_5).toInt()
    layoutParams.bottomMargin = bottomMargin
    itemView.layoutParams = layoutParams
  }

  private fun hideIneligibilityViews() {
    ViewUtils.setGone(containerView.findViewById<TextView>(R.id.notEligible))
    ViewUtils.setGone(containerView.findViewById<ImageView>(R.id.ineligibleMoreInfo))
  }

  /**
   * Resets what handleIsLast and createCtaView add, so a holder reused for a row that is not last
   * has zero bottom margin, a hidden spacer and no stale CTAs.
   */
  private fun prepView() {
    containerView.findViewById<LinearLayout>(R.id.ctaList).removeAllViews()
    val layoutParams = itemView.layoutParams as ViewGroup.MarginLayoutParams
    layoutParams.bottomMargin = 0
    itemView.layoutParams = layoutParams
    ViewUtils.setGone(containerView.findViewById<Space>(R.id.spacer))
  }

  fun bind(taltaZoItem: OrderSummaryItem.TaltaZoItem) {
    this.taltaZoItem = taltaZoItem
    prepView()
    // Removing the listener while isChecked is set stops bind itself from firing OnTaltaZoToggle.
    // It is attached again right after, so user taps are reported.
    containerView.findViewById<SwitchCompat>(R.id.taltaZoToggle).setOnCheckedChangeListener(null)
    containerView.findViewById<SwitchCompat>(R.id.taltaZoToggle).isChecked = taltaZoItem.isChecked
    containerView.findViewById<SwitchCompat>(R.id.taltaZoToggle).setOnCheckedChangeListener(this)

    if (taltaZoItem.isLast) handleIsLast()
    containerView.findViewById<TextView>(R.id.taltaZoMedNameTV).text = taltaZoItem.medName

    // An ineligibility reason replaces the toggle and the information text with the not-eligible
    // label and its more-info icon. For example, when a reason is present the toggle is hidden
    // even if isChecked is true.
    taltaZoItem.taltaZoInfo?.ineligibilityReason?.let { error ->
      ViewUtils.setVisible(containerView.findViewById<TextView>(R.id.notEligible))
      ViewUtils.setVisible(containerView.findViewById<ImageView>(R.id.ineligibleMoreInfo))
      ViewUtils.setGone(containerView.findViewById<SwitchCompat>(R.id.taltaZoToggle))
      ViewUtils.setGone(containerView.findViewById<TextView>(R.id.information))
    } ?: run {
      hideIneligibilityViews()
      ViewUtils.setVisible(containerView.findViewById<SwitchCompat>(R.id.taltaZoToggle))

      // With no taltaZoInfo at all, the information text is hidden.
      if (taltaZoItem.taltaZoInfo == null) {
        ViewUtils.setGone(containerView.findViewById<TextView>(R.id.information))
      }
      taltaZoItem.taltaZoInfo?.let { vm ->
        vm.content?.let { info ->
          ViewUtils.setVisible(containerView.findViewById<TextView>(R.id.information))
          containerView.findViewById<TextView>(R.id.information).text = info
        } ?: ViewUtils.setGone(containerView.findViewById<TextView>(R.id.information))

        vm.ctas?.forEach {
          createCtaView(cta = it, group = containerView.findViewById<LinearLayout>(R.id.ctaList))
        }
      }
    }
  }

  /**
   * Fires only for user taps, because bind removes this listener while it sets the saved state.
   */
  override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
    eventListener(OrderSummaryListAction.OnTaltaZoToggle(isChecked, taltaZoItem.prescriptionId))
  }
}
