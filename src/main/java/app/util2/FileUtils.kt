package app.util2

import android.content.Context
import android.net.Uri
import android.os.ParcelFileDescriptor
import app.errors.codes.ErrorCode
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import evdedex.logging.Logger

object FileUtils {

    /**
     * Each entry is appended to the root path as a string, so the entries keep their leading
     * slash.
     */
    private val FOLDERS = arrayOf("/images", "/voice", "/documents")

    /**
     * Deletes the /images, /voice and /documents folders asynchronously
     * @param root the root folder from which to delete the above 3 folders
     */
    @JvmStatic
    fun deleteAppFoldersAsync(root: File) {
        // The call returns at once. Deletion happens later on the executor and failures are not
        // reported to the caller.
        ExecutorHelper.execute { deleteAppFolders(root) }
    }

    @JvmStatic
    fun deleteAppFolders(root: File) {
        val rootFolderPath = root.path

        try {
            // A folder that does not exist is skipped without error.
            for (folder in FOLDERS) {
                File(rootFolderPath + folder).deleteRecursively()
            }
        } catch (cause: IOException) {
            // If the first pass throws an IOException, the fallback walks each tree manually.
            for (folder in FOLDERS) {
                deleteRecursive(File(rootFolderPath + folder))
            }
        }
    }

    /**
     * Children are deleted before their directory, because File.delete fails on a non-empty
     * directory.
     */
    @JvmStatic
    private fun deleteRecursive(file: File?) {
        if (file == null) {
            Logger.error("FileUtils", ErrorCode.ERR_00000143, "file path is null")
            return
        }

        if (file.isDirectory) {
            Logger.debug("FileUtils", "deleteRecursive: deleting directory: " + file.absolutePath)

            // listFiles returns null on an I/O error or missing permission. In that case this logs
            // and leaves the directory in place.
            val files = file.listFiles() ?: return run { Logger.error("FileUtils", ErrorCode.ERR_00000144, "File list is null") }

            for (child in files) {
                Logger.debug("FileUtils", "deleteRecursive: deleting file: " + child.absolutePath)
                deleteRecursive(child)
            }
        }
        file.delete()
    }

    /**
     * Returns the absolute path of a file in the app's private storage. If the folder doesn't exist - it tries to create it
     * @return the file path or null if the folder couldn't be created
     */
    @JvmStatic
    fun getFilePath(context: Context, path: String, filename: String?): File? {
        val privateDir = context.applicationContext.filesDir.toString() + path
        val folder = File(privateDir)
        var file: File? = File(folder, filename)

        if (!folder.exists()) {
            if (!folder.mkdirs()) {
                Logger.error("FileUtils", ErrorCode.ERR_00000014, "getFilePath: folder could not be created")
                file = null
            }
        }

        return file
    }

    /**
     * Reads a file from a private directory and copies it to a public directory
     * @return true if successfully copied, false otherwise.
     */
    @JvmStatic
    fun copyFileToPublic(context: Context, privateDirectory: File?, publicDirectory: Uri?): Boolean {

        var result = true
        var fis: FileInputStream? = null
        var parcelFileDescriptor: ParcelFileDescriptor? = null
        var outputStream: FileOutputStream? = null
        try {
            fis = FileInputStream(privateDirectory)
            // A null publicDirectory leaves the descriptor null, and the stream constructor then
            // fails inside the try, giving false.
            parcelFileDescriptor = if (publicDirectory != null) context.contentResolver.openFileDescriptor(publicDirectory, "w") else null
            outputStream = FileOutputStream(parcelFileDescriptor?.fileDescriptor)
            // Copying uses 5 KiB chunks until read returns -1 at end of file.
            val buffer = ByteArray(5 * 1024)
            var length: Int
            do {
                length = fis.read(buffer)
                if (length > 0) {
                    outputStream.write(buffer, 0, length)
                }
            } while (length > 0)

        } catch (ex: Exception) {
            result = false
            Logger.error("FileUtils", ErrorCode.ERR_00000012, "Failed to copy file from privateDir to publicDir. ", ex)
        } finally {
            // The streams close first and the descriptor last. One failing close skips the rest
            // and is only logged.
            try {
                fis?.close()
                outputStream?.close()
                parcelFileDescriptor?.close()

            } catch (ex: IOException) {
                Logger.error("FileUtils", ErrorCode.ERR_00000013, "Failed to close fileOutputStream/parcelFileDescriptor ", ex)
            }

        }
        return result
    }
}
