/*
 * Inflates the finish layout for the confirmation list and wires its finishButton to send
 * ConfirmationAction.Close to the listener. There is no bind step, because the row carries no item
 * data.
 */
package app.checkout.confirmation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.checkout.orderconfirmation.ConfirmationAction
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.viewholder_confirmation_finish.finishButton

class DividerViewHolder(
    override val containerView: View,
    listener: (ConfirmationAction) -> Unit
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    init {
        // finishButton is found through containerView, which the constructor property has already
        // set before init runs; the listener stays fixed for the holder's life.
        finishButton
            .setOnClickListener { listener(ConfirmationAction.Close) }
    }

    companion object Factory {

        fun getLayoutId(): Int = R.layout.viewholder_confirmation_finish

        fun create(parent: ViewGroup, listener: (ConfirmationAction) -> Unit): DividerViewHolder {
            val containerView = LayoutInflater.from(parent.context).inflate(getLayoutId(), parent, false)

            return DividerViewHolder(containerView, listener)
        }
    }
}
