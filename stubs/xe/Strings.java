// Stand-in for the chat SDK's appointment-scheduler string ids (renamed vendor SDK, no registry
// serves it): each id pointing at the app's own string of that name.
package xe;

import com.lanrono.blinkandroid.R;

public final class Strings {
    public static final int weekDateFormat = R.string.weekDateFormat;
    public static final int headerDateFormat = R.string.headerDateFormat;
    public static final int availableDateFormat = R.string.availableDateFormat;
}
