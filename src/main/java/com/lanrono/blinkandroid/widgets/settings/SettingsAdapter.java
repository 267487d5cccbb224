/*
 * Shows a list of SettingsElement rows and hands layout choice, holder creation and binding to
 * each element, so different kinds of setting can share one list. The view type is the element's
 * SettingsType ordinal, so a recycled row is only reused for an element of the same kind.
 */
package com.lanrono.blinkandroid.widgets.settings;

import android.view.View;
import android.view.ViewGroup;

import com.lanrono.blinkandroid.BaseActivity;
import com.lanrono.blinkandroid.widgets.StableArrayAdapter;

/**
 * Custom array adapter to display settings elements.
 */
public class SettingsAdapter extends StableArrayAdapter<SettingsElement> {
    /**
     * This comes from the enum size, so adding a SettingsType raises the count, and every ordinal
     * stays within the range ListView accepts.
     */
    private static final int VIEW_TYPE_COUNT = SettingsElement.SettingsType.values().length;

    public SettingsAdapter(BaseActivity context) {
        super(context);
    }

    @Override
    protected View newView(BaseActivity context, SettingsElement item, int position, ViewGroup parent) {
        View view = context.getLayoutInflater().inflate(item.getLayoutResId(), parent, false);
        view.setTag(getItem(position).newViewHolder(context,view));
        return view;
    }

    @Override
    protected void bindView(BaseActivity context, SettingsElement item, int position, View convertView, ViewGroup parent) {
        item.bindView(context,convertView);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).type.ordinal();
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }
}
