/*
 * Gives a fragment its own dependency-injection component and wraps its context and layout
 * inflater so lookups can reach that component. Both onAttach overloads build the wrapped context
 * first and then inject, and injection runs at most once per instance. The component manager is
 * created lazily on first use and shared by generatedComponent and inject. A tracing handle set by
 * the monitoring agent is also stored here.
 */
package app.form;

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

import app.util.base.Cast;
import app.util.base.ComponentSource;
import app.util.base.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

@Instrumented
public abstract class HiltBaseFragment extends Fragment implements ComponentSource, TraceFieldInterface  {
    /**
     * Volatile so the double-checked creation in componentManager publishes a fully built manager
     * to other threads.
     */
    private volatile FragmentComponentManager manager;
    private final Object lock = new Object();
    /**
     * Set before the inject call, so a later attach skips injection even if the first attempt
     * threw.
     */
    private boolean injected = false;

    private ContextWrapper baseContext;
    /**
     * When true, getContext keeps returning the wrapper even after the host context is gone.
     */
    private boolean componentContextReady;

    HiltBaseFragment() {
    }

    @Override
    public Context getContext() {
        // Returns the component wrapper, not the host context; null only when there is no host
        // context and the flag above is false.
        if ((super.getContext() != null) || componentContextReady) {
            initializeComponentContext();
            return baseContext;
        } else {
            return null;
        }
    }

    private void initializeComponentContext() {
        // The wrapper is built once; later calls reuse it even if the host context changes.
        if (baseContext == null) {
            baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            componentContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (manager == null) {
            synchronized (lock) {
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
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = baseContext;
        // A wrapper left from an earlier attach must belong to this same activity, otherwise the
        // check fails.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context that can resolve this fragment's component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((FragmentComponent) generatedComponent()).inject(Cast.<InjectableFragment>unsafeCast(this));
        }
    }
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public Trace trace;

    @Override
    public void _nr_setTrace(Trace trace) {
        try {
            this.trace = trace;
        } catch (Exception e) {
        }
    }

}
