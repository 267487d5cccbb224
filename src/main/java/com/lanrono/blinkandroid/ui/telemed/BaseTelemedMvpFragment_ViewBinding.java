/*
 * Binds the fragment's progressBar field from the root view and clears it on unbind, throwing
 * IllegalStateException if unbind runs twice.
 */
package com.lanrono.blinkandroid.ui.telemed;

import android.view.View;

import butterknife.Unbinder;

import com.lanrono.blinkandroid.R;

public class BaseTelemedMvpFragment_ViewBinding implements Unbinder {
  private BaseTelemedMvpFragment target;

  public BaseTelemedMvpFragment_ViewBinding(BaseTelemedMvpFragment target, View source) {
    this.target = target;
    // This is a plain findViewById, so a layout without progress_bar leaves the field null instead
    // of failing.
    target.progressBar = source.findViewById(R.id.progress_bar);
  }

  @Override
  public void unbind() {
    BaseTelemedMvpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
