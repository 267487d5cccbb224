/*
 * Finds a cart conflict row's medication name and price texts under the row's view on each read.
 */
package kotlinx.android.synthetic.main.list_item_cart_conflict.view

import android.view.View
import android.widget.TextView
import com.lanrono.blinkandroid.R

val View.medNameTextView: TextView
    get() = findViewById(R.id.medNameTextView)

val View.priceTextView: TextView
    get() = findViewById(R.id.priceTextView)
