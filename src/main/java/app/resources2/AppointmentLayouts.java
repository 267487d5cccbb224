/*
 * Layout resource ids for the appointment scheduler: the container, a row, a week day and a week.
 */
package app.resources2;

import com.lanrono.blinkandroid.R;

/**
 * Layout ids of the appointment scheduler's views.
 */
public final class AppointmentLayouts {

    public static final int appointmentContainer = R.layout.appointment_container;
    public static final int appointmentItem = R.layout.appointment_item;
    public static final int appointmentWeekDay = R.layout.lp_appointment_week_day_layout;
    public static final int appointmentWeek = R.layout.appointment_week;

}
