/*
 * Hilt support for the account create screen, a plain Fragment. onAttach wraps the host context
 * once and injects the concrete AccountCreateFragment through AccountCreateFragmentInjector, using
 * the component of a FragmentComponentManager built on first demand. getContext returns that
 * single wrapper, the inflater is cloned into its own wrapper for inflated views, and view models
 * come from Hilt's fragment factory over the default. The New Relic hook keeps each trace it
 * receives.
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
public abstract class AccountCreateFragmentBase extends Fragment implements GeneratedComponentManagerHolder, TraceFieldInterface {
  /**
   * Created on first use and kept for the fragment's life here. onAttach(Activity) checks it
   * against the activity of a later attach.
   */
  private ContextWrapper contextWrapper;

  private boolean hasValidContext;

  private volatile FragmentComponentManager componentManagerInstance;

  public Trace trace;

  private final Object componentLock = new Object();

  /**
   * Prevents a second injection when both onAttach overloads run for one attach.
   */
  private boolean injected = false;

  AccountCreateFragmentBase() {
  }

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasValidContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Lazily creates the component manager for this Fragment.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManagerInstance == null) {
      synchronized (componentLock) {
        // Second null check inside the lock. Without it, threads that raced past the first check
        // would each create a manager.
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
    // When the framework context is null and the flag is false, this returns null rather than wrap
    // a missing context.
    if (super.getContext() == null && !hasValidContext) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Marked before injecting, so an exception in inject does not lead to a later retry through
      // this method.
      injected = true;
      ((AccountCreateFragmentInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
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

  /**
   * Passes a layout resource id to Fragment, which then inflates it in the default onCreateView.
   */
  AccountCreateFragmentBase(int layoutId) {
    super(layoutId);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // Holds only when nothing has been wrapped yet or the wrapper belongs to the same activity
    // being attached.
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
