/*
 * Card that shows one of three refill states with an icon, a title, a description and an optional
 * action button. The public setup picks the state, and the matching private method sets every text
 * and the image. Where the button is shown, that method also replaces the stored click action that
 * the one button listener calls, so setup can run again on the same view.
 */
package com.lanrono.blinkandroid.widgets.reverie

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.lanrono.blinkandroid.R
import app.util.PhoneDialer
import kotlinx.android.synthetic.main.view_reverie_auto_refill.view.*

class RefillView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  private object NoOpAction : () -> Unit {
    override fun invoke() {}
  }

  private object NoOpManageAction : () -> Unit {
    override fun invoke() {}
  }

  // Starts as a no-op, so a click before setup does nothing; only the call and auto-refill states
  // replace it.
  private var onClickAction: () -> Unit = (NoOpAction)

  init {
    LayoutInflater.from(context).inflate(R.layout.view_reverie_auto_refill, this)
    // The listener reads onClickAction at click time, so later setup calls change what a tap does
    // without registering a new listener.
    actionButton.setOnClickListener {
      onClickAction()
    }
  }

  private fun setupNoRefillsAvailable() {
    refillIcon.setImageResource(R.drawable.ic_refresh_black)
    refillText.text = context.getString(R.string.refill)
    refillDescription.text = context.getString(R.string.you_are_out_of_refills)
    actionButton.visibility = View.VISIBLE
    actionButton.text = context.getString(R.string.call)

    onClickAction = { PhoneDialer.dial(context, context.getString(R.string.reverie_cx_phone_number)) }
  }

  private fun setupTaltaZo(nextRefillDate: String?, onManageTaltaZoClick: () -> Unit) {
    refillIcon.setImageResource(R.drawable.ic_auto_refill)
    refillText.text = context.getString(R.string.auto_refill)
    refillDescription.text = if (nextRefillDate == null) {
      context.getString(R.string.auto_refill_scheduling_next_refill)
    } else {
      context.getString(R.string.auto_refill_scheduled_for, nextRefillDate)
    }
    actionButton.visibility = View.VISIBLE
    actionButton.text = context.getString(R.string.manage)

    onClickAction = onManageTaltaZoClick
  }

  private fun setupWaitingForRefill(nextRefillDate: String) {
    refillIcon.setImageResource(R.drawable.ic_refresh_black)
    refillText.text = context.getString(R.string.refill)
    refillDescription.text = context.getString(R.string.you_will_be_eligible_to_order_refill, nextRefillDate)
    // The button is hidden, but onClickAction keeps whatever an earlier setup stored.
    actionButton.visibility = View.GONE
  }

  fun setup(nextRefillDate: String?, isTaltaZoChecked: Boolean, onManageTaltaZoClick: () -> Unit = NoOpManageAction) {
    // Order matters: the checked flag wins even when a date is given. For example, (date, true)
    // shows auto-refill, (date, false) shows waiting, and (null, false) shows out of refills.
    when {
      isTaltaZoChecked -> setupTaltaZo(nextRefillDate, onManageTaltaZoClick)
      nextRefillDate != null -> setupWaitingForRefill(nextRefillDate)
      else -> setupNoRefillsAvailable()
    }
  }
}
