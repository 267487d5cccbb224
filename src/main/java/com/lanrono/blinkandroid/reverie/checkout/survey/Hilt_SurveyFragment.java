/*
 * Gives the survey fragment dependency injection and a wrapped context before subclass code runs.
 * On attach, initializeComponentContext wraps the host context once, then inject asks the
 * component from generatedComponent to inject this instance, at most once. The component manager
 * is created lazily and shared through componentManagerInstance. getContext, the layout inflater
 * and the default view-model factory are all routed through that manager, so views and view models
 * see the same component.
 */
package com.lanrono.blinkandroid.reverie.checkout.survey;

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

import app.util.base.Cast;
import dagger.hilt.internal.GeneratedComponentManager;
import app.util.base.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

@Instrumented
public abstract class Hilt_SurveyFragment extends Fragment implements TraceFieldInterface, GeneratedComponentManager {
  /**
   * Built once from super.getContext(); onAttach(Activity) compares it with the new activity to
   * detect reattachment elsewhere.
   */
  private ContextWrapper componentContext;

  /**
   * Read together with componentContext on first initialization only; when true, getContext keeps
   * returning the wrapper after detach.
   */
  private boolean disableGetContextFix;

  /**
   * Set before the injector call, so a second onAttach, or a subclass calling inject, skips
   * injection.
   */
  private boolean injected;

  private final Object componentManagerLock = new Object();

  /**
   * Volatile so a thread reading it outside componentManagerLock sees a fully constructed manager.
   */
  private volatile FragmentComponentManager componentManager;

  public Trace _nr_trace;

  Hilt_SurveyFragment() {
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInstance().generatedComponent();
  }

  public GeneratedComponentManager componentManager() {
    return componentManagerInstance();
  }

  /**
   * Called only from componentManagerInstance, under the lock, while the field is still null; a
   * subclass can override it to supply another manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Only the first call does work, so both the wrapper and the flag reflect the context from the
   * first attach.
   */
  private void initializeComponentContext() {
    if (this.componentContext == null) {
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // While detached, no context is reported unless the get-context fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // Passes on the first attach (no wrapper yet) or when the stored wrapper resolves to this same
    // activity; otherwise it throws rather than keeping a context from another activity.
    Preconditions.checkState( componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((SurveyFragment_GeneratedInjector) generatedComponent()).injectSurveyFragment((SurveyFragment) Cast.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone inflates views with a context wrapped for this fragment, not the plain host
    // context.
    return inflater
        .cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager componentManagerInstance() {
    // The outer check skips locking once created; the inner check stops two racing threads from
    // both creating a manager.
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
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed in as the delegate the returned factory builds on.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  Hilt_SurveyFragment(int contentLayoutId) {
    // Fragment inflates this layout in its default onCreateView.
    super(contentLayoutId);
  }

  @Override
  public void _nr_setTrace(Trace nr_trace) {
      try {
          this._nr_trace = nr_trace;
      } catch (Exception e) {
      }
  }
}
