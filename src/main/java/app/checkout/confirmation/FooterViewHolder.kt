/*
 * Help footer row: a tap on either link sends that link's displayed text to the listener, as
 * ConfirmationAction.CallHelp for primaryLink and ConfirmationAction.EmailHelp for secondaryLink.
 * Both handlers are set once at construction, and the holder has no bind method.
 */
package app.checkout.confirmation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.checkout.orderconfirmation.ConfirmationAction
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.viewholder_confirmation_help.primaryLink
import kotlinx.android.synthetic.main.viewholder_confirmation_help.secondaryLink

class FooterViewHolder(
    override val containerView: View,
    listener: (ConfirmationAction) -> Unit
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    init {
        primaryLink
            .setOnClickListener {
                // The text is read when the link is tapped, so any later change to the view's text
                // is what gets sent.
                listener(ConfirmationAction.CallHelp(primaryLink.text as String))
            }
        secondaryLink
            .setOnClickListener {
                listener(ConfirmationAction.EmailHelp(secondaryLink.text as String))
            }
    }

    companion object Factory {

        fun getLayoutId(): Int = R.layout.viewholder_confirmation_help

        fun create(parent: ViewGroup, listener: (ConfirmationAction) -> Unit): FooterViewHolder {
            val containerView = LayoutInflater.from(parent.context).inflate(getLayoutId(), parent, false)

            return FooterViewHolder(containerView, listener)
        }
    }
}
