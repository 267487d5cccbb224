/*
 * Gives ReverieSplashDialogFragment its Hilt injection and tracing support. On attach it wraps the
 * host context in a component-aware ContextWrapper, then injects members once through the
 * component that a lazily created FragmentComponentManager supplies. getContext() and the layout
 * inflater both hand out wrapped contexts, so views and lookups reach the fragment's component.
 * The default ViewModel factory is also routed through Hilt. Injection is only triggered from
 * onAttach, so injected fields stay unset until the fragment attaches.
 */
package com.lanrono.blinkandroid.reverie.reveriesplash;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

@Instrumented
public abstract class Hilt_ReverieSplashDialogFragment extends DialogFragment implements GeneratedComponentManager<Object>, TraceFieldInterface {
  /**
   * The wrapper is built once, on the first attach or getContext() call, and reused afterwards; it
   * is null until then.
   */
  private ContextWrapper componentContext;

  /**
   * This flag is read once, together with componentContext. When it is true, getContext() skips
   * the null check on the host context and returns the wrapper.
   */
  private boolean disableGetContextFix;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * This flag guards inject() so members are set only once. Both onAttach overloads call inject(),
   * and a single attach can reach both of them.
   */
  private boolean injected = false;

  public Trace _nr_trace;

  Hilt_ReverieSplashDialogFragment() {
  }

  private void initializeComponentContext() {
    if (this.componentContext == null) {
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * The flag is set before the injector call, so any repeated or re-entrant call does nothing. The
   * component is cast to the injector interface declared for this fragment.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ReverieSplashDialogFragment_GeneratedInjector) generatedComponent())
          .injectReverieSplashDialogFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  Hilt_ReverieSplashDialogFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedCtxt = componentContext;
    // Rejects re-attaching to a different activity. If a wrapper already exists, its activity must
    // be the one now passed, otherwise checkState throws with the message below.
    Preconditions.checkState(wrappedCtxt == null
            || FragmentComponentManager.findActivity(wrappedCtxt) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(final Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone's context wraps the inflater rather than the fragment's own context, so views
    // inflated through it can resolve the fragment component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public Context getContext() {
    // Returns null while the fragment is detached (host context null), unless the fix is disabled.
    // Otherwise it ensures the wrapper exists and returns it instead of the raw host context.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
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
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
public void _nr_setTrace(Trace trace) {
      try {
          _nr_trace = trace;
      } catch (Exception e) {
          //Catch and do nothing.
      }
}

  /**
   * Double-checked locking: the volatile field lets the unlocked read see a fully built manager,
   * and the second check inside the lock stops two racing threads from creating two managers.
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
}
