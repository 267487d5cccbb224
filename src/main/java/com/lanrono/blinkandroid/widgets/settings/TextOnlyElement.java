/*
 * A TEXT row with a label and no value. It clears the value text on every bind, so a recycled row
 * shows nothing left over from an earlier element.
 */
package com.lanrono.blinkandroid.widgets.settings;

import android.view.View;
import android.widget.TextView;

public abstract class TextOnlyElement extends TextValueElement {
	public TextOnlyElement(final String label) {
		super(label);
	}

	@Override
	protected void bindValue(final View valueView) {
		((TextView) valueView).setText("");
	}
}
