/*
 * Copies a document picked by URI into app storage under a folder per message id, giving it a
 * random UUID name plus a resolved extension. saveDocument asks getFileName for the display name:
 * a content-provider query for "content" URIs, otherwise the last path segment. It passes that
 * name to resolveExtension, then to saveToDocumentsDir, which gets the target from FileUtils and
 * writes the bytes through writeFile. getFileSize reads the size in the same two ways. Exceptions
 * caught here are logged with an error code and turned into null or 0.
 */
package app.util2;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import app.errors.codes.ErrorCode;
import evdedex.logging.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class DocumentUtils {

    private static final List<String> documentExtensions = Arrays.asList("pdf", "docx", "pptx", "xlsx");

    /**
     * Takes the text after the last dot. A recognised document extension is kept with its original
     * case, so "Report.PDF" yields "PDF". Any other suffix, such as "txt" or a dotless name like
     * "README", is replaced by the extension mapped from the resolver's MIME type, which may be
     * null. An empty name splits to one empty part and returns null.
     */
    private static String resolveExtension(Uri uri, Context context, String name) {
        String ext = null;
        String[] splitName = name.split("\\.");
        String extFromName = splitName[splitName.length - 1]; // last part
        if (!TextUtils.isEmpty(extFromName)) {
            if (documentExtensions.contains(extFromName.toLowerCase())) {
                ext = extFromName;
            } else {
                // derive ext from type
                String typeFromName = context.getContentResolver().getType(uri);
                ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(typeFromName);
            }
        }
        return ext;
    }

    public static String getFileName(Uri uri, Context context) {
        String result = null;
        String scheme = uri.getScheme();
        if (scheme != null && scheme.equals("content")) {
            // Any exception from the query or from reading the column is caught below and leaves
            // result null.
            try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    result = cursor.getString(index);
                    Logger.INSTANCE.info("DocumentUtils", "File Name: " + result);
                }
            } catch (Exception e) {
                Logger.INSTANCE.error("DocumentUtils", ErrorCode.ERR_0000001D, "Failed to retrieve file name", e);
            }
        } else {
            try {
                result = new File(uri.getPath()).getName();
            } catch (Exception e) {
                Logger.INSTANCE.error("DocumentUtils", ErrorCode.ERR_0000001E, "Failed to retrieve file name", e);
            }
        }
        return result;
    }


    /**
     * Returns 0 when the provider reports no size or when the lookup fails.
     */
    public static int getFileSize(Uri uri, Context context) {
        int size = 0;
        String scheme = uri.getScheme();
        if (scheme != null && scheme.equals("content")) {
            try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                    if (cursor.isNull(sizeIndex)) {
                        // The size is unknown
                        size = 0;
                    } else {
                        // Sizes above Integer.MAX_VALUE make parseInt throw, so the catch logs the
                        // error and the method returns 0.
                        size = Integer.parseInt(cursor.getString(sizeIndex));
                    }
                }
            } catch (Exception e) {
                Logger.INSTANCE.error("DocumentUtils", ErrorCode.ERR_0000001B, "Failed to get document size", e);
            }
        } else {
            try {
                // File.length() is 0 for a missing file, and a length above Integer.MAX_VALUE
                // wraps when cast to int.
                int fileSize = (int) new File(uri.getPath()).length();
                Logger.INSTANCE.debug("DocumentUtils", "File size: " + fileSize);
                return fileSize;
            } catch (Exception e) {
                Logger.INSTANCE.error("DocumentUtils", ErrorCode.ERR_0000001C, "Failed to calculate file size", e);
            }
        }
        return size;
    }

    /**
     * A null path from FileUtils is passed straight back as null, so the caller cannot tell it
     * apart from a write failure.
     */
    private static String saveToDocumentsDir(Context context, String fileName, String messageId, byte[] content) {
        File filePath = FileUtils.getFilePath(context, "/documents/" + messageId,
                fileName);

        if (filePath == null) {
            return null;
        }

        return writeFile(content, filePath);
    }

    /**
     * Returns the absolute path on success, and null when opening, writing or closing the stream
     * fails.
     */
    private static String writeFile(byte[] content, File filePath) {
        FileOutputStream fos = null;
        Logger.INSTANCE.debug("DocumentUtils", "saveDocumentToDisk: filePath: " + filePath.getAbsolutePath());
        try {
            fos = new FileOutputStream(filePath);
            fos.write(content);
        } catch (FileNotFoundException e) {
            Logger.INSTANCE.error("DocumentUtils", ErrorCode.ERR_0000001F, "saveDocumentToDisk: File not found", e);
            return null;
        } catch (IOException e) {
            Logger.INSTANCE.error("DocumentUtils", ErrorCode.ERR_00000020, "saveDocumentToDisk: IOException", e);
            return null;
        } finally {
            // Closing runs on both success and failure; a close error returns null even after a
            // complete write, overriding the success path.
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                Logger.INSTANCE.error("DocumentUtils", ErrorCode.ERR_00000021, "saveDocumentToDisk: error closing file", e);
                return null;
            }
        }

        Logger.INSTANCE.debug("DocumentUtils", "saveDocumentToDisk: file absolute path: " + filePath.getAbsolutePath());
        return filePath.getAbsolutePath();
    }

    public static String saveDocument(Uri uri, Context context, String messageId, byte[] content) {
        String originalFileName = DocumentUtils.getFileName(uri, context);
        // The random UUID base name keeps two documents with the same display name from
        // overwriting each other in the same message folder.
        String fileName = UUID.randomUUID().toString();
        String extension = originalFileName != null ? resolveExtension(uri, context, originalFileName) : null;
        // Without an extension the file is saved under the bare UUID.
        if (extension != null) {
            fileName = fileName + "." + extension;
        }

        Logger.INSTANCE.debug("DocumentUtils", "new file name: " + fileName);

        return saveToDocumentsDir(context, fileName, messageId, content);
    }
}
