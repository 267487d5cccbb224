/*
 * Base class for a settings row with a label and a Switch. Subclasses supply the current value,
 * what a tap on the row does and how to react to a change of the switch. newViewHolder finds the
 * label and switch once for each inflated row. bindView then runs on every bind: it attaches the
 * row click listener, sets the label, binds the value and attaches a fresh change listener that
 * forwards to onToggle.
 */
package com.lanrono.blinkandroid.widgets.settings;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.widgets.TypefacesTextView;

public abstract  class ToggleElement extends  NonHeaderElement {
    /**
     * A single listener per element is reused on every bind; it forwards taps on the whole row to
     * onRowClicked.
     */
    private final View.OnClickListener mListener= new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onRowClicked(v);
        }

    };

    public ToggleElement(String title) {
        super(SettingsElement.SettingsType.TOGGLE,title);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.widget_settings_toggle_row;
    }

    @Override
    public Object newViewHolder(Activity context, View view) {
        ToggleViewHolder vh = new ToggleViewHolder(((TextView) view.findViewById(R.id.label)), (Switch) view.findViewById(R.id.toggleButton));
        ((TypefacesTextView) vh.label).setWeight(1);
        return vh;
    }

    /**
     * Subclasses set the switch's checked state here from their stored value.
     */
    protected abstract void bindValue(View toggleButton);

    @Override
    public void bindView(Activity context, View convertView) {
        convertView.setOnClickListener(mListener);
        // The tag must be the ToggleViewHolder that newViewHolder created when SettingsAdapter
        // inflated the row.
        final ToggleViewHolder tag =(ToggleViewHolder) convertView.getTag();
        tag.label.setText(this.label);
        // The value is bound before the new change listener is attached, so setting it here cannot
        // fire onToggle through this element's listener. A listener left over from an earlier bind
        // of the recycled row is cleared first.
        tag.toggleButton.setOnCheckedChangeListener(null);
        bindValue(tag.toggleButton);
        tag.toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The holder is captured as final so the listener can pass the same switch to
                // onToggle along with its new state.
                onToggle(isChecked,tag.toggleButton);
            }
        });
    }

    protected abstract void onRowClicked(View v);

    public abstract void onToggle(boolean isChecked, Switch toggleButton);

    public static class ToggleViewHolder extends NonHeaderElement.NonHeaderViewHolder {
        public final Switch toggleButton;

        public ToggleViewHolder(TextView label, Switch toggleButton) {
            super(label);
            this.toggleButton=toggleButton;
        }
    }

}
