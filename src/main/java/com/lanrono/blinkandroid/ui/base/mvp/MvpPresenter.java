package com.lanrono.blinkandroid.ui.base.mvp;

/**
 * The presenter that BaseMvpActivity and BaseMvpFragment drive through their view's lifecycle:
 * attached when the view is shown, detached when it goes. BasePresenter implements it.
 */
public interface MvpPresenter<V extends MvpView> {

  void onAttachView();

  void onDetachView();

  void onResume();

  void onPause();
}
