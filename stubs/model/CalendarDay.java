// Stand-in for the chat SDK's day of its appointment calendar (renamed vendor SDK, no registry
// serves it): a day, enabled when an appointment falls on it.
package model;

import java.util.Calendar;

public class CalendarDay {
    private final Calendar calendar;
    private final boolean enabled;

    CalendarDay(Calendar calendar, boolean enabled) {
        this.calendar = calendar;
        this.enabled = enabled;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
