/*
 * Every read runs findViewById from the item view down, so a holder that reads these while binding
 * repeats the search each time.
 */
package kotlinx.android.synthetic.main.item_order_summary_medication.view

import android.view.View
import android.widget.TextView
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.widgets.reverie.BlackBoxView

// Synthetic view accessors of the layout the item_order_summary_medication holder binds, on the holder's item view.

val View.summary_medication_name: TextView
    get() = findViewById(R.id.summary_medication_name)

val View.summary_medication_strength: TextView
    get() = findViewById(R.id.summary_medication_strength)

/**
 * Typed as the app's BlackBoxView, so the view with this id must be that class or a subclass, or
 * the cast at the read fails.
 */
val View.black_box_warning_container: BlackBoxView
    get() = findViewById(R.id.black_box_warning_container)

val View.medication_item_price: TextView
    get() = findViewById(R.id.medication_item_price)

val View.auto_refill_badge: View
    get() = findViewById(R.id.auto_refill_badge)
