/*
 * Returns the variant "bpp" when the package name contains that text, and "bh" otherwise.
 */
package app.ui.ext

import android.content.Context

fun Context.isBppPackage(): Boolean = packageName.contains("bpp")

fun Context.getPackageVariant(): String = if (isBppPackage()) "bpp" else "bh"
