package app.structuredcontent;

/**
 * Aux class for statically defined resource IDs.
 */
public final class LayoutIds {

    /**
     * These are hard-coded IDs. Keep them in step with the app's resource table, or lookups hit
     * the wrong resource.
     */
    public static final int layoutUploadItem = 0x7F0B001C;
    public static final int layoutUploadDialog = 0x7F0B006A;
    public static final int layoutPreview = 0x7F0B006B;

}
