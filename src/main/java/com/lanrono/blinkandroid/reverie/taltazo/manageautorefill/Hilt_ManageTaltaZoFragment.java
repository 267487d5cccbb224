/*
 * Connects ManageTaltaZoFragment to its Hilt component. On attach, the host context is wrapped
 * once, and inject() obtains the component from a lazily created FragmentComponentManager so it
 * fills the subclass's fields, only on the first attach. getContext() and the layout inflater
 * return contexts bound to this fragment, so views and lookups use its component. The default view
 * model factory is routed through Hilt, and the trace field receives a Trace from the tracing
 * instrumentation.
 */
package com.lanrono.blinkandroid.reverie.taltazo.manageautorefill;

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
public abstract class Hilt_ManageTaltaZoFragment extends Fragment implements GeneratedComponentManager, TraceFieldInterface {
  public Trace _nr_trace;

  /**
   * Made on the first attach or getContext() call and retained afterward. It is the reference for
   * the activity check in onAttach(Activity).
   */
  private ContextWrapper componentContext;

  /**
   * Volatile, together with the lock, so that concurrent first calls end up with one shared
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean disableGetContextFix;

  /**
   * Makes later attaches skip injection, because the fields were already filled on the first one.
   */
  private boolean injected = false;

  Hilt_ManageTaltaZoFragment() {
  }

  Hilt_ManageTaltaZoFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The flag is read from the unwrapped context, and only when the wrapper is first built.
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
   * The outer check skips locking once the manager is set. The inner check keeps a second racing
   * thread from replacing it.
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
    // Re-attaching to another activity than the wrapper's fails the state check instead of
    // silently keeping the stale wrapper.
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
   * After attach, this returns the wrapper, the same object on every call, instead of the host
   * context.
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
    // Views inflated here get a context wrapped with this fragment, so they can resolve its
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so re-entering inject() during injection does nothing.
      injected = true;
      ((ManageTaltaZoFragment_GeneratedInjector) generatedComponent()).injectManageTaltaZoFragment(
          UnsafeCasts.<ManageTaltaZoFragment>unsafeCast(this));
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
