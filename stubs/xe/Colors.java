// Stand-in for the chat SDK's appointment-scheduler colour ids (renamed vendor SDK, no registry
// serves it): each id pointing at the app's own colour of that name.
package xe;

import com.lanrono.blinkandroid.R;

public final class Colors {
    public static final int defaultTextColor = R.color.defaultTextColor;
}
