package com.lanrono.blinkandroid.ui.base.mvp;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.lanrono.blinkandroid.ui.base.BaseActivity;

/**
 * Activity base for MVP screens: subclasses supply the layout and the presenter, and this class
 * attaches the presenter once the layout is set and drives it through the lifecycle.
 */
public abstract class BaseMvpActivity<V extends MvpView, P extends MvpPresenter<V>> extends BaseActivity {

  private P mPresenter;

  @Override @SuppressLint("MissingSuperCall") protected void onCreate(Bundle savedInstanceState) {
    super.createWithLayout(savedInstanceState, getLayout(), false);
    mPresenter = createPresenter();
    mPresenter.onAttachView();
    initView();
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

  public P getPresenter() {
    return mPresenter;
  }

  protected abstract P createPresenter();

  protected abstract int getLayout();

  protected abstract void initView();
}
