/*
 * Butter Knife view binding for SettingsItem's row holder. The constructor finds the label, value,
 * description and bottom shadow container views in the row and assigns them to the holder's
 * fields; unbind drops this binding's reference to the holder.
 */
package com.lanrono.blinkandroid.ui.settings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;

public class SettingsItem$SettingsItemViewHolder_ViewBinding implements Unbinder {
  private SettingsItem.SettingsItemViewHolder target;

  @UiThread
  public SettingsItem$SettingsItemViewHolder_ViewBinding(SettingsItem.SettingsItemViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing from the row or the view has the wrong
    // type, naming the quoted field in the message.
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
    target.shadowView = Utils.findRequiredView(source, R.id.bottom_shadow_container, "field 'shadowView'");
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsItem.SettingsItemViewHolder target = this.target;
    // A second unbind throws, since the first one cleared the target. Only this reference is
    // cleared; the holder keeps its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
