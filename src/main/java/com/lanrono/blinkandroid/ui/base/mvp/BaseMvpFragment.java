/*
 * A presenter set with setPresenter before onViewCreated is used instead of createPresenter(). The
 * presenter is attached and bindViewInteractions runs each time the view is created. It is
 * detached before the view is destroyed. The field is never cleared, so a recreated view gets the
 * same presenter again. Pause and resume are passed on after the fragment's own handling.
 */
package com.lanrono.blinkandroid.ui.base.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrono.blinkandroid.ui.base.BaseFragment;

/**
 * Fragment base for MVP screens: inflates the subclass's layout, creates the presenter unless one
 * was set before (see setPresenter), attaches it while the view exists and hands it the lifecycle.
 */
public abstract class BaseMvpFragment<V extends MvpView, P extends MvpPresenter<V>> extends BaseFragment {

  private P mPresenter;

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(getLayout(), container, false);
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Once a presenter exists, it survives view recreation and is not created again.
    if (mPresenter == null) {
      mPresenter = createPresenter();
    }
    mPresenter.onAttachView();
    // Called after attach, so the presenter is ready before subclasses wire up their view
    // listeners.
    bindViewInteractions();
  }

  @Override public void onDestroyView() {
    mPresenter.onDetachView();
    super.onDestroyView();
  }

  @Override public void onPause() {
    super.onPause();
    mPresenter.onPause();
  }

  @Override public void onResume() {
    super.onResume();
    mPresenter.onResume();
  }

  /**
   * Stays null until onViewCreated, unless setPresenter was called first.
   */
  @Nullable public P getPresenter() {
    return mPresenter;
  }

  public void setPresenter(P presenter) {
    mPresenter = presenter;
  }

  protected void bindViewInteractions() {
  }

  protected abstract P createPresenter();

  protected abstract int getLayout();
}
