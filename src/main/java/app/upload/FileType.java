/*
 * Names the supported file kinds and groups each under the broader CommonFileType given to its
 * constructor. fromExtension maps an extension string to a constant and falls back to UNKNOWN.
 */
package app.upload;

public enum FileType {
    PDF(CommonFileType.DOCUMENT),
    DOCX(CommonFileType.DOCUMENT),
    PPTX(CommonFileType.DOCUMENT),
    XLSX(CommonFileType.DOCUMENT),
    JPEG(CommonFileType.IMAGE),
    JPG(CommonFileType.IMAGE),
    PNG(CommonFileType.IMAGE),
    GIF(CommonFileType.IMAGE),
    VOICE(CommonFileType.AUDIO),
    UNKNOWN(CommonFileType.NOT_SUPPORTED);

    public enum CommonFileType {
        IMAGE,
        DOCUMENT,
        AUDIO,
        NOT_SUPPORTED
    }

    private CommonFileType mCommonFileType;

    FileType(CommonFileType commonFileType) {
        mCommonFileType = commonFileType;

    }

    public static FileType fromExtension(String extension) {
        // Matching is exact and case-sensitive, so "PDF" falls through to UNKNOWN, and a null
        // argument makes the string switch throw NullPointerException. No case returns VOICE.
        switch (extension) {
            case "pdf":
                return PDF;
            case "docx":
                return DOCX;
            case "pptx":
                return PPTX;
            case "xlsx":
                return XLSX;
            case "jpeg":
                return JPEG;
            case "jpg":
                return JPG;
            case "png":
                return PNG;
            case "gif":
                return GIF;

        }
        return UNKNOWN;
    }

    public CommonFileType getCommonFileType() {
        return mCommonFileType;
    }
}
