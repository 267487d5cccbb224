// Stand-in for the chat SDK's bubble styler (renamed vendor SDK, no registry serves it): applies
// the host app's colour and dimension resources to a message row's views.
package styling;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public final class TextStyler {
    private TextStyler() {
    }

    public static void applyTextColor(TextView view, int colorRes) {
        if (view != null) {
            view.setTextColor(ContextCompat.getColor(view.getContext(), colorRes));
        }
    }

    public static void applyLinkColor(TextView view, int colorRes) {
        if (view != null) {
            view.setLinkTextColor(ContextCompat.getColor(view.getContext(), colorRes));
        }
    }

    public static void applyViewBackground(View view, int colorRes) {
        if (view != null) {
            view.setBackgroundColor(ContextCompat.getColor(view.getContext(), colorRes));
        }
    }

    /** Fills the bubble, keeping its stroke. */
    public static void applyBackgroundColor(View view, int colorRes) {
        if (view != null) {
            bubble(view).setColor(ContextCompat.getColor(view.getContext(), colorRes));
        }
    }

    public static void applyStroke(View view, int colorRes, int widthRes) {
        if (view != null) {
            int width = view.getResources().getDimensionPixelSize(widthRes);
            bubble(view).setStroke(width, ContextCompat.getColor(view.getContext(), colorRes));
        }
    }

    /** The row's bubble: its rounded background, made once per view. */
    private static GradientDrawable bubble(View view) {
        Drawable background = view.getBackground();
        if (background instanceof GradientDrawable) {
            return (GradientDrawable) background;
        }
        GradientDrawable bubble = new GradientDrawable();
        bubble.setCornerRadius(12 * view.getResources().getDisplayMetrics().density);
        view.setBackground(bubble);
        return bubble;
    }
}
