/*
 * Finds the consultation button under the holder's container view. The !! throws when that
 * container is null.
 */
package kotlinx.android.synthetic.main.viewholder_confirmation_consultation

import android.widget.Button
import com.lanrono.blinkandroid.R
import kotlinx.android.extensions.LayoutContainer

val LayoutContainer.consultationButton: Button
    get() = containerView!!.findViewById(R.id.consultationButton)
