/*
 * A vertical header showing a drug name, an alternate name and an unavailable note, inflated from
 * its own layout into itself. Callers set the texts, show the note, and adjust the name's text
 * size and bottom margin; reset clears all three so the view can be reused.
 */
package com.lanrono.blinkandroid.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrono.blinkandroid.R;

public class FormulationHeaderView extends LinearLayout {

    @BindView(R.id.drugName)
    TextView mDrugName;
    @BindView(R.id.alternateName)
    TextView mAlternateName;
    @BindView(R.id.currently_unavailable)
    TextView mCurrentlyUnavailable;

    public FormulationHeaderView(Context context) {
        // Both shorter constructors chain to the three-argument one, so every path inflates and
        // binds the views.
        this(context, null);
    }

    public FormulationHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FormulationHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.view_formulation_header, this);
        // Binding must follow inflation, because the fields are looked up among the children just
        // added.
        ButterKnife.bind(this);
    }

    /** Clears the name, the alternate name and the unavailable note. */
    public void reset() {
        mDrugName.setText(null);
        mAlternateName.setText(null);
        // Once hidden here, the note becomes visible again only through showCurrentlyUnavailable.
        mCurrentlyUnavailable.setVisibility(GONE);
    }

    public void showCurrentlyUnavailable() {
        mCurrentlyUnavailable.setVisibility(VISIBLE);
    }

    public void setAlternateName(CharSequence text) {
        mAlternateName.setText(text);
    }

    public void setMarginBetweenViews(int value) {
        ViewGroup.LayoutParams params = mDrugName.getLayoutParams();
        // Only the bottom margin changes while left, top and right stay; if the name's params
        // carry no margins, nothing happens.
        if (params instanceof MarginLayoutParams) {
            MarginLayoutParams marginParams = (MarginLayoutParams) params;
            marginParams.setMargins(marginParams.leftMargin, marginParams.topMargin, marginParams.rightMargin, value);
            mDrugName.requestLayout();
        }
    }

    public void setTextSize(float size) {
        // The size is in raw pixels, not scaled pixels, so a value of 24 gives 24 screen pixels
        // whatever the font scale.
        mDrugName.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setTitle(CharSequence text) {
        mDrugName.setText(text);
    }

}
