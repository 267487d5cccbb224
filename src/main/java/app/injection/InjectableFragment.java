/*
 * Dialog fragment base for Hilt injection: on attach it wraps the host Context through
 * FragmentComponentManager, then casts the lazily built component to FragmentInjector and injects
 * this fragment once. getContext and onGetLayoutInflater hand out the wrapped context, so lookups
 * and inflated views reach the fragment component. _nr_setTrace only stores the given Trace.
 */
package app.injection;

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
import app.util.base.Cast;
import app.util.base.ComponentSource;
import app.util.base.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/** Base for the Hilt-injectable fragment used by shared field-injection utilities. */

@Instrumented
public abstract class InjectableFragment extends DialogFragment implements ComponentSource, TraceFieldInterface {
  private ContextWrapper contextWrapper;
  private boolean contextAttached;
  /**
   * The field is read outside the lock, so volatile lets the double-checked creation publish a
   * fully built manager.
   */
  private volatile FragmentComponentManager componentManagerCache;
  private final Object componentLock = new Object();
  /**
   * Both onAttach overloads call inject, and this flag keeps injection to one time.
   */
  private boolean injected = false;

  InjectableFragment() {
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final FragmentComponentManager componentManager() {
    if (componentManagerCache == null) {
      synchronized (componentLock) {
        if (componentManagerCache == null) {
          componentManagerCache = createComponentManager();
        }
      }
    }
    return componentManagerCache;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Set only together with the wrapper; when true, getContext keeps returning the wrapper
      // after the framework context is gone.
      contextAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before attach, or after detach when the flag is unset, there is no base context, so null is
    // returned and no wrapper is built around null.
    if (super.getContext() == null && !contextAttached) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((FragmentInjector) generatedComponent())
          .inject(Cast.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so that Hilt view models can be created for this fragment.
    return DefaultViewModelFactories
        .getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflaterImpl = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a component-aware context, so inflated views can be injected.
    return inflaterImpl
        .cloneInContext(FragmentComponentManager.createContextWrapper(inflaterImpl, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Once a wrapper exists it is bound to its first activity, and attaching to another one fails
    // this state check.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    initializeComponentContext();
    inject();
  }
  public Trace trace;
  public void _nr_setTrace(Trace nr_trace){
    try {
      this.trace = nr_trace;
    } catch (Exception e) {
    }
  }
}
