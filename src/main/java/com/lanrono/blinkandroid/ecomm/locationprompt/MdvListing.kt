/*
 * Custom FrameLayout that shows a bulleted list of strings above a fixed last child, plus a help
 * icon that opens MelvaNoDialogFragment. bindListing stores the dialog items, position and
 * listener, then rebuilds the list. The icon's click handler reads those stored values. Because
 * howItWorks is lateinit, bindListing must run before the icon is tapped.
 */
package com.lanrono.blinkandroid.ecomm.locationprompt

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.melvano.MelvaNoDialogFragment
import app.melvano.MelvaNoItem
import com.lanrono.blinkandroid.R

class MdvListing @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Reading this before bindListing has run throws UninitializedPropertyAccessException.
     */
    private lateinit var howItWorks: List<MelvaNoItem>
    private var position: Int = 0
    private var infoOpenListener: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_mdv_listing, this)
        findViewById<View>(R.id.helpIcon).setOnClickListener { onInfoClick(context, it) }
        val dearText = findViewById<TextView>(R.id.dear).text
        // Colors the dear text with the link color from index 1 to the end, so the first character
        // keeps its normal color; a 5-character text gets the span on characters 1 through 4.
        findViewById<TextView>(R.id.dear).text = SpannableString(dearText).apply {
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.link)),
                1,
                dearText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
    }

    private fun onInfoClick(context: Context, view: View) {
        // The listener fires before the dialog is shown.
        infoOpenListener?.invoke()
        // Requires the view's context to be a FragmentActivity so its fragment manager can host
        // the dialog.
        MelvaNoDialogFragment.show(
            howItWorks,
            position,
            (context as FragmentActivity).supportFragmentManager,
        )
    }

    fun bindListing(
        listing: List<String>,
        howItWorks: List<MelvaNoItem>,
        position: Int,
        infoOpenListener: (() -> Unit),
    ) {
        this.howItWorks = howItWorks
        this.position = position
        this.infoOpenListener = infoOpenListener
        // Remove previously added items, keeping only the last child.
        while (findViewById<LinearLayout>(R.id.listContainer).childCount > 1)
            findViewById<LinearLayout>(R.id.listContainer).removeViewAt(0)
        // Items are inserted at the top, so walk the list backwards to keep their order.
        listing.reversed().forEach {
            findViewById<LinearLayout>(R.id.listContainer).addView(
                LayoutInflater.from(context).inflate(
                    R.layout.view_mdv_listing_item,
                    null,
                    false
                ).apply {
                    // Each string is formatted into the bullet_list resource string.
                    findViewById<TextView>(R.id.itemText).text = context.getString(R.string.bullet_list, it)
                },
                0
            )
        }
    }
}
