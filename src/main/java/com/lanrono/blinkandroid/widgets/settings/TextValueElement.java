/*
 * A tappable TEXT settings row with a label, a value and an optional bottom shadow. Subclasses
 * supply the tap handling and fill in the value view. Each bind sets the listener, label, value
 * and shadow, so a recycled row carries nothing over from another element.
 */
package com.lanrono.blinkandroid.widgets.settings;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lanrono.blinkandroid.R;

public abstract class TextValueElement extends NonHeaderElement {
	/**
	 * Built once in the constructor so every bind hands the same instance, which calls
	 * onRowClicked, to the row.
	 */
	private final View.OnClickListener mListener;
	/**
	 * Off unless setShowBottomShadow(true) is called, and read on each bind.
	 */
	private boolean showBottomShadow = false;

	public TextValueElement(final String label) {
		super(SettingsType.TEXT, label);
		mListener = this::onRowClicked;
	}

	protected abstract void onRowClicked(final View v);

	/**
	 * Returns this for chaining, as in creating the row and calling setShowBottomShadow(true) in
	 * one expression.
	 */
	public TextValueElement setShowBottomShadow(final boolean show) {
		showBottomShadow = show;
		return this;
	}

	@Override
	public Object newViewHolder(final Activity activity, final View view) {
		return new TextValueViewHolder(view);
	}

	@Override
	public void bindView(final Activity activity, final View view) {
		// The row's listener is replaced on every bind, so a recycled view calls this element's
		// onRowClicked and not a previous element's.
		view.setOnClickListener(mListener);
		TextValueViewHolder holder = (TextValueViewHolder) view.getTag();
		holder.label.setText(label);
		// Runs after the label is set, handing the value TextView to the subclass to fill.
		bindValue(holder.value);
		// Both outcomes are set explicitly so a recycled row does not keep the last element's
		// shadow.
		holder.shadowView.setVisibility(showBottomShadow ? View.VISIBLE : View.GONE);
	}

	@Override
	public int getLayoutResId() {
		return R.layout.widget_settings_text_row_bottom;
	}

	protected abstract void bindValue(final View valueView);

	public static class TextValueViewHolder extends NonHeaderViewHolder {
		public final TextView value;
		public final View shadowView;

		/**
		 * The label, value and bottom_shadow_container views are looked up once here, so binds
		 * reuse them without further searching.
		 */
		public TextValueViewHolder(final View view) {
			super((TextView) view.findViewById(R.id.label));
			value = (TextView) view.findViewById(R.id.value);
			shadowView = view.findViewById(R.id.bottom_shadow_container);
		}
	}
}
