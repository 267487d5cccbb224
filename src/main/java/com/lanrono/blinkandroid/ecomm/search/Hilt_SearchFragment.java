/*
 * Base fragment that wires dependency injection into the search fragment and gives it a
 * component-aware context. Attaching creates the context wrapper once. It then has the component,
 * taken from a lazily built, lock-guarded manager, fill the subclass's fields exactly once.
 * getContext, the layout inflater and the default view model factory go through that wrapper or
 * component, so everything the fragment creates shares the same graph.
 */
package com.lanrono.blinkandroid.ecomm.search;

import dagger.hilt.internal.GeneratedComponentManager;
import app.util.base.Cast;
import app.util.base.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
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

@Instrumented
public abstract class Hilt_SearchFragment extends Fragment implements GeneratedComponentManager<Object>, TraceFieldInterface { 
  private ContextWrapper contextWrapper;

  /**
   * Copied from the get-context-fix flag when the wrapper is first made. While true, getContext
   * returns the wrapper even if the base context has become null.
   */
  private boolean contextReady;

  private boolean injected = false;
  public Trace _nr_trace;

  private final Object componentLock = new Object();

  private volatile FragmentComponentManager componentManagerCache;

  Hilt_SearchFragment() {
  }

  Hilt_SearchFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public Context getContext() {
    // With no base context and contextReady false, this returns null rather than wrapping a null
    // context. This is the state before attach.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  private void initializeComponentContext() {
    // Built only on the first call. Later attaches reuse the existing wrapper, and the flag is not
    // read again.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Reads the wrapper from any earlier attach and requires that it wrap this same activity, so
    // attaching the fragment to another activity fails the checkState call.
    ContextWrapper contextWrapper = this.contextWrapper;
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater uses a wrapper so that views this fragment inflates resolve to the
    // component context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Returns the generated Hilt component manager.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManagerCache == null) {
      synchronized (componentLock) {
        // Second null check inside the lock: two threads that both saw null still create only one
        // manager.
        if (componentManagerCache == null) {
          componentManagerCache = createComponentManager();
        }
      }
    }
    return componentManagerCache;
  }

  /**
   * Creates a new instance of the generated Hilt component manager.
   *
   * <p>Subclasses can override this method to inject a custom fragment component manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    // Both onAttach overloads reach here, so the flag keeps injection to the first call.
    if (!injected) {
      injected = true;
      ((SearchFragment_GeneratedInjector) generatedComponent()).injectSearchFragment((SearchFragment) Cast.unsafeCast(this));
    }
  }

  /**
   * A Hilt implementation helper for {@link GeneratedComponentManager}.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void _nr_setTrace(Trace trace) {
    try {
      _nr_trace = trace;
    } catch (Exception e) {
        //Ignore
    }
}
}
