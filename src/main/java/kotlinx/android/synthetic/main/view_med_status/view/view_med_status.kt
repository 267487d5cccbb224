/*
 * Reaches the medication status view's icon, header, pricing texts, hr view, action button and
 * pricingCtas row under the view. actionButton is also declared on View in two other packages, so
 * the import decides which accessor a call reaches.
 */
package kotlinx.android.synthetic.main.view_med_status.view

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.widgets.views.IconView

val View.iconView: IconView
    get() = findViewById(R.id.iconView)

val View.header: TextView
    get() = findViewById(R.id.header)

val View.pricingInfo: TextView
    get() = findViewById(R.id.pricingInfo)

val View.hr: View
    get() = findViewById(R.id.hr)

val View.additionalInfo: TextView
    get() = findViewById(R.id.additionalInfo)

val View.actionButton: Button
    get() = findViewById(R.id.actionButton)

val View.pricingCtas: LinearLayout
    get() = findViewById(R.id.pricingCtas)
