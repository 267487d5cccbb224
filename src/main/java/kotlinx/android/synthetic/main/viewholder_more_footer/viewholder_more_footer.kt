/*
 * Finds the footer row's logout button, email text and version text under the holder's container
 * view, each with a fresh search and a !! on the container.
 */
package kotlinx.android.synthetic.main.viewholder_more_footer

import android.widget.Button
import android.widget.TextView
import com.lanrono.blinkandroid.R
import kotlinx.android.extensions.LayoutContainer

val LayoutContainer.logoutButton: Button
    get() = containerView!!.findViewById(R.id.logoutButton)

val LayoutContainer.emailText: TextView
    get() = containerView!!.findViewById(R.id.emailText)

val LayoutContainer.versionText: TextView
    get() = containerView!!.findViewById(R.id.versionText)
