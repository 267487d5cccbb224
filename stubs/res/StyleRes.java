// Stand-in for the chat SDK's style resource ids (renamed vendor SDK, no registry serves it): its
// R.style under another name, each id pointing at the app's own style of that name.
package res;

import com.lanrono.blinkandroid.R;

public final class StyleRes {
    public static final int dialogTheme = R.style.dialogTheme;
    public static final int dialogTitleText = R.style.dialogTitleText;
}
