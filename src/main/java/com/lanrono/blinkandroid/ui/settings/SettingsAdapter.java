/*
 * List adapter for settings rows in which each SettingsElement picks its own layout and view
 * holder. newView inflates the element's layout and stores a holder from the element in the view's
 * tag, and bindView lets the element fill a recycled view. View types come from the element's
 * SettingsType ordinal, so a recycled view goes only to an element of the same type.
 */
package com.lanrono.blinkandroid.ui.settings;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.lanrono.blinkandroid.ui.base.BaseActivity;
import com.lanrono.blinkandroid.widgets.StableArrayAdapter;
import com.lanrono.blinkandroid.widgets.settings.SettingsElement;

public class SettingsAdapter extends StableArrayAdapter<SettingsElement> {
    /**
     * One view type per SettingsType constant, matching the ordinals returned by getItemViewType;
     * adding a constant grows this count with it.
     */
    private static final int VIEW_TYPE_COUNT = SettingsElement.SettingsType.values().length;

    public SettingsAdapter(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected View newView(Activity activity, SettingsElement item, int position, ViewGroup root) {
        // Inflated with attachToRoot false, so the list attaches the row itself.
        final View v = activity.getLayoutInflater().inflate(item.getLayoutResId(), root, false);

        //create and attach a view holder
        SettingsElement settingsElement = getItem(position);
        v.setTag(settingsElement.newViewHolder(activity, v));

        return v;
    }

    @Override
    protected void bindView(Activity activity, SettingsElement context, int position, View view, ViewGroup root) {
        context.bindView(activity, view);
    }

    @Override
    public int getItemViewType(int position) {
        SettingsElement item = getItem(position);
        // The ordinal always lies below VIEW_TYPE_COUNT, as the list's recycling requires.
        return item.type.ordinal();
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }
}
