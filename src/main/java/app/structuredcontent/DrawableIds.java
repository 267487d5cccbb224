package app.structuredcontent;

/**
 * Aux class for statically defined resource IDs.
 */
public final class DrawableIds {

    /**
     * These are hard-coded IDs. Keep them in step with the app's resource table, or lookups hit
     * the wrong resource.
     */
    public static final int iconDocument = 0x7F0801D6;
    public static final int iconAudio = 0x7F080295;
    public static final int iconImage = 0x7F0802F3;

}
