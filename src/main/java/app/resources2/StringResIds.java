package app.resources2;

import com.lanrono.blinkandroid.R;

/**
 * Strings the appointment rows format their times with.
 */
public final class StringResIds {

    public static final int messageId = R.string.appointmentTimeFormat;

}
