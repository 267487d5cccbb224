/*
 * Classifies a runtime permission's state and reports it through exactly one PermissionAskListener
 * callback, without requesting the permission itself; callers decide what to show or request.
 * Below Android M permissions are granted at install time, so both checkPermission and
 * hasPermission treat them as granted there.
 */
package com.lanrono.blinkandroid.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

public class PermissionUtil {
    /**
     * Each check ends in one of these calls: granted, denied before with asking still allowed,
     * blocked from being asked, or not yet asked.
     */
    public interface PermissionAskListener {
        void onPermissionGranted();

        void onPermissionPreviouslyDenied();

        void onPermissionDisabled();

        void onPermissionAsk();
    }

    /*
    * this function will take care of runtime permission related tasks
    * */
    public static void checkPermission(Fragment fragment, @NonNull String permission,
                                         @NonNull PermissionAskListener listener) {
        // The fragment must be attached, because its activity is used for the check.
        checkPermission(fragment.getActivity(), permission, listener);
    }

    /*
    * this function will take care of runtime permission related tasks
    * */
    public static void checkPermission(Activity activity, @NonNull String permission,
                                         @NonNull PermissionAskListener listener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity,
                    permission)
                    == PackageManager.PERMISSION_GRANTED) {
                listener.onPermissionGranted();
            } else {
                // A rationale is expected only when the user has denied the permission before
                // without blocking further prompts.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                        permission)) {
                    listener.onPermissionPreviouslyDenied();
                } else {
                    // Without a rationale, the permission was either never requested or
                    // permanently refused, and the stored first-ask flag tells these two cases
                    // apart.
                    if (SharedPreferencesUtils.isFirstTimeAskingPermission(
                            activity, permission)) {
                        listener.onPermissionAsk();
                    } else {
                        listener.onPermissionDisabled();
                    }
                }
            }
        } else {
            listener.onPermissionGranted();
        }
    }

    public static boolean hasLocationPermission(Context context) {
        return hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static boolean hasPermission(Context context, @NonNull String permission) {
        // Short-circuits, so checkSelfPermission is only called on M and later.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED);
    }
}
