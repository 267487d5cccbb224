/*
 * Finds the set location button under the holder's container view. The container must not be null.
 */
package kotlinx.android.synthetic.main.viewholder_mdv_set_location

import android.widget.Button
import com.lanrono.blinkandroid.R
import kotlinx.android.extensions.LayoutContainer

val LayoutContainer.setLocationButton: Button
    get() = containerView!!.findViewById(R.id.setLocationButton)
