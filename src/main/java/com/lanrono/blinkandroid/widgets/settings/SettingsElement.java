/*
 * Model for one settings row, holding a type and a label. A row's caller inflates getLayoutResId,
 * builds a holder with newViewHolder and stores it as the view's tag. The shown subclasses'
 * bindView then reads the holder back from that tag, so this order must be kept.
 */
package com.lanrono.blinkandroid.widgets.settings;

import android.app.Activity;
import android.view.View;

public abstract class SettingsElement {
	public final SettingsType type;
	public final String label;

	public SettingsElement(final SettingsType type, final String label) {
		this.type = type;
		this.label = label;
	}

	public abstract Object newViewHolder(final Activity activity, final View view);

	public abstract void bindView(final Activity activity, final View view);

	public abstract int getLayoutResId();

	public enum SettingsType {
		TITLE,
		TEXT,
		TOGGLE,
		LOGOUT
	}
}
