/*
 * Integer identifiers for two attribute resources, kept as compile-time constants.
 */
package resources;

public final class AttrIds {
    public static final int firstId = 0x7f01002e;
    public static final int secondId = 0x7f01002f;
}
