/*
 * Butter Knife view binding for the logout footer's holder. It finds the sign-out and build number
 * text views in the footer row and sets them on the holder; unbind clears its reference to the
 * holder and throws if called a second time.
 */
package com.lanrono.blinkandroid.ui.settings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;

public class SettingsLogoutFooter$SettingsLogoutFooterViewHolder_ViewBinding implements Unbinder {
  private SettingsLogoutFooter.SettingsLogoutFooterViewHolder target;

  @UiThread
  public SettingsLogoutFooter$SettingsLogoutFooterViewHolder_ViewBinding(SettingsLogoutFooter.SettingsLogoutFooterViewHolder target, View source) {
    this.target = target;

    // Both ids must be present in the footer layout as TextViews, or the lookup throws.
    target.signOut = Utils.findRequiredViewAsType(source, R.id.sign_out, "field 'signOut'", TextView.class);
    target.buildNumber = Utils.findRequiredViewAsType(source, R.id.build_number, "field 'buildNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsLogoutFooter.SettingsLogoutFooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
