/*
 * Integer identifiers for two layout resources, kept as compile-time constants.
 */
package resources;

public final class LayoutIds {
    public static final int firstId = 0x7f0b0019;
    public static final int secondId = 0x7f0b001a;
}
