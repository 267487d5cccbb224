/*
 * A settings row that shows a section title. As a TITLE element it inflates
 * widget_settings_header, and its holder wraps the row's title TextView.
 */
package com.lanrono.blinkandroid.widgets.settings;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.util.ViewUtils;

public class HeaderElement extends SettingsElement {
	public HeaderElement(final String label) {
		super(SettingsType.TITLE, label);
	}

	@Override
	public Object newViewHolder(final Activity activity, final View view) {
		return new HeaderViewHolder((TextView) view.findViewById(R.id.title));
	}

	@Override
	public void bindView(final Activity activity, final View view) {
		// Works only if the caller stored this element's newViewHolder result as the row's tag.
		// Any other tag type throws ClassCastException.
		HeaderViewHolder holder = (HeaderViewHolder) view.getTag();
		holder.title.setText(label);
	}

	@Override
	public int getLayoutResId() {
		return R.layout.widget_settings_header;
	}

	public static class HeaderViewHolder {
		public final TextView title;

		public HeaderViewHolder(final TextView title) {
			this.title = title;
			// Giving the title a click listener makes it clickable, so taps on the title are
			// handled there rather than passed to the row.
			title.setOnClickListener(ViewUtils.EMPTY_ON_CLICK_LISTENER);
		}
	}
}
