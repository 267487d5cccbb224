/*
 * Finds the status view's icon and warning text under that view. img_icon is also declared in the
 * icon button package.
 */
package kotlinx.android.synthetic.main.view_reverie_my_meds_status.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lanrono.blinkandroid.R

val View.img_icon: ImageView
    get() = findViewById(R.id.img_icon)

val View.tv_warning: TextView
    get() = findViewById(R.id.tv_warning)
