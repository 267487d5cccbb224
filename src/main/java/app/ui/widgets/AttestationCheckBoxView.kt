/*
 * A FrameLayout that inflates a checkbox row, showing an Attestation's title as a link and its
 * content as a description, and that records whether the user agreed. Callers call bindAttestation
 * first, so refreshContent can set the text. Then they call attachListener, which picks one of two
 * click schemes depending on whether the attestation is required for purchase. Agreement changes
 * made through setState update the checkbox, write hasAgreed back into the bound Attestation and
 * notify the listener. reattachListener reuses the stored listener, so it only works after
 * attachListener has run.
 */
package app.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView

import app.util.ViewUtils

import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.core.reverie.common.Attestation

class AttestationCheckBoxView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The host implements this: updateState runs after every setState call, and openTermsDialog
     * receives the bound attestation whose terms should be shown.
     */
    interface AttestationListener {
        fun updateState(view: AttestationCheckBoxView)
        fun openTermsDialog(attestation: Attestation)
    }

    var attestation: Attestation? = null
        set(value) {
            field = value
            // The link text follows the property at once; assigning null clears it.
            findViewById<TextView>(R.id.link).text = field?.title
        }
    /**
     * Calling setState or reattachListener before attachListener throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: AttestationListener

    init {
        LayoutInflater.from(context).inflate(R.layout.view_checkbox_toc, this, true)
    }

    private fun setListener(listener: AttestationListener) {
        this.listener = listener
    }

    /**
     * An attestation required for purchase that has a title keeps the layout's own description
     * text and shows its link. Without a title, it shows its content instead and hides the link.
     */
    private fun refreshContent() {
        if(attestation?.isNotRequiredForPurchase() == true) {
            findViewById<TextView>(R.id.description).text = attestation?.content
        }
        if (attestation?.isFormless() == true) {
            ViewUtils.setGone(findViewById(R.id.link))
        }
        if (attestation?.isNotRequiredForPurchase() == false) {
            if (attestation?.title.isNullOrEmpty()) {
                findViewById<TextView>(R.id.description).text = attestation?.content
                ViewUtils.setGone(findViewById(R.id.link))
            }
        }
    }

    private fun setListenerForAttestation(listener: AttestationListener) {
        // With a form result, the checkbox, description and link act as one button. A tap clears
        // an existing agreement. Otherwise it forces the box unchecked without calling setState
        // and opens the terms, so a tap never sets agreement to true.
        if (attestation?.hasFormResult() == true) {
            setClickListeners(arrayOf<View>(
                findViewById(R.id.checkbox),
                findViewById(R.id.description),
                findViewById(R.id.link)
            )
            ) {
                if (attestation?.hasAgreed == true) {
                    setState(false)
                } else if (attestation?.hasAgreed == false) {
                    findViewById<CheckBox>(R.id.checkbox).isChecked = false
                    this.attestation?.let { listener.openTermsDialog(it) }
                }
            }
        } else {
            // Without a form result, the checkbox itself drives setState, and a titled
            // attestation's description and link only open the terms.
            findViewById<CheckBox>(R.id.checkbox)
                .setOnCheckedChangeListener { _, isChecked -> setState(isChecked) }

            if (!attestation?.title.isNullOrEmpty()) {
                setClickListeners(
                    arrayOf<View>(
                        findViewById(R.id.description),
                        findViewById(R.id.link)
                    )
                ) {
                    this.attestation?.let { listener.openTermsDialog(it) }
                }
            }
        }
    }

    /**
     * Taps toggle agreement: agreed becomes false, not agreed with a form result stays false and
     * opens the terms, and any other case becomes true.
     */
    private fun setListenerForCustomCheckBox(listener: AttestationListener) {
        setClickListeners(arrayOf<View>(
            findViewById(R.id.checkbox),
            findViewById(R.id.description),
            findViewById(R.id.link)
        )
        ) {
            if (attestation?.hasAgreed == true) {
                setState(false)
            } else {
                if (attestation?.hasFormResult() == true) {
                    setState(false)
                    attestation?.let { listener.openTermsDialog(it) }
                } else {
                    setState(true)
                }
            }
        }
    }

    private fun setState(value: Boolean) {
        findViewById<CheckBox>(R.id.checkbox).isChecked = value
        attestation?.hasAgreed = value
        listener.updateState(this)
    }

    fun attachListener(listener: AttestationListener) {
        setListener(listener)
        if (attestation?.isNotRequiredForPurchase() == true) {
            setListenerForCustomCheckBox(listener)
        } else {
            setListenerForAttestation(listener)
        }
    }

    fun bindAttestation(attestation: Attestation) {
        this.attestation = attestation
        refreshContent()
    }

    fun setCheckBoxChecked(value: Boolean) {
        findViewById<CheckBox>(R.id.checkbox).isChecked = value
    }

    /**
     * Rebuilds the click handlers for the current attestation, which is useful after
     * bindAttestation swaps it.
     */
    fun reattachListener() {
        attachListener(listener)
    }

    /**
     * Only the checked-change listener is removed, so setCheckBoxChecked can then change the box
     * without triggering setState; click listeners stay in place.
     */
    fun clearListener() {
        findViewById<CheckBox>(R.id.checkbox).setOnCheckedChangeListener(null)
    }

    /**
     * Each view gets its own listener that calls the same func, replacing any click listener it
     * had before.
     */
    fun setClickListeners(views: Array<View>, func: () -> Unit) {
        views.forEach { it.setOnClickListener { func() } }
    }
}
