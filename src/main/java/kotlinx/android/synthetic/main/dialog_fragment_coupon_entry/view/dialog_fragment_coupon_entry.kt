/*
 * Typed lookups of the coupon entry dialog's views, each an extension on the View that holds that
 * layout. Every read runs findViewById again from that view down its subtree, so nothing is cached
 * and each read costs a search.
 */
package kotlinx.android.synthetic.main.dialog_fragment_coupon_entry.view

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.lanrono.blinkandroid.R

val View.button_coupon_icon_close: ImageView
    get() = findViewById(R.id.button_coupon_icon_close)

val View.textview_ec_page_title: TextView
    get() = findViewById(R.id.textview_ec_page_title)

val View.edittext_coupon_code: EditText
    get() = findViewById(R.id.edittext_coupon_code)

val View.text_coupon_error: TextView
    get() = findViewById(R.id.text_coupon_error)

val View.progressBar: ProgressBar
    get() = findViewById(R.id.progressBar)

val View.button_coupon_apply: Button
    get() = findViewById(R.id.button_coupon_apply)
