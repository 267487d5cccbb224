/*
 * Shows one medicine row. The layout is inflated once in init, and then bind fills the boxed
 * warning, the name and the formulation and shows or hides a divider.
 */
package app.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import app.util.ViewUtils

import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.core.reverie.common.BoxWarning
import com.lanrono.blinkandroid.widgets.reverie.BlackBoxView

class MedicineFormulationView(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_medicine_formulation, this, true)
    }

    /**
     * Each call overwrites the warning, both texts and the divider visibility, so a reused view
     * keeps nothing from its previous bind.
     */
    fun bind(name: String, formulation: String, warning: BoxWarning?, showDivider: Boolean) {
        findViewById<BlackBoxView>(R.id.box_warning_view).setWarning(warning)
        findViewById<TextView>(R.id.medicine_title_view).text = name
        findViewById<TextView>(R.id.formulation_view).text = formulation
        val dividerView = findViewById<View>(R.id.divider)
        if (showDivider) ViewUtils.setVisible(dividerView) else ViewUtils.setGone(dividerView)
    }
}
