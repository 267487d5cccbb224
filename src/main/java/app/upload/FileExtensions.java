/*
 * Keeps fixed lists of lower-case extensions for images, audio and documents, and offers each as a
 * List or as one quoted, comma-separated string.
 */
package app.upload;

import java.util.Arrays;
import java.util.List;

public class FileExtensions {
    private static String[] imageExtensions = new String[] { "jpg", "jpeg", "png", "gif" };
    private static String[] audioExtensions = new String[] { "m4a", "aac", "mp3" };
    private static String[] documentExtensions = new String[] { "docx", "pdf", "xlsx", "pptx" };

    /**
     * Wraps each item in single quotes and puts a comma between items but not after the last, so
     * {"pdf", "docx"} gives 'pdf','docx'.
     */
    private static String joinQuoted(String[] list) {

        StringBuilder sb = new StringBuilder();
        String item;

        for (int i=0; i<list.length; i++)
        {
            item = list[i];
            sb.append("'").append(item).append("'");
            if (i < list.length-1)
                sb.append(",");

        }

        return sb.toString();
    }

    public static List<String> getDocumentExtensionList()
    {
        // Arrays.asList returns a fixed-size view backed by the static array, so set on the
        // returned list changes the shared list, and add or remove throws
        // UnsupportedOperationException.
        return Arrays.asList(documentExtensions);
    }

    public static String getDocumentExtensionsQuoted()
    {
        return joinQuoted(documentExtensions);
    }

    public static List<String> getImageExtensionList()
    {
        return Arrays.asList(imageExtensions);
    }

    public static String getImageExtensionsQuoted()
    {
        return joinQuoted(imageExtensions);
    }

    public static List<String> getAudioExtensionList()
    {
        return Arrays.asList(audioExtensions);
    }

    public static String getAudioExtensionsQuoted()
    {
        return joinQuoted(audioExtensions);
    }



}
