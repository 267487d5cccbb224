/*
 * Bridges ReverieJaldeRoFragment into Hilt: the fragment's component is built lazily by a
 * FragmentComponentManager, and injection happens on attach. On attach, initializeComponentContext
 * wraps the host context in a component-aware ContextWrapper, then inject asks the component to
 * fill the subclass's fields. getContext and onGetLayoutInflater hand out that wrapper, so lookups
 * and inflated views resolve against the fragment's component, and the view model factory is
 * routed through Hilt's defaults. The wrapper, the injected flag and the manager are per-instance
 * state, and a fragment reattached to a different activity fails the attach check.
 */
package com.lanrono.blinkandroid.reverie.jaldero;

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
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/** A fragment that should be extended by fragments that inject into generated components. */
@Instrumented
public abstract class Hilt_ReverieJaldeRoFragment extends Fragment implements GeneratedComponentManager<Object>, TraceFieldInterface {

  /**
   * Trace handed in by the New Relic agent through _nr_setTrace; nothing in this class reads it.
   */
  public Trace _nr_trace;

  /**
   * Built once, on first attach or first getContext with a host, and reused afterwards; its
   * activity is what onAttach(Activity) compares against.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile so the unlocked null check in fragmentComponentManager sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before injection so a second attach, or both onAttach overloads running, injects only
   * once.
   */
  private boolean injected = false;

  /**
   * Stays false until the wrapper is first built, since only initializeComponentContext sets it.
   */
  private boolean disableGetContextFix;

  // Called by the New Relic agent to attach the current trace.
  @Override
  public void _nr_setTrace(Trace nr_trace) {
    try {
      _nr_trace = nr_trace;
    } catch (Exception e) {

    }
  }

  Hilt_ReverieJaldeRoFragment() {
    super();
  }

  Hilt_ReverieJaldeRoFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  public GeneratedComponentManager<Object> componentManager() {
    return fragmentComponentManager();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return fragmentComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // While detached, super.getContext() is null and the flag is normally false, so callers get
    // null rather than the wrapper from an earlier attach.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so Hilt-bound view models can be created for this fragment, while
    // other view models still go to the plain factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected void inject() {
    if (!injected) {
      // The component must implement ReverieJaldeRoFragment_GeneratedInjector or the cast throws
      // ClassCastException, and this is passed as ReverieJaldeRoFragment, so only that subclass
      // can be injected.
      injected = true;
      ((ReverieJaldeRoFragment_GeneratedInjector) generatedComponent()).injectReverieJaldeRoFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // If a wrapper exists from an earlier attach, its activity must be this one; a fragment
    // reattached to a new activity fails here with the given message.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // inject may already have run if the framework routed through onAttach(Activity); the flag
    // makes this call a no-op then.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater around a component-aware wrapper so views inflated for this fragment
    // resolve against its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager fragmentComponentManager() {
    // The lock is taken only while the manager is null, and the second check under it means
    // createComponentManager runs at most once per fragment.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
