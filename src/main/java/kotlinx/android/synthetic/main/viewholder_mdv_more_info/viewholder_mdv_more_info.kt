/*
 * Finds the more info button under the holder's container view, throwing when that container is
 * null.
 */
package kotlinx.android.synthetic.main.viewholder_mdv_more_info

import android.widget.Button
import com.lanrono.blinkandroid.R
import kotlinx.android.extensions.LayoutContainer

val LayoutContainer.moreInfoButton: Button
    get() = containerView!!.findViewById(R.id.moreInfoButton)
