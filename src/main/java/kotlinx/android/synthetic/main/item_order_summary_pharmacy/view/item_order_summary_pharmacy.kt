package kotlinx.android.synthetic.main.item_order_summary_pharmacy.view

import android.view.View
import android.widget.TextView
import com.lanrono.blinkandroid.R

// Synthetic view accessors of the layout the item_order_summary_pharmacy holder binds, on the holder's item view.

val View.pharmacy_phone: TextView
    get() = findViewById(R.id.pharmacy_phone)

val View.pharmacy_name: TextView
    get() = findViewById(R.id.pharmacy_name)

val View.pharmacy_address: TextView
    get() = findViewById(R.id.pharmacy_address)

val View.order_summary_header: TextView
    get() = findViewById(R.id.order_summary_header)
