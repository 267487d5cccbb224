/*
 * Holds one integer resource identifier constant, themeRes, for other classes.
 */
package app.ids.layout;

public final class ThemeIds {
    public static final int themeRes = 2132084149;
}
