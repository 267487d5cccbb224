/*
 * Dialog-fragment base that lazily builds a Hilt fragment component, wraps the host context, and
 * injects the WalkthroughFragment subclass once on attach. Both onAttach overloads take the same
 * two steps: wrap the context, then inject. The null check on componentContext and the injected
 * flag make repeats harmless. getContext and onGetLayoutInflater return wrapped contexts, so
 * lookups and inflated views reach the component.
 */
package com.lanrono.blinkandroid.ecomm.checkout.walkthrough;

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
public abstract class WalkthroughHiltFragment extends DialogFragment implements GeneratedComponentManager<Object>, TraceFieldInterface

    {

    private ContextWrapper componentContext;
    /**
     * Recorded from the Hilt flag only on the first wrap; when true, getContext still returns the
     * cached wrapper after the framework context becomes null.
     */
    private boolean hasContext;
    private final Object componentLock = new Object();
    private volatile FragmentComponentManager manager;
    private boolean injected = false;

    public Trace trace;

    WalkthroughHiltFragment() {}

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Double-checked locking on componentLock, together with the volatile manager field, means
     * createComponentManager runs at most once per instance.
     */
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

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Example: after detach with the flag false, super.getContext() is null and this returns
        // null; with the flag true, the old wrapper is returned instead.
        if (super.getContext() == null && !hasContext)
            return null;
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The cast requires the built component to implement WalkthroughFragmentComponent, whose
     * inject accepts only a WalkthroughFragment.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((WalkthroughFragmentComponent) generatedComponent()).inject(Cast.unsafeCast(this));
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
        // The cloned inflater carries a fragment-aware wrapper, so inflated views resolve this
        // fragment's component through their context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    /**
     * Passes the layout id to the DialogFragment constructor, so the framework inflates that
     * layout as the content view.
     */
    WalkthroughHiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrapper = componentContext;
        // Example: a wrapper made for activity A followed by onAttach with activity B sets this
        // true; the first attach has no wrapper, so it stays false.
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
