// Stand-in for the chat SDK's plurals resource ids (renamed vendor SDK, no registry serves it): its
// R.plurals under another name, each id pointing at the app's own resource of that name.
package res;

import com.lanrono.blinkandroid.R;

public final class MdvViewEvents {
    public static final int ttrDays = R.plurals.ttrDays;
    public static final int ttrHours = R.plurals.ttrHours;
    public static final int ttrMinutes = R.plurals.ttrMinutes;
}
