package com.lanrono.blinkandroid.ui.telemed;

import android.view.View;

import butterknife.Unbinder;

import com.lanrono.blinkandroid.R;

public class BaseTelemedMvpFragment_ViewBinding implements Unbinder {
  public BaseTelemedMvpFragment_ViewBinding(BaseTelemedMvpFragment target, View source) {
    // Plain findViewById, not the required variant, so progressBar is null when the layout has no
    // view with this id, and subclasses must tolerate that.
    target.progressBar = source.findViewById(R.id.progressBar);
  }
}
