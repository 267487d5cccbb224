package app.structuredcontent;

/**
 * Aux class for statically defined resource IDs.
 */
public final class ColorIds {

    /**
     * These are hard-coded IDs. Keep them in step with the app's resource table, or lookups hit
     * the wrong resource.
     */
    public static final int colorPrimary = 0x7F050008;
    public static final int colorAccent = 0x7F050016;
    public static final int colorSurface = 0x7F050039;
    public static final int colorOnSurface = 0x7F05003A;

}
