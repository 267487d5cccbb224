package kotlinx.android.synthetic.main.item_order_summary_header.view

import android.view.View
import android.widget.TextView
import com.lanrono.blinkandroid.R

// Synthetic view accessors of the layout the item_order_summary_header holder binds, on the holder's item view.

val View.order_summary_header: TextView
    get() = findViewById(R.id.order_summary_header)
