/*
 * Base class for SignInFragment that attaches it to the dependency injection components. When the
 * fragment attaches, a context wrapper from FragmentComponentManager is made once, and then fields
 * are injected a single time through the lazily created component. The overridden getContext and
 * onGetLayoutInflater return wrapped contexts instead of the plain ones. The default view model
 * factory is wrapped so injected view models can be built.
 */
package com.lanrono.blinkandroid.reverie.onboarding.authentication;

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

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import app.util.base.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

@Instrumented
public abstract class Hilt_SignInFragment extends Fragment implements GeneratedComponentManager<Object>, TraceFieldInterface {
  public Trace _nr_trace;
  private ContextWrapper componentContext;

  /**
   * Volatile, so the double-checked lazy creation in componentManagerInternal publishes a fully
   * built manager to other threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Read once, alongside creating the wrapper; when true, getContext returns the wrapper even
   * while the fragment has no context of its own.
   */
  private boolean disableGetContextFix;

  Hilt_SignInFragment() {
    super();
  }

  Hilt_SignInFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public GeneratedComponentManager<Object> componentManager() {
    return componentManagerInternal();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final FragmentComponentManager componentManagerInternal() {
    // The first check avoids locking once the manager exists; the check inside the lock keeps a
    // race from creating two.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the call, so the attach path injects at most once per fragment
      // instance.
      injected = true;
      ((SignInFragment_GeneratedInjector) generatedComponent())
          .injectSignInFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Fails if an existing wrapper belongs to a different activity than the one now attaching.
    Preconditions.checkState(wrappedContext == null
              || FragmentComponentManager.findActivity(wrappedContext) == activity,
              "onAttach called multiple times with different Context! "
              + "Hilt Fragments should not be retained.");
    // Called after super.onAttach, so the plain context the wrapper is built around is already
    // set.
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void _nr_setTrace(Trace trace) {
    try {
      // Stores the trace object handed in by the instrumentation.
      _nr_trace = trace;
    } catch (Exception e) {
    }
  }

  @Override
  public Context getContext() {
    // Without an attached context, report none unless the fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone uses the wrapped context, so views inflated for this fragment see it rather than
    // the plain one.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
