/*
 * Binds WebViewActivity's mProgress field to the ProgressBar with id progress, after the base
 * class binds its own views. Utils.findRequiredViewAsType throws if that view is missing or has
 * the wrong type.
 */
package com.lanrono.blinkandroid.ui.misc;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ui.base.BaseActivity_ViewBinding;

public class WebViewActivity_ViewBinding extends BaseActivity_ViewBinding {
  public WebViewActivity_ViewBinding(WebViewActivity activity, View view) {
    super(activity, view);

    activity.mProgress = Utils.findRequiredViewAsType(view, R.id.progress, "field 'mProgress'", ProgressBar.class);
  }
}
