/*
 * Holds the exit-checkout row and wires its button to the callback it is given.
 */
package com.lanrono.blinkandroid.reverie.checkout.confirmation

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R

class OrderSummaryExitViewHolder(
    val containerView: View,
    val listener: () -> Unit
) : RecyclerView.ViewHolder(containerView) {
    init {
        containerView.findViewById<Button>(R.id.exitCheckoutBtn).setOnClickListener {
            // The button disables itself before calling listener, so extra taps cannot run the
            // callback again.
            it.isEnabled = false
            listener()
        }
    }
}
