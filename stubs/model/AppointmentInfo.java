// Stand-in for the chat SDK's appointment list of its in-chat scheduler (renamed vendor SDK, no
// registry serves it): the slots of a "scheduleSlotList" (under "slots", each a "scheduleSlot" as
// the app's handler writes one back), the weeks from the first slot's to the last one's, the slot
// the consumer picked. Titles and images are hidden when no slot has one.
package model;

import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.resources2.AppointmentSchedulerOperations;

public class AppointmentInfo {
    private final List<Appointment> appointments = new ArrayList<>();
    private final List<AppointmentWeek> weeks = new ArrayList<>();
    private final AppointmentSchedulerOperations operations;
    private boolean titleHidden = true;
    private boolean imageHidden = true;
    private Appointment selectedAppointment;

    public AppointmentInfo(Context context, JSONObject json, AppointmentSchedulerOperations operations) throws JSONException {
        this.operations = operations;
        JSONArray slots = json.getJSONArray("slots");
        for (int i = 0; i < slots.length(); i++) {
            Appointment appointment = new Appointment(slots.getJSONObject(i));
            appointments.add(appointment);
            titleHidden &= appointment.getTitle() == null || appointment.getTitle().isEmpty();
            imageHidden &= appointment.getImageUrl() == null || appointment.getImageUrl().isEmpty();
        }
        if (appointments.isEmpty()) {
            return;
        }
        long first = Long.MAX_VALUE;
        long last = Long.MIN_VALUE;
        for (Appointment appointment : appointments) {
            first = Math.min(first, appointment.getStartTime());
            last = Math.max(last, appointment.getStartTime());
        }
        Calendar day = startOfDay(first);
        day.set(Calendar.DAY_OF_WEEK, day.getFirstDayOfWeek());
        if (day.getTimeInMillis() > first) {
            day.add(Calendar.WEEK_OF_YEAR, -1);
        }
        while (day.getTimeInMillis() <= last) {
            List<CalendarDay> days = new ArrayList<>();
            for (int d = 0; d < 7; d++) {
                days.add(new CalendarDay((Calendar) day.clone(), hasAppointmentOn(day)));
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            weeks.add(new AppointmentWeek(days));
        }
    }

    private static Calendar startOfDay(long time) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(time);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    private boolean hasAppointmentOn(Calendar day) {
        for (Appointment appointment : appointments) {
            if (startOfDay(appointment.getStartTime()).getTimeInMillis() == day.getTimeInMillis()) {
                return true;
            }
        }
        return false;
    }

    public List<Appointment> getAppointments() {
        return appointments;
    }

    public List<AppointmentWeek> getWeeks() {
        return weeks;
    }

    /** The pager shows every week, so the visible weeks are the weeks. */
    public List<AppointmentWeek> getVisibleWeeks() {
        return weeks;
    }

    public AppointmentSchedulerOperations getOperations() {
        return operations;
    }

    public boolean isTitleHidden() {
        return titleHidden;
    }

    public boolean isImageHidden() {
        return imageHidden;
    }

    public Appointment getSelectedAppointment() {
        return selectedAppointment;
    }

    public void selectAppointment(Appointment appointment) {
        selectedAppointment = appointment;
    }
}
