/*
 * Finds the header title text under the holder's container view. A null container throws.
 */
package kotlinx.android.synthetic.main.viewholder_more_header

import android.widget.TextView
import com.lanrono.blinkandroid.R
import kotlinx.android.extensions.LayoutContainer

val LayoutContainer.headerTitle: TextView
    get() = containerView!!.findViewById(R.id.headerTitle)
