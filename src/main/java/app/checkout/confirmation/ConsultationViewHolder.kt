/*
 * Shows a consultation button in a list row and, when it is tapped, sends
 * ConfirmationAction.ConsultationLink with the value from the last bind to the listener given at
 * creation. The click handler is set once, so bind only swaps the stored value.
 */
package app.checkout.confirmation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.checkout.orderconfirmation.ConfirmationAction
import com.lanrono.blinkandroid.ecomm.checkout.orderconfirmation.OrderConfirmationItem
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.viewholder_confirmation_consultation.consultationButton

class ConsultationViewHolder(
    override val containerView: View,
    listener: (ConfirmationAction) -> Unit
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    private var consultationId: String? = null

    init {
        // consultationId is read at click time, so a reused holder reports its latest bound item,
        // and a tap before any bind does nothing.
        consultationButton
            .setOnClickListener { consultationId?.let { listener(ConfirmationAction.ConsultationLink(it)) } }
    }

    fun bind(item: OrderConfirmationItem.ConsultationItem) {
        consultationId = item.consultationLink
    }

    companion object Factory {

        fun getLayoutId(): Int = R.layout.viewholder_confirmation_consultation

        fun create(parent: ViewGroup, listener: (ConfirmationAction) -> Unit): ConsultationViewHolder {
            // attachToRoot is false because RecyclerView adds the row itself, while parent still
            // supplies the layout params.
            val containerView = LayoutInflater.from(parent.context).inflate(getLayoutId(), parent, false)

            return ConsultationViewHolder(containerView, listener)
        }
    }
}
