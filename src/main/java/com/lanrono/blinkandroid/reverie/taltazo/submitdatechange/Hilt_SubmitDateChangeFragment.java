/*
 * Supplies SubmitDateChangeFragment with its Dagger Hilt fragment component and injects it on
 * attach. A FragmentComponentManager, built on first use, backs generatedComponent,
 * componentManager and inject. Each onAttach overload builds a context wrapper over the host
 * context before injecting. getContext hands out that wrapper, and onGetLayoutInflater gives
 * inflated layouts a wrapper that also holds this fragment.
 */
package com.lanrono.blinkandroid.reverie.taltazo.submitdatechange;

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

import app.util.base.Cast;
import dagger.hilt.internal.GeneratedComponentManager;
import app.util.base.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

/** A fragment that can be injected with Hilt. */
@Instrumented
public abstract class Hilt_SubmitDateChangeFragment extends Fragment implements GeneratedComponentManager, TraceFieldInterface {
  /**
   * Volatile so a thread passing the unlocked check in fragmentComponentManager never sees a
   * half-built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Both onAttach overloads call inject; this flag lets only the first call reach the component.
   */
  private boolean injected = false;

  public GeneratedComponentManager componentManager() {
    return fragmentComponentManager();
  }
  
  @Override
  public final Object generatedComponent() {
    return fragmentComponentManager().generatedComponent();
  }

  /**
   * Created once and kept for the fragment's life; onAttach(Activity) compares any later host
   * activity with the one it wraps.
   */
  private ContextWrapper componentContext;
  /**
   * False until the wrapper exists, so getContext yields null before the first attach.
   */
  private boolean disableGetContextFix;

  Hilt_SubmitDateChangeFragment() {
    super();
  }

  /**
   * Passes the layout resource id to Fragment so it becomes this fragment's view.
   */
  Hilt_SubmitDateChangeFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * The first host context wins; later calls leave both fields unchanged.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
      // Flipped before injecting, so an injector that throws is not run again on the next attach.
      injected = true;
      ((SubmitDateChangeFragment_GeneratedInjector) generatedComponent()).injectSubmitDateChangeFragment(Cast.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes on the first attach because componentContext is null, and fails only if the instance
    // is later attached to a different activity.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Uses the factory DefaultViewModelFactories builds from the superclass default to create this
    // fragment's view models.
    return DefaultViewModelFactories.getFragmentFactory(this,super.getDefaultViewModelProviderFactory());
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
    // Views inflated for this fragment receive a context that also carries the fragment, not the
    // bare host context.
    return superInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superInflater, this));
  }

  /**
   * Override point; fragmentComponentManager calls it at most once per instance.
   */
  protected FragmentComponentManager createComponentManager() { return new FragmentComponentManager(this); }

  /**
   * Double-checked locking: creation happens once under componentManagerLock, and later calls
   * return the stored manager without locking.
   */
  public final FragmentComponentManager fragmentComponentManager() {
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
    try {
      this._nr_trace = trace;
    } catch (Exception e) {

    }
  }
  //endregion
}
