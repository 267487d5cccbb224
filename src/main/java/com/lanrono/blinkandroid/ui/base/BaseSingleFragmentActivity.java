/*
 * Builds the activity from the shared fragment_layout and adds one fragment into its container
 * under a fixed tag. The subclass creates that fragment from the launching intent. The
 * one-argument onCreate always turns on home-up.
 */
package com.lanrono.blinkandroid.ui.base;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanrono.blinkandroid.R;

/**
 * As the name suggests, this activity creates a blank activity layout then inflates a single fragment into the container
 * View.
 */
public abstract class BaseSingleFragmentActivity<T extends Fragment> extends BaseActivity {
  private static final String FRAGMENT_TAG = "activity_fragment";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    onCreate(savedInstanceState, true);
  }

  @Override
  protected void createWithLayout(Bundle savedInstanceState, @LayoutRes int layoutResTag, boolean setHomeUp) {
    // Throwing here blocks the inherited layout entry point, so callers cannot supply another
    // layout; this class calls the parent's version directly instead.
    throw new IllegalAccessError("Please use the two argument version");
  }

  protected void onCreate(Bundle savedInstanceState, boolean setHomeUp) {
    super.createWithLayout(savedInstanceState, R.layout.fragment_layout, setHomeUp);

    // On recreation the fragment manager restores the earlier fragment, so adding it again would
    // stack a duplicate.
    if (savedInstanceState == null) {
      FragmentManager fragmentManager = getSupportFragmentManager();
      FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

      Intent intent = getIntent();
      T fragment = createFragment(intent);

      fragmentTransaction.add(R.id.fragment_container, fragment, FRAGMENT_TAG).commit();
    }
  }

  public abstract T createFragment(Intent intent);

}
