/*
 * Holds one integer resource identifier constant, dimenRes, for other classes.
 */
package app.ids.style;

public final class DimenIds {
    public static final int dimenRes = 2131363173;
}
