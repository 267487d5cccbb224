/*
 * Finds the black box view's warning text, searching anew on each read.
 */
package kotlinx.android.synthetic.main.view_black_box.view

import android.view.View
import android.widget.TextView
import com.lanrono.blinkandroid.R

val View.tv_black_box_warning: TextView
    get() = findViewById(R.id.tv_black_box_warning)
