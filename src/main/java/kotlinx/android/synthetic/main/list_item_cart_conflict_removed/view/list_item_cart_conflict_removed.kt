/*
 * Finds the unavailable reason text of a removed cart conflict row under the row's view.
 */
package kotlinx.android.synthetic.main.list_item_cart_conflict_removed.view

import android.view.View
import android.widget.TextView
import com.lanrono.blinkandroid.R

val View.unavailableReasonTextView: TextView
    get() = findViewById(R.id.unavailableReasonTextView)
