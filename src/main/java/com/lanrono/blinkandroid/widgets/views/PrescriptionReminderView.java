/*
 * Builds a vertical layout from an inflated reminder layout, in which tapping the reminder text
 * shows or hides a detail view. A LayoutTransition animates each visibility change. Construction
 * inflates the children, binds the three view fields, and then shows or hides the extra info view
 * from a boolean attribute.
 */
package com.lanrono.blinkandroid.widgets.views;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrono.blinkandroid.R;

public class PrescriptionReminderView extends LinearLayout {

	@BindView(R.id.reminder_text)
	TextView mReminderText;

	@BindView(R.id.reminder_detail)
	View mReminderDetail;

	@BindView(R.id.reminder_info_above)
	TextView mAdditionalInfo;

	public PrescriptionReminderView(Context context) {
		this(context, null);
	}

	public PrescriptionReminderView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PrescriptionReminderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		setOrientation(VERTICAL);
		enableLayoutChanges();

		LayoutInflater.from(context).inflate(R.layout.view_prescription_reminder, this);
		// Binding must follow inflation, because it looks up the child views by id inside this
		// layout.
		ButterKnife.bind(this);

		TypedArray typedArray = context.getTheme().obtainStyledAttributes(
				attrs,
				R.styleable.PrescriptionReminderView,
				0,
				0);
		try {
			// The attribute at index 0 defaults to false, so the extra info stays hidden when the
			// attribute is unset.
			boolean hasAdditionalInfo = typedArray.getBoolean(0, false);
			mAdditionalInfo.setVisibility(hasAdditionalInfo ? VISIBLE : GONE);
		} finally {
			typedArray.recycle();
		}

		mReminderText.setOnClickListener(view -> {
			// Only VISIBLE counts as displayed, so a detail view that is INVISIBLE becomes VISIBLE
			// on the next tap.
			boolean displayed = mReminderDetail.getVisibility() == VISIBLE;
			mReminderDetail.setVisibility(displayed ? GONE : VISIBLE);
		});
	}

	private void enableLayoutChanges() {
		setLayoutTransition(new LayoutTransition());
	}
}
