// Stand-in for the chat SDK's appointment-scheduler drawable ids (renamed vendor SDK, no registry
// serves it): each id pointing at the app's own drawable of that name.
package xe;

import com.lanrono.blinkandroid.R;

public final class Drawables {
    public static final int selectedDayBackground = R.drawable.lp_selected_day_background;
}
