package kotlinx.android.synthetic.main.item_order_summary_payment.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lanrono.blinkandroid.R

// Synthetic view accessors of the layout the item_order_summary_payment holder binds, on the holder's item view.

val View.card_number: TextView
    get() = findViewById(R.id.card_number)

val View.card_brand: ImageView
    get() = findViewById(R.id.card_brand)

val View.expand_arrow: ImageView
    get() = findViewById(R.id.expand_arrow)
