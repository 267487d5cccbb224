// Stand-in for the chat SDK's styleable ids of its structured-content views (renamed vendor SDK,
// no registry serves it): each pointing at the app's own declare-styleable of that view.
package structuredcontent;

import com.lanrono.blinkandroid.R;

public final class CartConflictEntry {
    public static final int[] customButtonAttrs = R.styleable.CustomButton;
    public static final int customButtonFont = R.styleable.CustomButton_customFont;
    public static final int[] customTextViewAttrs = R.styleable.CustomTextView;
    public static final int customTextViewFont = R.styleable.CustomTextView_customFont;
}
