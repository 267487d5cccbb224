// Stand-in for the chat SDK's appointment-scheduler styleable ids (renamed vendor SDK, no registry
// serves it): the app's own declare-styleable of its text views and the index of their font.
package xe;

import com.lanrono.blinkandroid.R;

public final class Styleable {
    public static final int[] CustomTextView = R.styleable.CustomTextView;
    public static final int defStyleAttr = R.styleable.CustomTextView_customFont;
}
