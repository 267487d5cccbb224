/*
 * Binds MainActivity's views on top of the base activity binding. The base constructor runs first,
 * then the bottom navigation view is looked up by id and must be a BottomNavigationView.
 */
package com.lanrono.blinkandroid.ui.main;

import android.view.View;

import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ui.base.BaseActivity_ViewBinding;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    target.mBottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'mBottomNavigationView'", BottomNavigationView.class);
  }
}
