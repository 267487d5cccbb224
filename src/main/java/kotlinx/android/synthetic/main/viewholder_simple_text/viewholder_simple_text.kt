/*
 * Finds the one text of a simple text row under the holder's container view on each read.
 */
package kotlinx.android.synthetic.main.viewholder_simple_text

import android.widget.TextView
import com.lanrono.blinkandroid.R
import kotlinx.android.extensions.LayoutContainer

val LayoutContainer.simpleText: TextView
    get() = containerView!!.findViewById(R.id.simpleText)
