/*
 * Reads the app's own package metadata and builds a lowercase hex SHA-256 of UTF-8 text, which the
 * request signature uses.
 */
package app.network.config

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import java.security.MessageDigest

/**
 * Returns null instead of throwing when the package manager can't find this package.
 */
fun getPackageInfo(context: Context): PackageInfo? {
    try {
        return context.packageManager.getPackageInfo(context.packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        // ignored
    }
    return null
}

fun getVersionName(context: Context): String? {
    val info = getPackageInfo(context)
    return if (info != null) info.versionName else null
}

fun ByteArray.toHexString(): String {
    // Each byte becomes two lowercase hex digits, so a 32-byte SHA-256 digest gives 64 characters.
    return joinToString("") { "%02x".format(it) }
}

fun String.sha256Hex(): String {
    val digest = MessageDigest.getInstance("SHA-256")
    val bytes = digest.digest(toByteArray(Charsets.UTF_8))
    return bytes.toHexString()
}

// Signs the request with characters 4..11 of the timestamp.
fun computeSignature(timeStamp: String): String {
    // The timestamp needs at least 12 characters or subSequence throws; for "1234567890123" the
    // hashed slice is "56789012".
    return ("REPLACE_WITH_SIGNATURE_SECRET" + timeStamp.subSequence(4, 12)).sha256Hex()
}
