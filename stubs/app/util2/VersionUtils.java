// Stand-in for the chat SDK's version check (renamed vendor SDK, no registry serves it): whether
// this SDK's version is at least the given one, compared number by number.
package app.util2;

public class VersionUtils {
    /** The version of the chat SDK that these stand-ins make up. */
    public static final String SDK_VERSION = "5.0.0";

    public static boolean isSupportedVersion(String minVersion) {
        String[] ours = SDK_VERSION.split("\\.");
        String[] needed = minVersion.trim().split("\\.");
        for (int i = 0; i < Math.max(ours.length, needed.length); i++) {
            int our = i < ours.length ? Integer.parseInt(ours[i]) : 0;
            int need = i < needed.length ? Integer.parseInt(needed[i]) : 0;
            if (our != need) {
                return our > need;
            }
        }
        return true;
    }
}
