/*
 * String resource ids that structured content uses to build its accessibility announcements, as
 * static constants over R.string. There are nine: the announcement itself, an element count, one
 * per element kind, a menu item count and a press-for-action hint.
 */
package app.structuredcontent;

import com.lanrono.blinkandroid.R;

/**
 * Aux class for the string resources structured content announces itself with.
 */
public final class StringResources {

    public static final int accessibilityAnnouncement = R.string.sc_a11y_announcement;
    /**
     * This is an R.string id, not an R.plurals one, so it is read with getString.
     */
    public static final int accessibilityPluralElements = R.string.sc_a11y_elements;
    public static final int accessibilityImage = R.string.sc_a11y_image;
    public static final int accessibilityText = R.string.sc_a11y_text;
    public static final int accessibilityMap = R.string.sc_a11y_map;
    public static final int accessibilityLink = R.string.sc_a11y_link;
    public static final int accessibilityButton = R.string.sc_a11y_button;
    public static final int accessibilityMenuItemCount = R.string.sc_a11y_menu_item_count;
    public static final int accessibilityPressForAction = R.string.sc_a11y_press_for_action;

}
