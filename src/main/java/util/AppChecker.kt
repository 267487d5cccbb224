package util

import com.lanrono.blinkandroid.R

/**
 * Tells which of the app's packages is running. The app's package is the one its generated R
 * class stands in (the manifest's package); no other package is looked up on the device.
 */
object AppChecker {
    private val appPackage: String = R::class.java.`package`!!.name

    @JvmStatic
    fun isPackage(packageName: String): Boolean = packageName == appPackage

    @JvmStatic
    fun isInstalled(packageName: String): Boolean = isPackage(packageName)
}
