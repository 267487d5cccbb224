/*
 * Connects ConfirmProcessNowFragment to its Hilt component. On attach, the fragment wraps its host
 * context once, and inject() asks a lazily created FragmentComponentManager for the component,
 * which fills the subclass's fields the first time only. getContext() and the layout inflater
 * return contexts tied to this fragment, so views and lookups reach the same component. The
 * default view model factory is routed through Hilt, and the trace field and setter let the
 * tracing instrumentation attach a Trace.
 */
package com.lanrono.blinkandroid.reverie.taltazo.confirmprocessnow;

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

import dagger.hilt.internal.GeneratedComponentManager;
import app.util.base.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

@Instrumented
public abstract class Hilt_ConfirmProcessNowFragment extends Fragment implements GeneratedComponentManager, TraceFieldInterface {
  /**
   * The tracing instrumentation sets this field through _nr_setTrace().
   */
  public Trace _nr_trace;

  /**
   * The wrapper is built once, on the first attach or getContext() call, and kept.
   * onAttach(Activity) compares a new activity against it.
   */
  private ContextWrapper componentContext;

  /**
   * The field is volatile and guarded by the lock, so concurrent first callers of
   * lazyComponentManager() create only one manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean disableGetContextFix;

  /**
   * Prevents a second attach from filling the fields again.
   */
  private boolean injected = false;

  Hilt_ConfirmProcessNowFragment() {
  }

  Hilt_ConfirmProcessNowFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The flag is read from the unwrapped context, and only when the wrapper is first created.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  public GeneratedComponentManager componentManager() {
    return lazyComponentManager();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * The null check is done once outside the lock and again inside it. This skips the lock on later
   * calls and still ensures only one manager is ever assigned.
   */
  public final FragmentComponentManager lazyComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // If the fragment is re-attached to a different activity, it would keep the old wrapper, so
    // the state check fails instead of reusing it.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  /**
   * Once attached, this returns the wrapper and not the host context, and the same object is
   * returned on every call.
   */
  @Override
  public Context getContext() {
    // Not attached yet: stay null unless the get-context fix is disabled
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater get a context wrapped with this fragment, so they can
    // reach its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a re-entrant call during injection does nothing.
      injected = true;
      ((ConfirmProcessNowFragment_GeneratedInjector) generatedComponent()).injectConfirmProcessNowFragment(
          UnsafeCasts.<ConfirmProcessNowFragment>unsafeCast(this));
    }
  }

  /**
   * The setter only stores the trace in _nr_trace.
   */
  @Override
  public void _nr_setTrace(Trace trace) {
    try {
      _nr_trace = trace;
    } catch (Exception e) {
    }
  }
}
