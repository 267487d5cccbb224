/*
 * Finds an item row's title and description under the holder's container view. description is
 * declared in two other packages too.
 */
package kotlinx.android.synthetic.main.viewholder_more_item

import android.widget.TextView
import com.lanrono.blinkandroid.R
import kotlinx.android.extensions.LayoutContainer

val LayoutContainer.itemTitle: TextView
    get() = containerView!!.findViewById(R.id.itemTitle)

val LayoutContainer.description: TextView
    get() = containerView!!.findViewById(R.id.description)
