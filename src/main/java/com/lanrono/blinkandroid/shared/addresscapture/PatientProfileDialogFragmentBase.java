/*
 * Hilt setup for a dialog fragment that injects an AddressConfirmationDialogFragment through
 * PatientProfileDialogInjector. Attaching builds one cached context wrapper and then injects once.
 * getContext serves that wrapper, and a separate wrapper around the inflater lets inflated views
 * reach this fragment's component. The FragmentComponentManager is created lazily and reused by
 * every generatedComponent call, view models use Hilt's fragment factory layered on the default,
 * and a public field keeps the latest New Relic trace.
 */
package com.lanrono.blinkandroid.shared.addresscapture;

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

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

@Instrumented
public abstract class PatientProfileDialogFragmentBase extends DialogFragment implements GeneratedComponentManagerHolder, TraceFieldInterface {
  private ContextWrapper contextWrapper;

  /**
   * Stays false until the wrapper is first built, so before attach getContext returns null
   * whenever the framework has no context.
   */
  private boolean hasValidContext;

  private volatile FragmentComponentManager componentManagerInstance;

  public Trace trace;

  /**
   * Monitor used only by componentManager for its second, locked null check.
   */
  private final Object componentLock = new Object();

  private boolean injected = false;

  PatientProfileDialogFragmentBase() {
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
        // The second null check under the lock means only one thread builds the manager, even if
        // several saw null outside it.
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
    // Example: after detach with the flag true, super.getContext() is null, yet the cached wrapper
    // is still returned.
    if (super.getContext() == null && !hasValidContext) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The framework's default factory becomes the delegate of Hilt's fragment factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The flag is set ahead of the call, so injection runs at most once even when it throws.
      injected = true;
      ((PatientProfileDialogInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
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

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Captured before initializeComponentContext runs, since that call would fill the field and
    // hide whether this is a first attach.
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
