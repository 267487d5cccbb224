/*
 * Static helpers for text views: loading a custom font named by a styled attribute, building
 * spoken count labels from string and plural resources, converting dp to pixels, and reading a
 * float from any object with a fallback.
 */
package app.text;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import app.structuredcontent.PluralResources;
import app.structuredcontent.StringResources;

import elements.ItemList;

import elements.ListItem;

import ui.element.ActionElement;

import log.LogUtils;

public class TextViewUtils {

    /**
     * Reads the font name at attrIndex, which is a position in attrIds and not a resource id, from
     * attributes resolved against the context theme.
     */
    public static void applyCustomFont(TextView textView, Context context, AttributeSet attrs, int[] attrIds, int attrIndex) {
        TypedArray a = obtainAttributes(context, attrs, attrIds);
        String fontName;
        try {
            fontName = a.getString(attrIndex);
        } finally {
            a.recycle();
        }

        // Skipped in the layout editor preview, and when no font attribute is set.
        if (textView.isInEditMode() || TextUtils.isEmpty(fontName)) {
            return;
        }

        try {
            Typeface customFont;
            // a name with a dot is treated as an asset file, otherwise as a font family
            boolean isFile = fontName.toLowerCase().contains(".");
            if (isFile) {
                customFont = Typeface.createFromAsset(context.getAssets(), fontName);
            } else {
                // A family name keeps the view's current style, such as bold or italic.
                customFont = Typeface.create(fontName, textView.getTypeface().getStyle());
            }

            textView.setTypeface(customFont, textView.getTypeface().getStyle());
        } catch (Exception e) {
            // keep the current typeface if the font can't be loaded
        }
    }

    public static String formatCountLabel(Context context, int number, String action) {
        String accessibilityMenuItemCount = context.getResources().getString(StringResources.accessibilityMenuItemCount);
        String accessibilityPressForAction = context.getResources().getString(StringResources.accessibilityPressForAction, action);
        // number is passed twice: once to choose the plural form and once as the format argument,
        // so 3 fills the quantity text with '3'.
        String menuItemCountPlural = context.getResources().getQuantityString(PluralResources.menuItemCount, number, number);
        return String.format("%s %s %s", accessibilityMenuItemCount, menuItemCountPlural, accessibilityPressForAction);
    }

    public static String buildLabel(Context context, ItemList list) {
        // Only the first element decides the action; the count uses the whole list size.
        ListItem item = (ListItem) list.getElements().get(0);
        String action = null;
        if (item instanceof ActionElement) {
            ActionElement actionItem = (ActionElement)item;
            // Prefers the label and falls back to the title when the label is empty; for items
            // that are not actions, action stays null.
            action = !actionItem.getLabel().isEmpty() ? actionItem.getLabel() : actionItem.getTitle();
        }

        return TextViewUtils.formatCountLabel(context, list.getElements().size(), action);
    }

    public static int dpToPx(float dps) {
        // Uses the system display metrics, not a context's. For example, at density 2.0, 10.5 dp
        // is 21.0 px and rounds to 21.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps, Resources.getSystem().getDisplayMetrics()));
    }

    private static TypedArray obtainAttributes(Context context, AttributeSet attrs, int[] attrIds) {
        // Zero default style attribute and resource, so values come only from attrs and the theme.
        return context.getTheme().obtainStyledAttributes(attrs, attrIds, 0, 0);
    }

    public static float toFloatOrDefault(Object numberAsObject, float defaultValue) {
        if (numberAsObject == null) {
            return defaultValue;
        }

        float returnValue = defaultValue;

        try {
            // Parses the object's toString form, so an Integer 3 gives 3.0f and a String '2.5'
            // gives 2.5f; text such as 'abc' throws and leaves the default.
            returnValue = Float.valueOf(numberAsObject.toString());
        } catch (NumberFormatException e) {
            String error = "Exception parsing + numberAsObject: " + e;
            LogUtils.logger.error("UIUtils", error);
        }
        return returnValue;
    }
}
