package com.lanrono.blinkandroid.reverie.cancelorder;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.e_2;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import app.util.base.Cast;
import app.util.base.ComponentSource;
import app.util.base.Preconditions;

import viewmodels.ViewModelFactoryWrapper;

import dagger.hilt.android.internal.managers.f_2;

import contextfix.ContextChecks;

/** A fragment that can be injected with Hilt. */
@Instrumented
public abstract class Hilt_CancelOrderDialogFragment extends e_2 implements ComponentSource, TraceFieldInterface {
  /**
   * Volatile so the double-checked creation publishes a fully built manager across threads.
   */
  private volatile f_2 componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Both onAttach overloads call inject(); this flag makes the second call do nothing.
   */
  private boolean injected = false;

  public ComponentSource componentManager() {
    return fragmentComponentManager();
  }
  
  @Override
  public final Object generatedComponent() {
    return fragmentComponentManager().generatedComponent();
  }

  private ContextWrapper componentContext;
  private boolean disableGetContextFix;

  Hilt_CancelOrderDialogFragment() {
    super();
  }

  Hilt_CancelOrderDialogFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = f_2.b(super.getContext(), this);
      disableGetContextFix = ContextChecks.isGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public android.content.Context getContext() {
    // Once detached, return null unless the context fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  protected void inject() {
    if (!injected) {
      // Set before the injector runs so a re-entrant call cannot inject twice.
      injected = true;
      ((CancelOrderDialogFragment_GeneratedInjector) generatedComponent()).injectCancelOrderDialogFragment(Cast.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A second attach is accepted only for the same activity; any other activity fails here
    // because a retained dialog would keep old bindings.
    Preconditions.checkState(componentContext == null || f_2.d(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactoryWrapper.wrap(this,super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get the component context, the same one getContext() returns.
    return superInflater.cloneInContext(f_2.c(superInflater, this));
  }

  protected f_2 createComponentManager() { return new f_2(this); }

  public final f_2 fragmentComponentManager() {
    // The first check avoids taking the lock after creation; the second, under the lock, ensures
    // only one manager is ever created.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
  //region NewRelic
  public Trace _nr_trace;
  /**
   * This method is to initialize trace object
   *
   * @param trace
   */
  public void _nr_setTrace(Trace trace) {
    // The assignment is wrapped in a catch that drops any exception silently.
    try {
      this._nr_trace = trace;
    } catch (Exception e) {

    }
  }
  //endregion
}
