/*
 * Holds one integer resource identifier constant, layoutRes, for other classes.
 */
package app.ids.layout;

public final class LayoutIds {
    public static final int layoutRes = 2130968916;
}
