/*
 * Delivers the PDF bytes held in byteArray in two ways: writeToFile copies them to a document URI,
 * and getShareIntent saves them under filesDir and returns a send intent carrying a FileProvider
 * URI. A name recorded by writeToFile becomes the shared file's name. Both throw
 * IllegalStateException unless byteArray is set and non-empty.
 */
package com.lanrono.blinkandroid.reverie.transactions.orderdetails

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import androidx.core.content.FileProvider
import util.AppChecker
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class PdfUseCase {
    private var savedFileName: String? = null
    var byteArray: ByteArray? = null

    /**
     * Only content URIs are queried, and the first row's DISPLAY_NAME is returned. Any other
     * scheme, an empty cursor or a missing column yields null.
     */
    private fun getFileName(context: Context, uri: Uri): String? {
        return when (uri.scheme) {
            ContentResolver.SCHEME_CONTENT -> {
                context.contentResolver.query(uri, null, null, null, null)?.use {
                    if (it.moveToFirst()) {
                        val index = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        if (index >= 0) it.getString(index) else null
                    } else {
                        null
                    }
                }
            }
            else -> null
        }
    }

    private fun getIntentWithUri(fileUri: Uri): Intent {
        return Intent(Intent.ACTION_SEND).apply {
            type = "application/pdf"
            putExtra(Intent.EXTRA_STREAM, fileUri)
        }
    }

    fun createWriteRequestIntent(name: String): Intent {
        return Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "application/pdf"
            putExtra(Intent.EXTRA_TITLE, name)
        }
    }

    fun getShareIntent(context: Context, defaultFileName: String): Intent {
        if (byteArray == null || byteArray!!.isEmpty()) throw IllegalStateException("You must set a byteArray before calling this method")

        val file = File(
            context.applicationContext.filesDir,
            savedFileName?.let { File(it).name }?.takeIf { it.isNotEmpty() && it != "." && it != ".." } ?: defaultFileName
        )
        FileOutputStream(file).use { stream ->
            stream.write(byteArray!!)
        }

        // The authority is chosen by the running package, since getUriForFile needs the authority
        // registered for that app.
        val authority: String = if (AppChecker.isPackage("com.lanrono.blinkandroid")) {
            "com.lanrono.blinkandroid.bpp.fileProvider"
        } else {
            "com.lanrono.blinkandroid.fileProvider"
        }

        val fileUri = FileProvider.getUriForFile(context, authority, file)
        return getIntentWithUri(fileUri)
    }

    fun writeToFile(context: Context, data: Uri): Uri? {
        // The name is recorded before the byteArray check, so it is kept even when the call then
        // throws.
        savedFileName = getFileName(context, data)
        if (byteArray == null || byteArray!!.isEmpty()) throw IllegalStateException("You must set a byteArray before calling this method")

        return try {
            context.contentResolver?.openOutputStream(data)?.use { stream ->
                stream.write(byteArray!!)
                stream.flush()
            }
            data
        } catch (e: IOException) {
            null
        }
    }
}
