/*
 * Finds the link text of the summary row under the holder's container view on each read.
 */
package kotlinx.android.synthetic.main.viewholder_summary_tos_privacy

import android.widget.TextView
import com.lanrono.blinkandroid.R
import kotlinx.android.extensions.LayoutContainer

val LayoutContainer.textViewLinkText: TextView
    get() = containerView!!.findViewById(R.id.textViewLinkText)
