/*
 * Shows the agent's name in a cobrowse toolbar. The name view is looked up when views are bound
 * and again on each name update. It is marked as an accessibility heading and then announced with
 * a focus event.
 */
package com.evdedex.infra.messaging_ui.toolbar

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.accessibility.AccessibilityEvent
import android.widget.TextView
import uc.IdRes

@SuppressLint("ViewConstructor")
class CobrowseToolBar(context: Context?, attrs: AttributeSet?) : BaseToolBar(context, attrs) {

    private var agentNameView: TextView? = null

    override fun bindViews() {
        agentNameView = findViewById(IdRes.agentName)
        refreshView()
    }

    override fun onStart() = startToolbar()

    override fun refreshView() = refreshToolbar()

    override fun setAgentName(agentName: String) {
        // The view is looked up again here, so this call works even if bindViews has not run yet.
        agentNameView = findViewById(IdRes.agentName)
        setTitleAsAccessibilityHeading(agentNameView)
        agentNameView?.text = agentName
        agentNameView?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }
}
