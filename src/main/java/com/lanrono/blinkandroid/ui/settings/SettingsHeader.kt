package com.lanrono.blinkandroid.ui.settings

import android.view.View
import android.widget.TextView
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ui.search.base.BaseSearchResultAdapter.BaseItemViewHolder
import com.lanrono.blinkandroid.ui.base.BaseRecyclerViewItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * A section title of the settings list, in the legacy settings header's row. The fragment passes
 * whether its sections start collapsed; the list opens them all, so the row shows the title.
 */
class SettingsHeader(
        private val id: String,
        private val mTitle: String,
        private val mCollapsed: Boolean) : BaseRecyclerViewItem<SettingsHeader.SettingsHeaderViewHolder>() {

	override fun getLayoutRes(): Int {
		return R.layout.widget_settings_header
	}

	override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): SettingsHeaderViewHolder {
		return SettingsHeaderViewHolder(view, adapter)
	}

	override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: SettingsHeaderViewHolder, position: Int, payloads: List<Any>) {
		super.bindViewHolder(adapter, holder, position, payloads)
		holder.title.text = mTitle
	}

	override fun equals(other: Any?): Boolean {
		return other is SettingsHeader && id == other.id
	}

	override fun hashCode(): Int {
		return id.hashCode()
	}

	inner class SettingsHeaderViewHolder(view: View, adapter: FlexibleAdapter<*>) : BaseItemViewHolder(view, adapter) {
		val title: TextView = view.findViewById(R.id.title)
	}
}
