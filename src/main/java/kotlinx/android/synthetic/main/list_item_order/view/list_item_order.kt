/*
 * Reaches an order row's number, date, cost, payment icon and last-four text under the row's view.
 * tag_ll is a plain View, so only View methods are reachable on it.
 */
package kotlinx.android.synthetic.main.list_item_order.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lanrono.blinkandroid.R

val View.order_number: TextView
    get() = findViewById(R.id.order_number)

val View.order_date: TextView
    get() = findViewById(R.id.order_date)

val View.order_cost: TextView
    get() = findViewById(R.id.order_cost)

val View.payment_method_icon: ImageView
    get() = findViewById(R.id.payment_method_icon)

val View.payment_method_last_4: TextView
    get() = findViewById(R.id.payment_method_last_4)

val View.tag_ll: View
    get() = findViewById(R.id.tag_ll)
