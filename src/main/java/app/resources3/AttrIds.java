/*
 * Holds four fixed attribute resource identifiers with consecutive integer values.
 */
package app.resources3;

public final class AttrIds {

    public static final int firstAttrId = 2130772019;
    public static final int secondAttrId = 2130772020;
    public static final int thirdAttrId = 2130772021;
    public static final int fourthAttrId = 2130772022;
}
