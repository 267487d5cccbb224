/*
 * Groups static helpers over Android APIs: the app version name, screen size in pixels, device
 * manufacturer and SDK level, application resources, a temporary image file shared as a content
 * URI, and a theme attribute lookup. The width and height helpers both go through displayMetrics,
 * which fills a new DisplayMetrics from the window's default display.
 */
package app.util2

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.net.Uri
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.core.content.FileProvider
import com.evdedex.infra.Infra
import java.io.File
import java.io.IOException

object AndroidUtils {
    @JvmStatic
    fun Context.appVersion(): String =
        packageManager.getPackageInfo(packageName, 0).versionName

    @JvmStatic
    fun WindowManager.displayMetrics(): DisplayMetrics {
        // If defaultDisplay is null the metrics are returned unfilled rather than throwing.
        @Suppress("DEPRECATION")
        return DisplayMetrics().also { defaultDisplay?.getMetrics(it) }
    }

    /**
     * Gets the height in pixels of the user device
     */
    @JvmStatic
    fun WindowManager.displayMetricsHeight(): Int {
        return displayMetrics().heightPixels
    }

    /**
     * Gets the width in pixels of the user device
     */
    @JvmStatic
    fun WindowManager.displayMetricsWidth(): Int {
        return displayMetrics().widthPixels
    }

    @JvmStatic
    fun manufacturer(): String = Build.MANUFACTURER

    @JvmStatic
    fun applicationResources(): Resources {
        val context: Context = Infra.instance.applicationContext
        return context.getResources()
    }

    @JvmStatic
    fun sdkVersion(): Int = Build.VERSION.SDK_INT

    @JvmStatic
    @Throws(IOException::class)
    fun getImageUri(context: Context, lp_images_folder: File?): Uri {
        // Each call creates a new, uniquely named empty file starting with image and ending in
        // .jpg; a null folder puts it in the system temp directory.
        val path = File.createTempFile(
            "image",
            ".jpg",
            lp_images_folder
        )
        // The authority is Infra.m() followed by the package name, and it must match a
        // FileProvider declared with that authority or this call throws.
        return FileProvider.getUriForFile(
            context,
            Infra.m() + context.packageName,
            path
        )
    }

    @JvmStatic
    fun getThemeAttributes(activity: Activity?, resId: Int): TypedArray? {
        var theme: TypedArray? = null
        // Yields null when the activity or its theme is null.
        if (activity != null) theme = activity.theme?.obtainStyledAttributes(intArrayOf(resId))
        return theme
    }
}
