// Stand-in for the chat SDK's week of its appointment calendar (renamed vendor SDK, no registry
// serves it): its seven days.
package model;

import java.util.List;

public class AppointmentWeek {
    private final List<CalendarDay> days;

    AppointmentWeek(List<CalendarDay> days) {
        this.days = days;
    }

    public List<CalendarDay> getDays() {
        return days;
    }
}
