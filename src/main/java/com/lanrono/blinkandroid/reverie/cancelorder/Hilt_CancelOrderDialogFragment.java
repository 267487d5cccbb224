/*
 * Supplies CancelOrderDialogFragment with its Dagger Hilt fragment component and injects it when
 * the fragment attaches. A lazily built FragmentComponentManager backs generatedComponent,
 * componentManager and inject. Each attach callback first builds a context wrapper around the host
 * context and then injects. getContext returns that wrapper, and onGetLayoutInflater clones the
 * inflater onto a similar wrapper that carries this fragment.
 */
package com.lanrono.blinkandroid.reverie.cancelorder;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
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
public abstract class Hilt_CancelOrderDialogFragment extends DialogFragment implements GeneratedComponentManager, TraceFieldInterface {
  /**
   * Volatile so the unlocked null check in fragmentComponentManager sees a manager fully built by
   * another thread.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the injector runs, so a second inject call from the other onAttach overload does
   * nothing.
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
   * Built at the first attach and never cleared; onAttach(Activity) checks later attaches against
   * the activity it wraps.
   */
  private ContextWrapper componentContext;
  /**
   * Stays false until the wrapper is first built, so before any attach getContext returns null.
   */
  private boolean disableGetContextFix;

  Hilt_CancelOrderDialogFragment() {
    super();
  }

  /**
   * Passes the layout resource id to DialogFragment so it is inflated as the content view.
   */
  Hilt_CancelOrderDialogFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Both values come from the host context current at the first call; later calls keep them even
   * if the host changes.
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
      // The flag flips before the injector call, so if injection throws it is not retried on a
      // later attach.
      injected = true;
      ((CancelOrderDialogFragment_GeneratedInjector) generatedComponent()).injectCancelOrderDialogFragment(Cast.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails when a wrapper already exists for a different activity, as when the same instance is
    // attached to a new host; the first attach always passes because componentContext is still
    // null.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the superclass's default factory to DefaultViewModelFactories and uses the factory it
    // returns for this fragment's view models.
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
    // Layouts inflated for this fragment get a context that also carries the fragment instead of
    // the plain host context.
    return superInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superInflater, this));
  }

  /**
   * Overridable hook; fragmentComponentManager calls it at most once per instance.
   */
  protected FragmentComponentManager createComponentManager() { return new FragmentComponentManager(this); }

  /**
   * Double-checked locking: the first caller that finds no manager creates it under
   * componentManagerLock, and later calls return that same instance without locking.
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
