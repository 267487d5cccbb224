/*
 * Two-state button made of two overlapping child views, one shown when selected and one when
 * unselected. reveal toggles the state and bind sets it directly; each makes one child VISIBLE and
 * the other INVISIBLE. The children are found in onFinishInflate, so the layout must provide ids
 * unselected and selected, with a TextView unselected_text inside the unselected view.
 */
package com.lanrono.blinkandroid.widgets;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrono.blinkandroid.R;

public class CircularRevealButton extends RelativeLayout {

    TextView mTextView;
    /**
     * Starts false, but the visible child is whatever the layout declares until bind or reveal
     * runs.
     */
    boolean mSelected = false;
    private View mSelectedView, mUnselectedView;

    private final boolean USE_ANIM = false;

    public CircularRevealButton(Context context) {
        super(context);
    }

    public CircularRevealButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularRevealButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mUnselectedView = findViewById(R.id.unselected);
        mSelectedView = findViewById(R.id.selected);
        mTextView = (TextView) mUnselectedView.findViewById(R.id.unselected_text);
    }

    public void reveal() {
        // Views are picked from the old state: when not selected, the selected view is shown, and
        // then the flag flips to true, matching what bind(true) shows.
        View underView = mSelected ? mUnselectedView : mSelectedView;
        View overView = mSelected ? mSelectedView : mUnselectedView;

        if (Build.VERSION.SDK_INT >= 21) {
        }
        underView.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the hidden child in layout, so the button keeps its
        // size between states.
        overView.setVisibility(View.INVISIBLE);
        mSelected = !mSelected;
    }

    public boolean getSelected() {
        return mSelected;
    }

    public void bind(boolean selected) {
        mSelected = selected;
        View underView = mSelected ? mSelectedView : mUnselectedView;
        View overView = mSelected ? mUnselectedView : mSelectedView;
        underView.setVisibility(View.VISIBLE);
        overView.setVisibility(View.INVISIBLE);
    }

    public void setText(String text) {
        // Only the unselected child's text is set; the null check covers calls made before
        // inflation finishes.
        if (mTextView != null) mTextView.setText(text);
    }
}
