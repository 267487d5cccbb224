/*
 * Dialog-fragment base for LocationPromptDialogFragment that creates a Hilt fragment component on
 * demand and injects the subclass once during attach. The path runs from onAttach to
 * initializeComponentContext, which wraps the host context, and then to inject, which casts
 * generatedComponent to MdvHiltFragmentComponent. getContext returns the wrapper, and
 * onGetLayoutInflater clones the inflater with a similar wrapper, so both lookups and inflated
 * views reach the component.
 */
package com.lanrono.blinkandroid.ecomm.locationprompt;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.util.base.Cast;
import app.util.base.Preconditions;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

@Instrumented
public abstract class MdvHiltFragment extends DialogFragment implements GeneratedComponentManager<Object>, TraceFieldInterface

    {

    /**
     * Created on the first call to initializeComponentContext and never replaced, so every later
     * getContext returns the same wrapper.
     */
    private ContextWrapper componentContext;
    private boolean hasContext;
    private final Object componentLock = new Object();
    /**
     * Read without the lock first and written only inside it; volatile makes the second null check
     * see a manager that another thread has finished.
     */
    private volatile FragmentComponentManager manager;
    private boolean injected = false;

    public Trace trace;

    MdvHiltFragment() {}

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (manager == null) {
            synchronized (componentLock) {
                if (manager == null) {
                    manager = createComponentManager();
                }
            }
        }
        return manager;
    }

    /**
     * Overridable factory hook; componentManager calls it at most once.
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
        // Null is returned only before attach, or after detach when hasContext is false.
        if (super.getContext() == null && !hasContext)
            return null;
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // injected is set before calling the component, so the nested onAttach(Activity) call
            // made by the framework's onAttach(Context) cannot inject a second time.
            injected = true;
            ((MdvHiltFragmentComponent) generatedComponent()).inject(Cast.unsafeCast(this));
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
        final LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrapper = componentContext;
        // Checks that any earlier wrapper belongs to the activity now attaching; a fragment kept
        // and moved to a new activity makes this true.
        boolean unexpectedState = wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity;
        Preconditions.checkState(
                !unexpectedState, "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void _nr_setTrace(Trace trace) {
        try {
            this.trace = trace;
        } catch(Exception ex) {
        }
    }
}
