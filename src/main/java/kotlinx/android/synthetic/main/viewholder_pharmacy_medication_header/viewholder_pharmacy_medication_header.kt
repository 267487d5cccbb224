/*
 * Finds the header row's tooltip text under the holder's container view, which must be non-null.
 */
package kotlinx.android.synthetic.main.viewholder_pharmacy_medication_header

import android.widget.TextView
import com.lanrono.blinkandroid.R
import kotlinx.android.extensions.LayoutContainer

val LayoutContainer.tooltipText: TextView
    get() = containerView!!.findViewById(R.id.tooltipText)
