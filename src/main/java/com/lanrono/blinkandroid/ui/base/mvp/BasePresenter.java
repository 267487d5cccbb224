/*
 * Holds a view and a session listener, and gives subclasses the application context, app
 * controller and account manager, which it fetches from singletons when constructed. Attaching
 * registers the presenter with the session listener. Detaching unregisters it and clears every Rx
 * subscription passed to registerDisposable, so attach and detach calls should be paired. onPause
 * and onResume do nothing unless overridden.
 */
package com.lanrono.blinkandroid.ui.base.mvp;

import android.content.Context;

import com.lanrono.blinkandroid.AppController;
import com.lanrono.blinkandroid.AppSessionListener;
import com.lanrono.blinkandroid.BlinkApplication;
import com.lanrono.blinkandroid.db.models.v2.V2Account;
import com.lanrono.blinkandroid.managers.BlinkAccountManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base MVP Presenter, all presenters should extend this!
 */
public abstract class BasePresenter<T extends MvpView> implements MvpPresenter<T> {

  private final T mView;
  private final AppSessionListener mAppSessionListener;
  /**
   * Clearing rather than disposing keeps this container usable, so subscriptions registered after
   * a detach are still accepted.
   */
  private CompositeDisposable mDisposables = new CompositeDisposable();

  protected final AppController mAppController;
  protected final Context mContext;
  protected final BlinkAccountManager mAccountManager;

  public BasePresenter(T view, AppSessionListener appSessionListener) {
    mView = view;
    mAppSessionListener = appSessionListener;

    mContext = BlinkApplication.get();
    mAppController = AppController.getInstance(mContext);
    mAccountManager = BlinkAccountManager.get();
  }

  /**
   * Subscriptions added here are disposed at the next onDetachView.
   */
  protected void registerDisposable(Disposable disposable) {
    mDisposables.add(disposable);
  }

  public T getView() {
    return mView;
  }

  public void onDetachView() {
    mAppSessionListener.unregister(this);
    // Dispose of all registered subscriptions
    mDisposables.clear();
  }

  public void onAttachView() {
    mAppSessionListener.register(this);
  }

  protected V2Account getBlinkAccount() {
    return mAccountManager.getAccount();
  }

  public void onPause() {
  }

  public void onResume() {
  }

}
