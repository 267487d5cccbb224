/*
 * Provides a named switch row for a debug drawer that mirrors one boolean flag kept by DebugUtils.
 * getView inflates the row and attaches the switch listener, and onStart reloads the stored value
 * into the switch. Each user toggle notifies the optional listener and then writes the flag back.
 * getView must run before onStart or setChecked, since both use the switch it creates.
 */
package com.lanrono.blinkandroid.ui.debug;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.util.DebugUtils;

import io.jaldenia.debugdrawer.actions.Action;

import java.lang.ref.WeakReference;

public class DebugFlagToggle implements Action {

    public interface Listener {
        void onCheckedChanged(boolean isChecked);
    }

    private final String mName;
    private final String mFlag;
    private final Listener mListener;
    private Switch switchButton;
    private WeakReference<Context> contextRef;

    public DebugFlagToggle(String name, String flag) {
        this(name, flag, null);
    }

    public DebugFlagToggle(String name, String flag, @Nullable Listener listener) {
        this.mName = name;
        this.mFlag = flag;
        this.mListener = listener;
    }

    @Override
    public View getView(@NonNull LayoutInflater inflater, @NonNull LinearLayout parent) {
        Context context = parent.getContext();
        // Only the context of the first parent seen is kept, and it is held weakly.
        if (contextRef == null) {
            contextRef = new WeakReference<>(context);
        }

        View view = inflater.inflate(R.layout.dd_debug_drawer_module_actions_switch, parent, false);
        ((TextView) view.findViewById(R.id.action_switch_name)).setText(mName);
        switchButton = (Switch) view.findViewById(R.id.action_switch_switch);
        switchButton.setOnCheckedChangeListener(switchListener);
        return view;
    }

    @Override public void onOpened() {}

    @Override public void onClosed() {}

    @Override public void onStart() {
        boolean flag = readValue();
        // The listener is detached while the stored value is applied, so loading the value neither
        // notifies mListener nor writes the flag back.
        switchButton.setOnCheckedChangeListener(null);
        switchButton.setChecked(flag);
        switchButton.setOnCheckedChangeListener(switchListener);
    }

    @Override public void onStop() {}

    @Override public void onPause() {}

    @Override public void onResume() {}

    /**
     * Reads the stored flag rather than the switch, so it works even before getView has created
     * the view.
     */
    public boolean isChecked() {
        return readValue();
    }

    /**
     * Unlike onStart, this leaves the listener attached, so a real change of state notifies
     * mListener and persists the new value.
     */
    public void setChecked(boolean checked) {
        switchButton.setChecked(checked);
    }

    private CompoundButton.OnCheckedChangeListener switchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The listener is told first and the flag is written afterwards, so during the
            // callback readValue still returns the old value.
            if (mListener != null) {
                mListener.onCheckedChanged(isChecked);
            }
            writeValue(isChecked);
        }
    };

    private boolean readValue() {
        return DebugUtils.getBooleanFlag(mFlag);
    }

    private void writeValue(boolean val) {
        DebugUtils.setBooleanFlag(mFlag, val);
    }
}
