/*
 * Finds the action button of an empty transactions row under the row's view.
 */
package kotlinx.android.synthetic.main.viewholder_transaction_empty.view

import android.view.View
import android.widget.Button
import com.lanrono.blinkandroid.R

val View.actionButton: Button
    get() = findViewById(R.id.actionButton)
