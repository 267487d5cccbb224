package com.lanrono.blinkandroid.ui.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrono.blinkandroid.AppController;
import com.lanrono.blinkandroid.AppSessionListener;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.api.ApiManager;
import com.lanrono.blinkandroid.db.DbHelper;
import com.lanrono.blinkandroid.db.dao.JaldeRoDao;
import com.lanrono.blinkandroid.db.models.v2.V2Account;
import com.lanrono.blinkandroid.managers.BlinkAccountManager;

import logging.AppLogger;

/**
 * Base class for activities, with toolbar setup and view binding helpers.
 */

public abstract class BaseActivity extends HiltBaseActivity {
  @Nullable @BindView(R.id.toolbar) protected Toolbar mToolbar;
  /** The session the screens read and change; set when the activity is injected. */
  protected BlinkAccountManager accountManager;
  /** The activity component, for the screens that inject fields of their own. */
  protected UiBaseActivityInjector activityComponent;
  protected AppController mAppController;
  /** The app's API client and the saved medications' store, which the main screen reads. */
  protected ApiManager apiClient;
  protected JaldeRoDao medicationDao;
  /** The screen's receivers of the app's events, on the bus between onResume and onPause. */
  protected final AppSessionListener mAppSessionListener = new AppSessionListener();
  /** Runs the screens' delayed work on the main thread. */
  protected final Handler handler = new Handler(Looper.getMainLooper());

  @Override
  protected void inject() {
    activityComponent = (UiBaseActivityInjector) generatedComponent();
    accountManager = BlinkAccountManager.get();
    mAppController = AppController.getInstance(this);
    apiClient = ApiManager.get();
    medicationDao = DbHelper.db().jaldeRoDao();
    super.inject();
  }

  @Override
  protected void onResume() {
    super.onResume();
    mAppController.addListener(mAppSessionListener);
  }

  @Override
  protected void onPause() {
    super.onPause();
    mAppController.removeListener(mAppSessionListener);
  }

  public V2Account getBlinkAccount() {
    return accountManager.getAccount();
  }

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

  /** The three-argument form of createWithLayout that the first generation's screens call. */
  protected void onCreate(Bundle savedInstanceState, int contentView, boolean showToolbar) {
    createWithLayout(savedInstanceState, contentView, showToolbar);
  }

  protected void setToolbarTitle(CharSequence title) {
    if (mToolbar != null) {
      setTitle(title);
    }
  }

  protected void setToolbarTitle(int titleRes) {
    setToolbarTitle(getString(titleRes));
  }
}
