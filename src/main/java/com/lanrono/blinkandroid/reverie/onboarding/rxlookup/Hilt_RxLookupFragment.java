/*
 * Base for RxLookupFragment that wires in dependency injection. On attach it wraps the host
 * context in a component-aware ContextWrapper, then fills the fragment's fields once through the
 * fragment component. getContext, the layout inflater and the default ViewModel factory all go
 * through that component, so views and view models can reach its bindings. The component manager
 * is built lazily and can be reached from any thread. componentContext and injected are set on
 * first attach and never cleared, so an instance must not be reattached to a different activity.
 */
package com.lanrono.blinkandroid.reverie.onboarding.rxlookup;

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

import dagger.hilt.internal.GeneratedComponentManager;
import app.util.base.Preconditions;
import app.util.base.Cast;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

@Instrumented
public abstract class Hilt_RxLookupFragment extends Fragment implements GeneratedComponentManager<Object>, TraceFieldInterface {
    public Trace _nr_trace;

    /**
     * Context wrapper tying the host context to this fragment's component; null until the first
     * initializeComponentContext call, then reused for the fragment's lifetime.
     */
    private ContextWrapper componentContext;

    /**
     * Read once, together with componentContext; when true, getContext keeps returning the wrapper
     * even after super.getContext() has become null.
     */
    private boolean disableGetContextFix;

    Hilt_RxLookupFragment() {
        super();

    }

    /**
     * Idempotent: only the first call, while componentContext is null, builds the wrapper and
     * reads the flag, both from super.getContext(), so it must run once the fragment has a host
     * context, as in onAttach.
     */
    private void initializeComponentContext() {
        if ((this.componentContext == null)) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(),this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public GeneratedComponentManager<Object> componentManager() {
        return getComponentManager();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * inject casts this object to RxLookupFragment_GeneratedInjector, so the component must
     * implement that interface.
     */
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // A detached fragment reports no context unless the fix is disabled.
        if (super.getContext() == null && !this.disableGetContextFix) {
             return null;
        }
        // Callers get the wrapper rather than the raw host, so lookups made through this context
        // resolve against this fragment's component.
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // DefaultViewModelFactories wraps the platform default factory with one tied to this
        // fragment's component, so injected view models can be created from it.
        ViewModelProvider.Factory defaultFactory  = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getFragmentFactory(this,defaultFactory);
    }

    protected void inject() {
        // Both onAttach overloads call inject during one attach, and super.onAttach(Context) can
        // call onAttach(Activity) itself; this flag keeps injection to a single run. Because it is
        // set before the injector runs, an injection that throws is not retried.
        if (!injected) {
            injected = true;
            ((RxLookupFragment_GeneratedInjector)generatedComponent()).injectRxLookupFragment(Cast.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(final Context context) {
        // super.onAttach must run first so that super.getContext() is non-null when
        // initializeComponentContext builds the wrapper.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        // Passes on first attach, when no wrapper exists yet, or when the wrapper's activity is
        // this same activity. A fragment reattached to another activity would keep a stale
        // wrapper, so it fails here.
        boolean isValidContext  = this.componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity;
        Preconditions.checkState(isValidContext , "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        LayoutInflater layoutInflater  = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a component-aware context, so views inflated for this
        // fragment see its bindings.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater,this));
    }

    /**
     * volatile so that a thread reading a non-null reference outside the lock sees a fully built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;

    public final FragmentComponentManager getComponentManager() {
        // Lazily created with double-checked locking.
        if ((this.componentManager == null)) {
            synchronized(componentManagerLock) {
                if ((this.componentManager == null)) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    private final Object componentManagerLock  = new Object();

    /**
     * Lets a subclass pass a layout resource for the Fragment to inflate by default.
     */
    Hilt_RxLookupFragment(final int contentLayoutId) {
        super(contentLayoutId);

    }

    private boolean injected = false;

    @Override
    public void _nr_setTrace(Trace nr_trace) {
        try {
            this._nr_trace = nr_trace;
        }catch (Exception e){

        }
    }
}
