/*
 * Hilt wiring for the address capture dialog. On attach it wraps the host context once, then fills
 * the concrete AddressCaptureDialogFragment through the component of a FragmentComponentManager
 * that is built lazily. getContext hands out that cached wrapper, while the layout inflater gets a
 * fresh wrapper, so lookups and inflated views both resolve through this fragment. View models
 * come from Hilt's fragment factory over the framework default, and the New Relic hook stores each
 * trace it is given.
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
public abstract class AddressCaptureDialogFragmentBase extends DialogFragment implements GeneratedComponentManagerHolder, TraceFieldInterface {
  private ContextWrapper contextWrapper;

  /**
   * Captured only when the wrapper is first built. When true, getContext keeps returning the
   * cached wrapper after the framework context turns null.
   */
  private boolean hasValidContext;

  private volatile FragmentComponentManager componentManagerInstance;

  public Trace trace;

  private final Object componentLock = new Object();

  /**
   * Both onAttach overloads call inject during a single attach, and this flag keeps injection to
   * one run per instance.
   */
  private boolean injected = false;

  AddressCaptureDialogFragmentBase() {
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
        // Rechecked under the lock so that two threads which both saw null do not each build a
        // manager.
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
    // Returns null only when there is no framework context and the flag is false. Otherwise it
    // builds the wrapper if needed and returns it.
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
      // Set before the call, so a failing or re-entrant injection is not attempted again.
      injected = true;
      ((AddressCaptureDialogFragmentInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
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

  AddressCaptureDialogFragmentBase(int layoutId) {
    super(layoutId);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // The check passes for a first attach, when no wrapper exists yet, or for a re-attach to the
    // same activity. A different activity means this instance outlived its first host.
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
