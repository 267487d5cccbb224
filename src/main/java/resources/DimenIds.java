/*
 * Holds one dimension resource identifier as a compile-time int constant.
 */
package resources;

public final class DimenIds {
    public static final int dimenId = 0x7f070121;
}
