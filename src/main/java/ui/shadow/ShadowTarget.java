/*
 * Implemented by objects that take a shadow drawable and padding and report whether they have a
 * shadow.
 */
package ui.shadow;

import android.graphics.drawable.Drawable;

public interface ShadowTarget {

    void setShadowDrawable(Drawable drawable);

    void setShadowPadding(int left, int top, int right, int bottom);

    boolean hasShadow();
}
