/*
 * Binds and unbinds SettingsFragment's RecyclerView. The constructor looks up the required view by
 * id and type, and unbind clears it again.
 */
package com.lanrono.blinkandroid.ui.settings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;

public class SettingsFragment_ViewBinding implements Unbinder {
    private SettingsFragment target;

    public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
        this.target = target;

        // Throws if the layout lacks this id or if the view there is not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.settings, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SettingsFragment target = this.target;
        // A repeated unbind finds target already null and does nothing.
        if (target != null) {
            this.target = null;
            target.mRecyclerView = null;
        }
    }
}
