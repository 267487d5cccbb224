/*
 * Binds a wizard page's bottom bar from its inflated view and clears the field again on unbind, so
 * the page holds no view afterwards.
 */
package com.lanrono.blinkandroid.ui.base.wizard;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;

public class BaseWizardPage_ViewBinding implements Unbinder {
  private BaseWizardPage target;

  @UiThread
  public BaseWizardPage_ViewBinding(BaseWizardPage target, View source) {
    this.target = target;

    target.mBottombar = Utils.findRequiredView(source, R.id.bottombar, "field 'mBottombar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseWizardPage target = this.target;
    // A second unbind finds target null and throws, so each binding unbinds once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottombar = null;
  }
}
