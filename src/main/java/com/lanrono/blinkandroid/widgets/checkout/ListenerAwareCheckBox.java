/*
 * A checkbox that keeps its checked-change listener readable and, by default, keeps the first
 * listener it is given. Later listeners replace it only when forced.
 */
package com.lanrono.blinkandroid.widgets.checkout;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;
import android.widget.CompoundButton;

public class ListenerAwareCheckBox extends AppCompatCheckBox {
	private CompoundButton.OnCheckedChangeListener mListener;

	public ListenerAwareCheckBox(final Context context) {
		super(context);
	}

	public ListenerAwareCheckBox(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public ListenerAwareCheckBox(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void setOnCheckedChangeListener(@Nullable final CompoundButton.OnCheckedChangeListener listener) {
		setOnCheckedChangeListener(listener, false);
	}

	/**
	 * A listener is accepted only if none is held or force is true. For example, after A is set,
	 * setting B is ignored, but setting B with force true replaces A. Once a listener is held,
	 * clearing it with null also needs force.
	 */
	public void setOnCheckedChangeListener(@Nullable final CompoundButton.OnCheckedChangeListener listener, boolean force) {
		if (mListener == null || force) {
			mListener = listener;
			super.setOnCheckedChangeListener(listener);
		}
	}

	/**
	 * Returns the listener last accepted, which is the one passed on to the superclass.
	 */
	public CompoundButton.OnCheckedChangeListener getOnCheckedChangeListener() {
		return mListener;
	}
}
