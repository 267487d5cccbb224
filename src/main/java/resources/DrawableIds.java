/*
 * Integer identifiers for two drawable resources, kept as compile-time constants.
 */
package resources;

public final class DrawableIds {
    public static final int firstId = 0x7f0801eb;
    public static final int secondId = 0x7f0801ec;
}
