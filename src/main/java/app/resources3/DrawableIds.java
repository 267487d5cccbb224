/*
 * Holds four fixed drawable resource identifiers with consecutive integer values.
 */
package app.resources3;

public final class DrawableIds {

    public static final int firstDrawableId = 2130837547;
    public static final int secondDrawableId = 2130837548;
    public static final int thirdDrawableId = 2130837549;
    public static final int fourthDrawableId = 2130837550;
}
