/*
 * A settings list row for a FlexibleAdapter that shows a label, an optional value, an optional
 * shadow and an optional description, and sends row taps to the delegate. The adapter asks for the
 * layout and holder, and each bind copies the item's fields into the holder's ButterKnife-bound
 * views. Equality and hash code use only id, so two items with the same id are equal even if their
 * text differs.
 */
package com.lanrono.blinkandroid.ui.settings

import android.view.View
import android.widget.TextView
import butterknife.BindView
import com.lanrono.blinkandroid.R
import app.util.ViewUtils
import com.lanrono.blinkandroid.ui.search.base.BaseSearchResultAdapter.BaseItemViewHolder
import com.lanrono.blinkandroid.ui.base.BaseRecyclerViewItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

class SettingsItem @JvmOverloads constructor(
        private val id: String,
        private val mLabelText: String,
        private val mDelegate: SettingsItemDelegate,
        private val mValueText: String? = null,
        private val mShowShadow: Boolean = false,
        private val description: Int? = null) : BaseRecyclerViewItem<SettingsItem.SettingsItemViewHolder>() {

	override fun getLayoutRes(): Int {
		return R.layout.widget_settings_text_row_bottom
	}

	override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): SettingsItemViewHolder {
		return SettingsItemViewHolder(view, adapter)
	}

	override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: SettingsItemViewHolder, position: Int, payloads: List<Any>) {
		super.bindViewHolder(adapter, holder, position, payloads)

		holder.label.text = mLabelText
		// A null value becomes empty text, so a recycled holder never keeps the previous row's
		// value.
		holder.value.text = mValueText ?: ""
		holder.shadowView.visibility = if (mShowShadow) View.VISIBLE else View.GONE
		// Setting the listener on every bind replaces the one left by whichever item used this
		// holder before.
		holder.itemView.setOnClickListener { mDelegate.onItemClicked() }

		// If the description is present, show the description field
		description?.let {
			// The description is a string resource id, so setText(Int) looks it up. When it is
			// null the field is hidden, so no stale text from a recycled row shows.
			ViewUtils.setVisible(holder.description)
			holder.description.setText(it)
		} ?: run {
			ViewUtils.setGone(holder.description)
		}
	}

	/**
	 * Only id counts, so mLabelText, mValueText, mShowShadow and description have no effect on
	 * equality.
	 */
	override fun equals(other: Any?): Boolean {
		return other is SettingsItem && id == other.id
	}

	override fun hashCode(): Int {
		return id.hashCode()
	}

	inner class SettingsItemViewHolder(view: View, adapter: FlexibleAdapter<*>) : BaseItemViewHolder(view, adapter) {
		@BindView(R.id.label)
		lateinit var label: TextView
		@BindView(R.id.value)
		lateinit var value: TextView
		@BindView(R.id.bottom_shadow_container)
		lateinit var shadowView: View
		@BindView(R.id.description)
		lateinit var description: TextView
	}
}
