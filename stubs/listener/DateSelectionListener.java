// Stand-in for the chat SDK's appointment-calendar date listener (renamed vendor SDK, no registry
// serves it): told of the day the consumer picks and the view showing it.
package listener;

import com.evdedex.lpappointmentscheduler.views.LPAppointmentDateView;

import model.CalendarDay;

public interface DateSelectionListener {
    void onDateSelected(CalendarDay day, LPAppointmentDateView dateView);
}
