/*
 * Finds the icon and label of the icon button view, searching from that view down on each read.
 */
package kotlinx.android.synthetic.main.view_icon_button.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lanrono.blinkandroid.R

val View.img_icon: ImageView
    get() = findViewById(R.id.img_icon)

val View.tv_label: TextView
    get() = findViewById(R.id.tv_label)
