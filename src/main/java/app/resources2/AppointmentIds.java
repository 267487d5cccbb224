package app.resources2;

import com.lanrono.blinkandroid.R;

/**
 * View ids of the appointment scheduler's appointment rows.
 */
public final class AppointmentIds {

    public static final int itemTitle = R.id.appointment_item_title;
    public static final int itemIcon = R.id.appointment_item_icon;
    public static final int itemSubtitle = R.id.appointment_item_subtitle;
    public static final int itemTime = R.id.appointment_item_time;
    public static final int itemTagFlow = R.id.appointment_item_tag_flow;

}
