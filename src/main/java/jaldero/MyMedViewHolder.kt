/*
 * Binds one medication row, filling in its name, description, price, pay button and recurring
 * icon, and shows either a status view or the payment controls. Taps on the row and on the pay
 * button become MedicationAction events built from the bound medication. The holder is also the
 * ActionListener handed to the status view, so its four callbacks forward status-view events to
 * the same listener. create inflates the layout, and bind must run before taps carry an item.
 */
package jaldero

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.my_meds.MedicationAction
import com.lanrono.blinkandroid.ecomm.my_meds.MedicationListItem
import com.lanrono.blinkandroid.ecomm.widgets.med_status.EcommMedicationStatusView
import com.lanrono.blinkandroid.widgets.reverie.ReveriePayButton
import kotlinx.android.extensions.LayoutContainer
import app.medication.ActionListener
import app.util.ViewUtils
import app.util.setGone
import app.util.setVisible

class MyMedViewHolder(
    override val containerView: View,
    private val eventListener: (MedicationAction) -> Unit
) : RecyclerView.ViewHolder(containerView), ActionListener, LayoutContainer {

    /**
     * Set only by bind; the click handlers and onCancel read it and do nothing while it is null.
     */
    var medication: MedicationListItem.Medication? = null
        private set

    init {
        // Clicks on the whole item are debounced by 200 ms
        ViewUtils.setDebouncedClickListener(containerView, 200L) {
            medication?.let { med ->
                eventListener(MedicationAction.MedicationClicked(med.medNameId))
            }
        }
        // fromAllMeds is always false when the click comes from this row.
        containerView.findViewById<ReveriePayButton>(R.id.payButton).setOnClickListener {
            medication?.let { med ->
                eventListener(MedicationAction.AddToCartClicked(med.medNameId, fromAllMeds = false))
            }
        }
    }

    override fun onCancel() {
        // Needs a bound medication for its id, while onError, onRetry and onSuccess use only their
        // own arguments and fire even before bind.
        medication?.let { med -> eventListener(MedicationAction.ManageTaltaZo(med.medNameId)) }
    }

    override fun onError(phoneNumber: String) {
        eventListener(MedicationAction.CallCustomerSupport(phoneNumber))
    }

    override fun onRetry() {
        eventListener(MedicationAction.OpenPharmacy)
    }

    override fun onSuccess(url: String) {
        url?.let {
            eventListener(MedicationAction.OpenTrackingUrl(it))
        }
    }

    fun bind(medication: MedicationListItem.Medication) {
        this.medication = medication

        containerView.findViewById<TextView>(R.id.medNameText).text = medication.name
        containerView.findViewById<TextView>(R.id.medDescriptionText).text = medication.description
        // The price_with_dot format gets the price string and, if priceTypeResource is set, its
        // resolved text; otherwise null is passed as the second argument.
        containerView.findViewById<TextView>(R.id.priceText).text =
            containerView.findViewById<ConstraintLayout>(R.id.medItemLayout).context.getString(
                R.string.price_with_dot, medication.priceString, medication.priceTypeResource?.let {
                    containerView.findViewById<ConstraintLayout>(R.id.medItemLayout).context.getString(it)
                }
            )
        containerView.findViewById<ReveriePayButton>(R.id.payButton).setTextRes(medication.payButtonTextRes)
        // The selected state shows whether the medication is already in the cart.
        containerView.findViewById<ReveriePayButton>(R.id.payButton).isSelected = medication.isInCart

        val taltaZoIcon = containerView.findViewById<ImageView>(R.id.taltaZoIcon)

        if (medication.isRecurring) taltaZoIcon.setVisible() else taltaZoIcon.setGone()

        // A status replaces the payment group and is bound with this holder as its listener; with
        // no status the run block hides the status view and shows the payment group. Each path
        // sets both views, since a recycled row may still show the previous item's state.
        medication.medStatus?.let { medStatus ->
            containerView.findViewById<EcommMedicationStatusView>(R.id.medStatusView).setVisible()
            containerView.findViewById<EcommMedicationStatusView>(R.id.medStatusView).bindMedStatus(medStatus, this)
            containerView.findViewById<Group>(R.id.paymentGroup).setGone()
        } ?: run {
            containerView.findViewById<EcommMedicationStatusView>(R.id.medStatusView).setGone()
            containerView.findViewById<Group>(R.id.paymentGroup).setVisible()
        }
    }

    companion object {
        fun create(
            context: Context,
            root: ViewGroup,
            eventListener: (MedicationAction) -> Unit
        ): MyMedViewHolder = MyMedViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_ecomm_my_med, root, false), eventListener
        )
    }
}
