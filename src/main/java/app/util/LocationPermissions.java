/*
 * Checks at runtime whether the app holds a given permission, with a shortcut for fine location.
 */
package app.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class LocationPermissions {
  /**
   * Checks only the fine location permission; on API 23 and up, holding coarse location alone
   * yields false.
   */
  public static boolean hasLocationPermission(Context context) {
    return hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
  }

  // Before API 23 the permission counts as granted without a check.
  public static boolean hasPermission(Context context, String permission) {
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
        || androidx.core.content.ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
  }
}
