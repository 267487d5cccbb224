// Stand-in for the chat SDK's appointment-scheduler view ids (renamed vendor SDK, no registry
// serves it): each id pointing at the app's own resource of that name.
package xe;

import com.lanrono.blinkandroid.R;

public final class Ids {
    public static final int weekDaysContainer = R.id.weekDaysContainer;
    public static final int weekDaysViewPager = R.id.weekDaysViewPager;
}
