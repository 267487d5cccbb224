/*
 * Gathers the view ids that the appointment scheduler's code looks up, as static constants over
 * R.id. The first five are an appointment row's parts. The rest belong to the week view: its list,
 * header, action button, icon, divider, title, date, empty state and day cells.
 */
package app.resources2;

import com.lanrono.blinkandroid.R;

/**
 * View ids of the appointment scheduler's week and its appointment rows.
 */
public final class AppointmentIds {

    public static final int itemTitle = R.id.appointment_item_title;
    public static final int itemIcon = R.id.appointment_item_icon;
    public static final int itemSubtitle = R.id.appointment_item_subtitle;
    public static final int itemTime = R.id.appointment_item_time;
    public static final int itemTagFlow = R.id.appointment_item_tag_flow;
    /**
     * The field names differ from the resource names here, so search by both when renaming.
     */
    public static final int recyclerView = R.id.appointment_week_list;
    public static final int headerLayout = R.id.appointment_week_header;
    public static final int weekView = R.id.appointment_week_view;
    public static final int actionButton = R.id.appointment_week_action;
    public static final int weekIcon = R.id.appointment_week_icon;
    public static final int divider = R.id.appointment_week_divider;
    public static final int weekTitle = R.id.appointment_week_title;
    public static final int weekDate = R.id.appointment_week_date;
    public static final int noData = R.id.appointment_week_no_data;
    public static final int weekDayView = R.id.appointment_week_day_view;

}
