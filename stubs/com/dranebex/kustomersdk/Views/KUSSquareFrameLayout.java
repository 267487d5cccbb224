// Stand-in for the second chat SDK (a renamed vendor chat SDK whose service can't be had here, no
// registry serves it): the members its view bindings set and call, nothing more.
package com.dranebex.kustomersdk.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A frame as tall as it is wide. */
public class KUSSquareFrameLayout extends FrameLayout {
    public KUSSquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
