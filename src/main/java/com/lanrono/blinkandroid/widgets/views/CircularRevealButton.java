/*
 * Two-state button whose layout supplies an unselected child and a selected child. applySelection
 * shows one, hides the other and records the state, and setEnabled passes the enabled flag to both
 * children and the unselected label. The children are found in onFinishInflate, so the view must
 * be inflated from XML containing the ids unselected, selected and unselected_text before any
 * other method runs.
 */
package com.lanrono.blinkandroid.widgets.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrono.blinkandroid.R;

public class CircularRevealButton extends RelativeLayout {

    boolean selected = false;
    TextView unselectedText;
    private View unselectedView;
    private View selectedView;

    public CircularRevealButton(Context context) {
        super(context);
    }

    public CircularRevealButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularRevealButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void applySelection(boolean selected) {
        this.selected = selected;
        View showView = (selected) ? selectedView : unselectedView;
        View hideView = (selected) ? unselectedView : selectedView;

        // INVISIBLE keeps the hidden child's space, so both children keep their place in the
        // layout.
        showView.setVisibility(View.VISIBLE);
        hideView.setVisibility(View.INVISIBLE);
    }

    public boolean getSelected() {
        return selected;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        unselectedView = findViewById(R.id.unselected);
        selectedView = findViewById(R.id.selected);

        unselectedText = (TextView) unselectedView.findViewById(R.id.unselected_text);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        unselectedView.setEnabled(enabled);
        selectedView.setEnabled(enabled);
        unselectedText.setEnabled(enabled);
    }

    public void setText(String text) {
        // The null check lets setText run before inflation finishes, but the text is then dropped.
        if (unselectedText != null) {
            unselectedText.setText(text);
        }
    }
}
