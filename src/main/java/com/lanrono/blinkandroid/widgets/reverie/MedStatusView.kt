/*
 * Renders a medication status card from a MedStatus model and sends taps on its action button and
 * link rows to one caller-supplied callback. setContent stores the model and callback, then
 * redraws through refreshFromModel. Each bind step sets visibility in both branches, so rebinding
 * with a different model leaves no stale child shown.
 */
package com.lanrono.blinkandroid.widgets.reverie

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.core.reverie.prescriptions.CopyCta
import com.lanrono.blinkandroid.core.reverie.prescriptions.Icon
import kotlinx.android.synthetic.main.view_med_status.view.*
import app.prescriptions.mapping.MedStatus
import app.util.ViewUtils

class MedStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Held only in memory and never written to saved state. When it is null, the whole view is
     * gone.
     */
    private var model: MedStatus? = null
    /**
     * Shared by the action button and every link row. Their click lambdas read this field at tap
     * time, so a later setContent also changes the callback for views that already exist.
     */
    private var listener: ((CopyCta) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_med_status, this, true)
    }

    fun setContent(medStatus: MedStatus?, listener: (CopyCta) -> Unit) {
        this.model = medStatus
        this.listener = listener
        refreshFromModel()
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(state)
        // Re-applies the stored model after a state restore. If no model was set, the view is
        // hidden.
        refreshFromModel()
    }

    private fun refreshFromModel() {
        model?.let {
            ViewUtils.setVisible(this)
            bindState(it)
        } ?: run {
            ViewUtils.setGone(this)
        }
    }

    private fun bindState(it: MedStatus) {
        applyBackgroundColor(it.backgroundColor)
        bindIcon(it.icon)
        bindHeader(it.header)
        bindPricingInfo(it.infoText)
        // The divider follows additionalInfo, so it appears only when that text row is shown.
        setDividerVisible(it.additionalInfo != null)
        bindAdditionalInfo(it.additionalInfo)
        bindActionButton(it.buttonCta)
        bindPricingCtas(it.linkCtas)
    }

    private fun bindAdditionalInfo(additionalInfo: String?) {
        if (additionalInfo != null) {
            ViewUtils.setVisible(this.additionalInfo)
            this.additionalInfo.text = additionalInfo
        } else {
            ViewUtils.setGone(this.additionalInfo)
        }
    }

    private fun applyBackgroundColor(backgroundColor: Int) {
        val background = ResourcesCompat.getDrawable(resources, R.drawable.bg_round_filled, context.theme)
        // SRC_ATOP draws the color only where the drawable already has pixels, so the rounded
        // shape is kept and its fill is recolored.
        background?.colorFilter = PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_ATOP)
        setBackground(background)
    }

    private fun bindActionButton(buttonCta: CopyCta?) {
        // A null CTA hides the button. A CTA with a null type hides it as well, so nothing from
        // the previous bind stays shown.
        if (buttonCta != null) {
            // A CTA without a type hides the button
            if (buttonCta.type != null) {
                ViewUtils.setVisible(actionButton)
                actionButton.text = buttonCta.text
                actionButton.setOnClickListener {
                    listener?.invoke(buttonCta)
                }
            } else {
                ViewUtils.setGone(actionButton)
            }
        } else {
            ViewUtils.setGone(actionButton)
        }
    }

    private fun setDividerVisible(shouldShow: Boolean) {
        if (shouldShow) {
            ViewUtils.setVisible(hr)
        } else {
            // The divider is made invisible rather than gone, so it still takes its layout space.
            ViewUtils.setInvisible(hr)
        }
    }

    private fun bindHeader(header: String?) {
        if (header != null) {
            ViewUtils.setVisible(this.header)
            this.header.text = header
        } else {
            ViewUtils.setGone(this.header)
        }
    }

    private fun bindIcon(icon: Icon?) {
        if (icon != null) {
            ViewUtils.setVisible(iconView)
            iconView.icon = icon
        } else {
            ViewUtils.setGone(iconView)
        }
    }

    private fun bindPricingInfo(infoText: String?) {
        if (infoText != null) {
            ViewUtils.setVisible(pricingInfo)
            pricingInfo.text = infoText
        } else {
            ViewUtils.setGone(pricingInfo)
        }
    }

    private fun bindPricingCtas(linkCtas: List<CopyCta>?) {
        // Old rows are cleared first, so rebinding doesn't append duplicates. An empty list leaves
        // the container visible but empty, while null hides it.
        pricingCtas.removeAllViews()
        linkCtas?.let {
            ViewUtils.setVisible(pricingCtas)
            it.forEach {
                pricingCtas.addView(createCtaView(it))
            }
        } ?: run {
            ViewUtils.setGone(pricingCtas)
        }

    }

    private fun createCtaView(copyCta: CopyCta): View {
        // With a null root, the root layout attributes in the row's XML are not applied, so
        // addView gives the row the container's default layout params.
        return View.inflate(context, R.layout.view_text_link, null).apply {
            setOnClickListener {
                listener?.invoke(copyCta)
            }
            // The text is set only when the inflated root is a TextView. Otherwise the row is
            // still clickable but keeps its layout's own content.
            if (this is TextView) {
                this.text = copyCta.text
            }
        }
    }

}
