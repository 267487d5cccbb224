/*
 * Shows a title and a toggle button that hides or shows a content child, swapping the toggle's
 * caret icon to match. A tap on the toggle flips the expanded flag through setExpanded and then
 * calls the listener, while a direct setExpanded call changes the view without notifying anyone.
 * Child lookups go through findViewCached, which stores each found view by id.
 */
package com.lanrono.blinkandroid.widgets.expandablecontainerview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanrono.blinkandroid.R
import java.util.LinkedHashMap

class ExpandableContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val views = LinkedHashMap<Int, View>()

    /**
     * Starts false, but init does not apply it, so the content's first visibility comes from the
     * layout until setExpanded runs.
     */
    private var expanded = false
    private var listener: (() -> Unit)? = null

    init {
        inflate(context, R.layout.view_expandable_container, this)
        val button = findViewCached(R.id.toggle) as ImageButton
        button.setOnClickListener { onToggleClicked() }
    }

    private fun onToggleClicked() {
        setExpanded(!expanded)
        listener?.invoke()
    }

    private fun collapse() {
        val button = findViewCached(R.id.toggle) as ImageButton
        button.setImageResource(R.drawable.ic_carat_down)
        // The !! throws if the layout has no view with the content id.
        findViewCached(R.id.content)!!.visibility = View.GONE
    }

    private fun expand() {
        val button = findViewCached(R.id.toggle) as ImageButton
        button.setImageResource(R.drawable.ic_carat_up)
        findViewCached(R.id.content)!!.visibility = View.VISIBLE
    }

    fun findViewCached(@IdRes id: Int): View? {
        var view = this.views[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                this.views[id] = view
            }
        }
        return view
    }

    fun isExpanded(): Boolean {
        return expanded
    }

    /**
     * Sets only the title text view; the content child is left unchanged.
     */
    fun setContent(title: String) {
        (findViewCached(R.id.title) as TextView).text = title
    }

    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
        if (expanded) {
            expand()
        } else {
            collapse()
        }
    }

    fun setListener(changeListener: () -> Unit) {
        this.listener = changeListener
    }
}
