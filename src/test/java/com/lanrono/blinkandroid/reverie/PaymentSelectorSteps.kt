/*
 * Drives an open payment selector dialog in a Robolectric test: it finds the row for the given
 * card, clicks that row's button, waits until the card map marks it default, then presses the
 * dialog's action button.
 */
package com.lanrono.blinkandroid.reverie

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.testing.idleUntil
import com.lanrono.blinkandroid.R
import org.robolectric.Shadows.shadowOf

/**
 * In the payment selector [host] has just opened: makes the saved card ending in [last4] the
 * default (waiting until the stand-in's [card] record is so) and closes the selector.
 */
internal fun makeDefaultInPaymentSelector(host: Fragment, last4: String, card: Map<String, Any?>) {
    // Waits through idleUntil on the condition, then idles the main looper so work queued on it
    // runs before the next step.
    fun waitFor(what: () -> Boolean) {
        idleUntil(done = what)
        shadowOf(Looper.getMainLooper()).idle()
    }
    waitFor { host.childFragmentManager.findFragmentByTag("PaymentSelectorDialogFragment")?.view != null }
    val selector = host.childFragmentManager.findFragmentByTag("PaymentSelectorDialogFragment") as DialogFragment
    val list = selector.requireView().findViewById<RecyclerView>(R.id.recyclerView)
    fun rows(): List<View> {
        // A fixed 1080 by 4000 layout binds the rows in a headless test; rows below 4000 pixels
        // are never returned.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }
    // The first row whose description ends with last4 wins; this is null until the rows are bound.
    fun row() = rows().firstOrNull { it.findViewById<TextView>(R.id.paymentDescription).text.endsWith(last4) }
    waitFor { row() != null }
    (row() as ViewGroup).let { row -> (0 until row.childCount).map { row.getChildAt(it) }.single { it is Button } }.performClick()
    // The check needs exactly true.
    waitFor { card["default"] == true }
    selector.requireView().findViewById<Button>(R.id.actionButton).performClick()
}
