/*
 * Colour resource ids for the appointment rows. There are three for a plain row and three for a
 * picked one: background, text and subtitle each.
 */
package app.resources2;

import com.lanrono.blinkandroid.R;

/**
 * Colours of the appointment rows, plain and picked.
 */
public final class AppointmentColors {

    public static final int normalBackground = R.color.appointmentNormalBackground;
    public static final int text = R.color.appointmentText;
    public static final int subtitleText = R.color.appointmentSubtitleText;
    public static final int selectedBackground = R.color.appointmentSelectedBackground;
    public static final int selectedText = R.color.appointmentSelectedText;
    public static final int selectedSubtitle = R.color.appointmentSelectedSubtitle;

}
