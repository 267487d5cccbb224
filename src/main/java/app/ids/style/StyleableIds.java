/*
 * Holds attribute-id arrays and int flags; bitmapAttrs and colorAttrs hold the same single id, and
 * all three value constants are 0.
 */
package app.ids.style;

public final class StyleableIds {
    public static final int[] bitmapAttrs = {16842755};
    public static final int[] colorAttrs = {16842755};
    public static final int noneValue = 0;
    public static final int[] shapeAttrs = {2130968963};
    public static final int autoValue = 0;
    public static final int disabledValue = 0;
}
