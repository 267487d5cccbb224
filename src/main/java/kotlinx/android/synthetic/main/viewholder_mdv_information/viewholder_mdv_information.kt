/*
 * Finds a step row's title, description, step text and icon under the holder's container view.
 * title and description also exist in the statement package, so the import picks the accessor.
 */
package kotlinx.android.synthetic.main.viewholder_mdv_information

import android.widget.ImageView
import android.widget.TextView
import com.lanrono.blinkandroid.R
import kotlinx.android.extensions.LayoutContainer

val LayoutContainer.title: TextView
    get() = containerView!!.findViewById(R.id.title)

val LayoutContainer.description: TextView
    get() = containerView!!.findViewById(R.id.description)

val LayoutContainer.step: TextView
    get() = containerView!!.findViewById(R.id.step)

val LayoutContainer.icon: ImageView
    get() = containerView!!.findViewById(R.id.icon)
