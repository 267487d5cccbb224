/*
 * Integer identifiers for three string resources, kept as compile-time constants.
 */
package resources;

public final class StringIds {
    public static final int firstId = 0x7f0d010f;
    public static final int secondId = 0x7f0d0110;
    public static final int thirdId = 0x7f0d0112;
}
