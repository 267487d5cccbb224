// Stand-in for the chat SDK's timestamp colour (renamed vendor SDK, no registry serves it): a
// message's time reads darker while it is recent and fades once it is older than an hour.
package util;

import android.graphics.Color;

public final class TimeColor {
    private TimeColor() {
    }

    public static int fromTimestamp(long timestamp) {
        return System.currentTimeMillis() - timestamp < 60 * 60 * 1000 ? Color.DKGRAY : Color.GRAY;
    }
}
