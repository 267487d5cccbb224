package app.resources2;

import com.lanrono.blinkandroid.R;

/**
 * Resource ids the appointment week pager reads.
 */
public final class ColorResIds {

    public static final int colorId = R.bool.isRtl;

}
