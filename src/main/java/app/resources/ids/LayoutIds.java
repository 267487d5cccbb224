/*
 * Holds one fixed layout resource id, assigned in a static initializer.
 */
package app.resources.ids;

public final class LayoutIds {
    public static final int bannerLayoutId;

    static  {
        bannerLayoutId = 2130969599;
    }
}
