/*
 * Hilt glue for the account gender and date-of-birth screen. Attaching wraps the host context
 * once, then casts the component to AccountGenderDobFragmentInjector and calls injectFragment with
 * this fragment a single time. The component comes from a FragmentComponentManager that
 * componentManager builds on its first call and then reuses. getContext serves the cached wrapper,
 * the layout inflater is cloned around a wrapper of its own, view models use Hilt's fragment
 * factory over the default, and a public field stores the New Relic trace.
 */
package com.lanrono.blinkandroid.shared.authentication.createaccount;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

@Instrumented
public abstract class AccountGenderDobFragmentBase extends Fragment implements GeneratedComponentManagerHolder, TraceFieldInterface {
  private ContextWrapper contextWrapper;

  /**
   * Written once alongside the wrapper. If true, getContext returns the wrapper even when the
   * framework context is later null.
   */
  private boolean hasValidContext;

  /**
   * Read without the lock on the fast path, so volatile is what makes the published manager fully
   * visible.
   */
  private volatile FragmentComponentManager componentManagerInstance;

  public Trace trace;

  private final Object componentLock = new Object();

  private boolean injected = false;

  AccountGenderDobFragmentBase() {
  }

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      // Built from the framework context current at the first call. Later calls leave this wrapper
      // unchanged.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasValidContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Lazily creates the component manager for this Fragment.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManagerInstance == null) {
      // Entered only while the manager is still null, so after creation callers never contend for
      // this lock.
      synchronized (componentLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  /**
   * Creates the component manager. This method can be overridden if necessary to provide a different component manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !hasValidContext) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The default framework factory is passed in as the delegate of Hilt's fragment factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The flag flips before the call, so inject never re-runs, even after a failed first
      // attempt.
      injected = true;
      ((AccountGenderDobFragmentInjector) generatedComponent()).injectFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater =  super.onGetLayoutInflater(savedInstanceState);
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  AccountGenderDobFragmentBase(int layoutId) {
    super(layoutId);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Local copy taken before initializeComponentContext, which would otherwise fill the field and
    // make every attach look repeated.
    ContextWrapper contextWrapper = this.contextWrapper;
    app.util.base.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  // Receives the current New Relic trace.
  @Override
  public void _nr_setTrace(Trace trace) {
    try {
      this.trace = trace;
    } catch (Exception e) {
    }
  }
}
