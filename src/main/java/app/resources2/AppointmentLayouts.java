package app.resources2;

import com.lanrono.blinkandroid.R;

/**
 * Layout ids of the appointment scheduler's views.
 */
public final class AppointmentLayouts {

    public static final int appointmentContainer = R.layout.appointment_container;

}
