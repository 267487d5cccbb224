// Stand-in for the chat SDK's layout resource ids (renamed vendor SDK, no registry serves it): its
// R.layout under another name, each id pointing at the app's own layout of that name.
package res;

import com.lanrono.blinkandroid.R;

public final class LayoutRes {
    public static final int view_typing_indicator = R.layout.view_typing_indicator;
}
