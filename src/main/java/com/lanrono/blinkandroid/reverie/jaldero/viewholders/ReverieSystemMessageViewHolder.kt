/*
 * Renders one system message row in a RecyclerView and turns taps into ReverieListAction events
 * for the supplied listener. bind stores the current message, so the dismiss icon's listener,
 * which init registers once, acts on whatever message was last bound. Each bind first hides both
 * call-to-action views. It then shows and wires only those whose CTA type it recognises, so a
 * recycled row never keeps a button from an earlier message.
 */
package com.lanrono.blinkandroid.reverie.jaldero.viewholders

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prescriptions.mapping.ReverieViewState
import app.util.setGone
import app.util.setVisible
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.reverie.jaldero.ReverieListAction
import com.lanrono.blinkandroid.widgets.views.IconView

internal class ReverieSystemMessageViewHolder(
    val containerView: View,
    private val eventListener: (ReverieListAction) -> Unit
) : RecyclerView.ViewHolder(containerView) {

    /**
     * Null until bind runs; a tap on the dismiss icon before then sends nothing.
     */
    private var message: ReverieViewState.SystemMessageState? = null

    init {
        // Set once per holder rather than on every bind, because the lambda reads the message
        // field at click time.
        containerView.findViewById<ImageView>(R.id.reverie_my_meds_message_dismiss).setOnClickListener {
            // If the message or its id is null, no event is sent.
            message?.id?.let { eventListener.invoke(ReverieListAction.DismissSystemMessageClicked(it)) }
        }
    }

    fun bind(message: ReverieViewState.SystemMessageState) {
        this.message = message

        containerView.findViewById<IconView>(R.id.reverie_my_meds_message_icon).icon = message.icon
        containerView.findViewById<TextView>(R.id.reverie_my_meds_message_title).text = message.title
        containerView.findViewById<TextView>(R.id.reverie_my_meds_message_text).text = message.fullText

        val dismissView = containerView.findViewById<ImageView>(R.id.reverie_my_meds_message_dismiss)
        if (message.canDismiss) dismissView.setVisible() else dismissView.setGone()

        // Reset first because holders are reused; a message with no ctas shows neither view.
        containerView.findViewById<Button>(R.id.reverie_my_meds_message_primary_button).setGone()
        containerView.findViewById<TextView>(R.id.reverie_my_meds_message_secondary_link).setGone()

        // A null ctas list skips the loop, and unknown types are ignored. If two entries share a
        // type, the later one's text and listener replace the earlier one's.
        message.ctas?.forEach { cta ->
            when (cta.type) {
                "call_support" -> {
                    containerView.findViewById<Button>(R.id.reverie_my_meds_message_primary_button).setVisible()
                    containerView.findViewById<Button>(R.id.reverie_my_meds_message_primary_button).text = cta.text
                    containerView.findViewById<Button>(R.id.reverie_my_meds_message_primary_button).setOnClickListener {
                        eventListener.invoke(ReverieListAction.CallSupport())
                    }
                }
                "dismiss" -> {
                    containerView.findViewById<TextView>(R.id.reverie_my_meds_message_secondary_link).setVisible()
                    containerView.findViewById<TextView>(R.id.reverie_my_meds_message_secondary_link).text = cta.text
                    containerView.findViewById<TextView>(R.id.reverie_my_meds_message_secondary_link).setOnClickListener {
                        // Captures the message passed to this bind call, so the id sent is the one
                        // this link was set up for.
                        eventListener.invoke(ReverieListAction.DismissSystemMessageClicked(message.id))
                    }
                }
            }
        }
    }
}
