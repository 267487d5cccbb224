package com.lanrono.blinkandroid.ui.base;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrono.blinkandroid.R;

import logging.AppLogger;

/**
 * Base class for activities, with toolbar setup and view binding helpers.
 */

public abstract class BaseActivity extends HiltBaseActivity {
  @Nullable @BindView(R.id.toolbar) protected Toolbar mToolbar;

  /**
   * The default ignores results. BaseDialogFragment sends -1 for button clicks, and 0 with
   * Integer.MIN_VALUE on cancel.
   */
  public void onDialogResult(int requestCode, BaseDialogFragment dialog, int which,
      Bundle dialogState) {

  }

  /**
   * The same for BaseCustomDialogFragment, which sends Activity.RESULT_OK with the option, and
   * RESULT_CANCELED with Integer.MIN_VALUE on cancel.
   */
  public void onDialogResult(int requestCode, BaseCustomDialogFragment dialog, int which,
      Bundle dialogState) {

  }

  protected void finishActivity() {
    this.finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Reaching this always throws. Subclasses must set up through createWithLayout instead.
    throw new IllegalAccessError("Please you the three parameter variation of this function.");
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    AppLogger.log("onOptionsItemSelected() called with: item = [" + item + "]");
    // The toolbar's up arrow acts like the back button.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Initialize a few settings for the toolbar.
   */
  protected void initToolbar() {
    if (mToolbar != null) {
      setSupportActionBar(mToolbar);
      enableHomeButton();
    }
  }

  protected void enableHomeButton() {
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
  }

  protected void createWithLayout(Bundle savedInstanceState, int contentView, boolean showToolbar) {
    // This calls HiltBaseActivity.onCreate directly, skipping the override above. Layout must be
    // set before binding so mToolbar can be found.
    super.onCreate(savedInstanceState);

    setContentView(contentView);
    ButterKnife.bind(this);

    initToolbar();
  }

  protected void setToolbarTitle(CharSequence title) {
    if (mToolbar != null) {
      mToolbar.setTitle(title);
    }
  }

  protected void setToolbarTitle(int titleRes) {
    setToolbarTitle(getString(titleRes));
  }
}
