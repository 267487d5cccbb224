package kotlinx.android.synthetic.main.item_order_summary_payment_entry.view

import android.view.View
import android.widget.Button
import com.lanrono.blinkandroid.R
import com.stripe.android.view.CardMultilineWidget

// Synthetic view accessors of the layout the item_order_summary_payment_entry holder binds, on the holder's item view.

val View.stripeCardInputWidget: CardMultilineWidget
    get() = findViewById(R.id.stripeCardInputWidget)

val View.confirm_button: Button
    get() = findViewById(R.id.confirm_button)

val View.errorUnderline: View
    get() = findViewById(R.id.errorUnderline)
