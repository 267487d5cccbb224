/*
 * Holds a single fixed integer id constant named savedStateOwnerTag.
 */
package app.ids;

public final class ResourceIds {
    public static final int savedStateOwnerTag = 2131363864;
}
