/*
 * A status row with a rounded, filled background. At runtime, its content comes only from the
 * inflated layout. In the layout editor, it fills in sample text, a clock icon and a tint so the
 * preview looks populated.
 */
package com.lanrono.blinkandroid.widgets.reverie

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.lanrono.blinkandroid.R
import kotlinx.android.synthetic.main.view_reverie_my_meds_status.view.*

class MedicationStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.view_reverie_my_meds_status, this)
        setBackgroundResource(R.drawable.bg_round_filled)
        if (isInEditMode) {
            tv_warning.text = "This is a test of the long text that may get returned from the API call"
            img_icon.setImageResource(R.drawable.ic_clock_blue)
            // The tint applies only when the background is a GradientDrawable. Otherwise the safe
            // cast yields null and the background is cleared in the preview.
            background = (background as? GradientDrawable)?.apply {
                setColor(ContextCompat.getColor(context, R.color.secondary_v10))
            }
        }
    }

}
