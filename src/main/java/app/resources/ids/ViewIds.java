/*
 * Holds one fixed view resource id, assigned in a static initializer.
 */
package app.resources.ids;

public final class ViewIds {
    public static final int toolbarViewId;

    static  {
        toolbarViewId = 2131362861;
    }
}
