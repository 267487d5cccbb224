/*
 * Wires the MFA confirmation fragment into Hilt. It wraps the host context for the fragment's
 * component, builds one FragmentComponentManager on first use, and injects the subclass once it is
 * attached. Both onAttach overloads create the context wrapper and then call inject, and the
 * injected flag turns the second call into a no-op. getContext, the layout inflater and the
 * default ViewModel factory all go through the Hilt managers, so views and ViewModels reach the
 * fragment's component. A public trace field is kept for the New Relic agent.
 */
package com.lanrono.blinkandroid.shared.mfa.confirmation;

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
import app.util.base.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

@Instrumented
public abstract class MfaConfirmationFragmentBase extends Fragment implements GeneratedComponentManagerHolder, TraceFieldInterface {
  /**
   * Created once by initializeComponentContext from the host context and never reset, so every
   * later getContext returns this same wrapper.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile so the unlocked null test in componentManager never sees a half-built manager from
   * another thread.
   */
  private volatile FragmentComponentManager componentManagerCache;

  private final Object componentLock = new Object();

  /**
   * Set from the get-context-fix flag when the wrapper is made, and false before that. getContext
   * reads it to decide whether the wrapper is still returned once the host context is gone.
   */
  private boolean contextAvailable;

  private boolean injected = false;

  MfaConfirmationFragmentBase() {
  }

  /**
   * Passes the layout id to Fragment, whose default onCreateView inflates it.
   */
  MfaConfirmationFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked locking: only the thread holding the lock and still seeing null creates the
    // manager, so the fragment gets one manager at most.
    if (componentManagerCache == null) {
      synchronized (componentLock) {
        if (componentManagerCache == null) {
          componentManagerCache = createComponentManager();
        }
      }
    }
    return componentManagerCache;
  }

  /**
   * Overridable factory that componentManager calls at most once per fragment.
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
    // Example: before attach, super.getContext() is null and contextAvailable is still false, so
    // null is returned. After detach the same happens unless the flag set contextAvailable to
    // true, and then the earlier wrapper is returned.
    if (super.getContext() == null && !contextAvailable) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the stock factory so ViewModels requested from this fragment are created through
    // Hilt's fragment factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // Fragment.onAttach(Context) also calls onAttach(Activity) when there is a host activity, so
    // this flag keeps injection to one run. The cast assumes the instance is an
    // MfaConfirmationFragment.
    if (!injected) {
      injected = true;
      ((MfaConfirmationFragmentComponent) generatedComponent()).injectFragment((MfaConfirmationFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Creating the wrapper and injecting both do nothing on a repeat, so the onAttach(Activity)
    // path running them again has no further effect.
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // A wrapper left from an earlier attach must belong to the activity now attaching. For
    // example, a fragment kept across activity recreation still holds the old activity's wrapper,
    // and the check fails with this message.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated with the returned inflater get a context wrapped for this fragment rather
    // than the plain host context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /*
  * Stores the trace handed over by the New Relic agent.
  */
  @Override
  public void _nr_setTrace(Trace newTrace) {
      try {
          this.nrTrace = newTrace;
      } catch (Exception e) {
      }
  }

  /**
   * Last trace given to _nr_setTrace, null until the agent calls it.
   */
  public Trace nrTrace;
}
