// Stand-in for the chat SDK's appointment-scheduler layout ids (renamed vendor SDK, no registry
// serves it): each id pointing at the app's own layout.
package xe;

import com.lanrono.blinkandroid.R;

public final class Layouts {
    /** The row of the week days' names over the appointment calendar. */
    public static final int weekDayView = R.layout.lp_appointment_week_day_view;
    /** The pager of the appointment calendar's weeks. */
    public static final int weekView = R.layout.lp_appointment_week_view;
}
