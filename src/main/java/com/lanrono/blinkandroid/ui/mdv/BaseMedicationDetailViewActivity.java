/*
 * Gives medication detail screens a fixed MVP start-up order: onCreate inflates the subclass
 * layout through createWithLayout instead of super.onCreate, hence the lint suppression. It then
 * creates the presenter, hands it the launch intent, attaches it, and only then binds view
 * interactions. Pause, resume and destroy reach the presenter after the base handling.
 */
package com.lanrono.blinkandroid.ui.mdv;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.lanrono.blinkandroid.ui.base.BaseActivity;

public abstract class BaseMedicationDetailViewActivity extends BaseActivity implements MdvView {

  protected MdvPresenter mPresenter;

  @Override @SuppressLint("MissingSuperCall") protected void onCreate(Bundle savedInstanceState) {
    super.createWithLayout(savedInstanceState, getLayout(), false);
    // createPresenter must return a non-null presenter, because every lifecycle method below calls
    // it without a check.
    mPresenter = createPresenter();
    mPresenter.initData(getIntent());
    mPresenter.onAttachView();
    bindViewInteractions();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    mPresenter.onDetachView();
  }

  @Override protected void onPause() {
    super.onPause();
    mPresenter.onPause();
  }

  @Override protected void onResume() {
    super.onResume();
    mPresenter.onResume();
  }

  protected abstract void bindViewInteractions();
  protected abstract MdvPresenter createPresenter();
  protected abstract int getLayout();
}
