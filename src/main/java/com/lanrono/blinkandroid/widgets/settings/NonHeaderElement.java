/*
 * Base for every settings row except headers. It only passes the type and label through, and its
 * holder keeps the row's label TextView for subclass holders to build on.
 */
package com.lanrono.blinkandroid.widgets.settings;

import android.widget.TextView;

public abstract class NonHeaderElement extends SettingsElement {
	public NonHeaderElement(final SettingsType type, final String label) {
		super(type, label);
	}

	public static class NonHeaderViewHolder {
		public final TextView label;

		public NonHeaderViewHolder(final TextView label) {
			this.label = label;
		}
	}
}
