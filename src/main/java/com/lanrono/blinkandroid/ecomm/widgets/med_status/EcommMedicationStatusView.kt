/*
 * A ConstraintLayout that inflates its own layout and renders one MedicationStatus: an icon,
 * header text, a background, optional additional info, a divider and one action button.
 * bindMedStatus stores the ActionListener and then uses the info's ctaType to pick a private bind
 * method. That method wires the button's click to onCancel, onRetry, onError or onSuccess. Child
 * views are found through findViewCached, which remembers findViewById results per id.
 */
package com.lanrono.blinkandroid.ecomm.widgets.med_status

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.my_meds.CtaType
import com.lanrono.blinkandroid.ecomm.my_meds.MedicationStatus
import com.lanrono.blinkandroid.ecomm.my_meds.MedicationStatusAdditionalInfo
import app.medication.ActionListener
import app.ui.ext.bindTextResource
import app.ui.text.UiText
import app.util.setGone
import app.util.setInvisible
import app.util.setVisible

internal class EcommMedicationStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Replaced on every bind; click listeners read it when clicked, so they reach the latest
     * handler.
     */
    private var eventHandler: ActionListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_ecomm_medication_status, this, true)
    }

    /**
     * Only successful lookups are stored, so an id that is not found is searched again on each
     * call.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    fun findViewCached(resId: Int): View? {
        var view = viewCache[resId]
        if (view == null) {
            view = findViewById(resId)
            if (view != null) {
                viewCache[resId] = view
            }
        }
        return view
    }

    fun bindMedStatus(medStatus: MedicationStatus, eventHandler: ActionListener) {
        this.eventHandler = eventHandler

        // Set Icon and Status
        (findViewCached(R.id.statusIcon) as ImageView)
            .apply {
                // A null iconRes falls back to the question-mark drawable. A null status leaves
                // the header's current text unchanged.
                this.setImageResource(medStatus.iconRes ?: R.drawable.ic_question_mark)
                medStatus.status?.let { (findViewCached(R.id.header) as TextView).bindTextResource(it) }
            }

        // Set bg colour
        medStatus.backgroundRes?.let {
            // With a null backgroundRes, the view keeps whatever background it already had.
            setBackgroundResource(it)
        }

        // Tracking Number
        (findViewCached(R.id.trackingNumber) as TextView).setGone()

        // Additional info
        medStatus.additionalInfo?.let {
            (findViewCached(R.id.additionalInfoTextView) as TextView).setVisible()
            // The divider is shown only with additional info; otherwise it is set invisible, so it
            // still keeps its space.
            findViewCached(R.id.hr)!!.setVisible()
            (findViewCached(R.id.additionalInfoTextView) as TextView).bindTextResource(it.info)

            // For any ctaType not listed, no click listener is set in this call.
            when (it.ctaType) {
                CtaType.TRACKING -> bindTracking(it.trackingNumber, it.trackingUrl)
                CtaType.MANAGE_AUTO_REFILL -> bindAdditionalInfo(it)
                CtaType.BLINK_CARD -> bindBlinkCardAction()
                // A CONTACT status without a contactNumber sets no listener.
                CtaType.CONTACT -> it.contactNumber?.let { bindCallAction(it) }
                else -> Unit
            }

            // Button visibility depends only on ctaTextRes, not on ctaType; for example, TRACKING
            // with a null ctaTextRes wires a click listener but hides the button.
            it.ctaTextRes?.let { textRes ->
                (findViewCached(R.id.actionButton) as Button).setVisible()
                (findViewCached(R.id.actionButton) as Button).setText(textRes)
            } ?: (findViewCached(R.id.actionButton) as Button).setGone()
        } ?: run {
            (findViewCached(R.id.additionalInfoTextView) as TextView).setGone()
            (findViewCached(R.id.actionButton) as Button).setGone()
            findViewCached(R.id.hr)!!.setInvisible()
        }
    }

    private fun bindAdditionalInfo(info: MedicationStatusAdditionalInfo) {
        // When nextExecutionOn is set, getString(textRes, it) fills the resource's format argument
        // with that value and replaces the text bound earlier.
        info.nextExecutionOn?.let {
            // Without a text resource the action button is left unbound
            (info.info as? UiText.TextRes ?: return).apply {
                (findViewCached(R.id.additionalInfoTextView) as TextView).text =
                    context?.getString(textRes, it)
            }
        }
        (findViewCached(R.id.actionButton) as Button).setOnClickListener {
            // The manage-auto-refill button reports its click as onCancel.
            eventHandler?.onCancel()
        }
    }

    private fun bindBlinkCardAction() {
        (findViewCached(R.id.actionButton) as Button).setOnClickListener {
            // The card action reports its click as onRetry, with no argument.
            eventHandler?.onRetry()
        }
    }

    private fun bindCallAction(phoneNumber: String) {
        (findViewCached(R.id.actionButton) as Button).setOnClickListener {
            // The contact number is handed to the listener through onError.
            eventHandler?.onError(phoneNumber)
        }
    }

    private fun bindTracking(trackingNumber: String?, trackingUrl: String?) {
        (findViewCached(R.id.trackingNumber) as TextView).apply {
            setVisible()
            // A null trackingNumber shows the view with empty text.
            text = trackingNumber
        }
        (findViewCached(R.id.actionButton) as Button).setOnClickListener {
            // With a null trackingUrl, the click does nothing.
            trackingUrl?.let { eventHandler?.onSuccess(it) }
        }
    }
}
