/*
 * Finds the finish button under the holder's container view, which must not be null.
 */
package kotlinx.android.synthetic.main.viewholder_confirmation_finish

import android.widget.Button
import com.lanrono.blinkandroid.R
import kotlinx.android.extensions.LayoutContainer

val LayoutContainer.finishButton: Button
    get() = containerView!!.findViewById(R.id.finishButton)
