/*
 * The footer row of the settings list holds the sign-out button and a version line. On each bind
 * it shows the button only when BlinkAccountManager reports a real account, sends button taps to
 * the delegate and fills the version text. The Context is kept only for string resource lookups in
 * getVersionText. Equality and hash code use only id.
 */
package com.lanrono.blinkandroid.ui.settings

import android.content.Context
import android.view.View
import android.widget.TextView
import butterknife.BindView
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.managers.BlinkAccountManager
import com.lanrono.blinkandroid.ui.search.base.BaseSearchResultAdapter.BaseItemViewHolder
import com.lanrono.blinkandroid.ui.base.BaseRecyclerViewItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

/*
 * Settings sign out item
 */
class SettingsLogoutFooter(private val id: String,
                           private val mLabelText: String,
                           private val mContext: Context,
                           private val mDelegate: SettingsItemDelegate) : BaseRecyclerViewItem<SettingsLogoutFooter.SettingsLogoutFooterViewHolder>() {

    override fun getLayoutRes(): Int {
        return R.layout.widget_settings_logout_row
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): SettingsLogoutFooterViewHolder {
        return SettingsLogoutFooterViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: SettingsLogoutFooterViewHolder, position: Int, payloads: List<Any>) {
        super.bindViewHolder(adapter, holder, position, payloads)

        holder.signOut.text = mLabelText

        // only allow logout if logged in
        holder.signOut.visibility = if (BlinkAccountManager
                        .get()
                        .hasRealAccount()) View.VISIBLE else View.GONE

        // Account state is read at bind time, not observed, so the button's visibility changes
        // only when the row is bound again. While it is GONE, it gets no taps.
        holder.signOut.setOnClickListener { mDelegate.onItemClicked() }

        holder.buildNumber.text = getVersionText()
    }

	private fun getVersionText(): String {
		// The version is a string resource prefix joined to a fixed "3.2.3". " prod" is added when
		// either the staging or dev resource equals "prod". For example, if staging resolves to
		// "prod", the result is prefix + "3.2.3 prod". The suffix is added only once, even if both
		// match.
		var versionName = mContext.getString(R.string.blink_health_space) + "3.2.3"
		if (mContext.getString(R.string.staging) == "prod" || mContext.getString(R.string.dev) == "prod") {
			versionName += " prod"
		}

		return versionName
	}

	/**
	 * Equality rests on id alone, so a footer with a new label but the same id is equal to the old
	 * one.
	 */
	override fun equals(other: Any?): Boolean {
		return other is SettingsLogoutFooter && id == other.id
	}

	override fun hashCode(): Int {
		return id.hashCode()
	}

	/**
	 * Both views are bound by ButterKnife and must be filled before bindViewHolder runs.
	 */
	inner class SettingsLogoutFooterViewHolder(view: View, adapter: FlexibleAdapter<*>) : BaseItemViewHolder(view, adapter) {
		@BindView(R.id.sign_out)
		lateinit var signOut: TextView
		@BindView(R.id.build_number)
		lateinit var buildNumber: TextView
	}
}
