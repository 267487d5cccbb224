/*
 * Finds the primary and secondary link texts under the holder's container view. The !! makes a
 * null container throw.
 */
package kotlinx.android.synthetic.main.viewholder_confirmation_help

import android.widget.TextView
import com.lanrono.blinkandroid.R
import kotlinx.android.extensions.LayoutContainer

val LayoutContainer.primaryLink: TextView
    get() = containerView!!.findViewById(R.id.primaryLink)

val LayoutContainer.secondaryLink: TextView
    get() = containerView!!.findViewById(R.id.secondaryLink)
