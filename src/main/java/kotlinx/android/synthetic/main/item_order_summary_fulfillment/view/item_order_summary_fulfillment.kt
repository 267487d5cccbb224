package kotlinx.android.synthetic.main.item_order_summary_fulfillment.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lanrono.blinkandroid.R

// Synthetic view accessors of the layout the item_order_summary_fulfillment holder binds, on the holder's item view.

val View.summary_drug_names: TextView
    get() = findViewById(R.id.summary_drug_names)

val View.fulfilledByText: TextView
    get() = findViewById(R.id.fulfilledByText)

val View.selected_fulfillment_type: TextView
    get() = findViewById(R.id.selected_fulfillment_type)

val View.fulfillment_icon: ImageView
    get() = findViewById(R.id.fulfillment_icon)

val View.expand_arrow: ImageView
    get() = findViewById(R.id.expand_arrow)
