/*
 * Finds the pinned type's label and price texts inside the price category chooser view on each
 * read.
 */
package kotlinx.android.synthetic.main.view_reverie_price_category_chooser.view

import android.view.View
import android.widget.TextView
import com.lanrono.blinkandroid.R

val View.pinnedTypeText: TextView
    get() = findViewById(R.id.pinnedTypeText)

val View.pinnedTypePrice: TextView
    get() = findViewById(R.id.pinnedTypePrice)
