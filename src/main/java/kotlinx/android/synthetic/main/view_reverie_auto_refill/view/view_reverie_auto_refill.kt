/*
 * Finds the auto-refill view's icon, text, description and action button under that view on each
 * read. The same actionButton name in other packages resolves through the import.
 */
package kotlinx.android.synthetic.main.view_reverie_auto_refill.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.lanrono.blinkandroid.R

val View.refillIcon: ImageView
    get() = findViewById(R.id.refillIcon)

val View.refillText: TextView
    get() = findViewById(R.id.refillText)

val View.refillDescription: TextView
    get() = findViewById(R.id.refillDescription)

val View.actionButton: Button
    get() = findViewById(R.id.actionButton)
