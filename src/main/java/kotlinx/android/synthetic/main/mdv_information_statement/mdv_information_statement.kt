/*
 * Finds a statement row's title and description under the holder's container view. The !! throws
 * NullPointerException if that container is null.
 */
package kotlinx.android.synthetic.main.mdv_information_statement

import android.widget.TextView
import com.lanrono.blinkandroid.R
import kotlinx.android.extensions.LayoutContainer

val LayoutContainer.title: TextView
    get() = containerView!!.findViewById(R.id.title)

val LayoutContainer.description: TextView
    get() = containerView!!.findViewById(R.id.description)
