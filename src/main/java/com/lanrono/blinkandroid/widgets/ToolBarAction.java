/*
 * Describes a toolbar action as either an icon or a text label, and each subclass supplies onClick
 * for the view that shows it.
 */
package com.lanrono.blinkandroid.widgets;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ToolBarAction {

    public abstract static class ToolBarIconAction extends ToolBarAction {
        public final Drawable icon;

        protected ToolBarIconAction(Resources res, @DrawableRes int icon) {
            // The drawable is loaded once, at construction, from the given resources.
            this.icon = res.getDrawable(icon);
        }

        public abstract void onClick(ImageView icon);
    }

    public abstract static class ToolBarTextAction extends ToolBarAction {
        @StringRes
        public final int textRes;

        protected ToolBarTextAction(@StringRes int textRes) {
            // Only the string resource id is kept, not the resolved text.
            this.textRes = textRes;
        }

        public abstract void onClick(TextView icon);
    }

}
