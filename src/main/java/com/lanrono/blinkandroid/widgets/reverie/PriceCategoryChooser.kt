/*
 * Compound view that inflates its own layout into itself, then shows a label and a price line that
 * setup fills and can refill on repeat calls.
 */
package com.lanrono.blinkandroid.widgets.reverie

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.lanrono.blinkandroid.R
import kotlinx.android.synthetic.main.view_reverie_price_category_chooser.view.*

class PriceCategoryChooser @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
  LinearLayout(context, attrs, defStyleAttr) {

  init {
    View.inflate(context, R.layout.view_reverie_price_category_chooser, this)
  }

  fun setup(priceText: String, price: String?, isPurchasable: Boolean) {
    pinnedTypeText.text = priceText
    // A price shows only if purchasable and non-null; purchasable with no price reads as free, and
    // not purchasable reads as unavailable even if a price was given.
    pinnedTypePrice.text = if (isPurchasable && price != null) {
      price
    } else {
      context.getString(if (isPurchasable) R.string.free else R.string.unavailable)
    }
  }
}
