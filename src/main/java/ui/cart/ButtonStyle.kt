/*
 * Holds a button's label, background, text colour, loading flag and optional drawable.
 */
package ui.cart

import android.graphics.drawable.Drawable

class ButtonStyle(val label: String?, val background: Drawable?, val textColor: Int?, val loading: Boolean, val drawable: Drawable? = null)
