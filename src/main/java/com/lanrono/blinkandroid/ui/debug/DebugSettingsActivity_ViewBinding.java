/*
 * Runs the base activity binding, then finds the DebugView by id, throwing if it is missing or not
 * a DebugView.
 */
package com.lanrono.blinkandroid.ui.debug;

import android.view.View;

import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ui.base.BaseActivity_ViewBinding;

import io.jaldenia.debugdrawer.view.DebugView;

public class DebugSettingsActivity_ViewBinding extends BaseActivity_ViewBinding {
  public DebugSettingsActivity_ViewBinding(DebugSettingsActivity target, View source) {
    super(target, source);
    target.mDebugView = Utils.findRequiredViewAsType(source, R.id.debug_view, "field 'mDebugView'", DebugView.class);
  }
}
