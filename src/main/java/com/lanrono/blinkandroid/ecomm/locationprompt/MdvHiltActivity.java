/*
 * Base activity that lazily builds a Hilt activity component and injects the MdvUnifyActivity
 * subclass once its context becomes available. The constructor registers the listener, and
 * componentManager creates the manager on first use. inject runs only once because of the injected
 * flag. onStart and onStop report each start and stop to ApplicationStateMonitor after the
 * framework's own handling.
 */
package com.lanrono.blinkandroid.ecomm.locationprompt;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;
import app.util.base.Cast;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

@Instrumented
public abstract class MdvHiltActivity extends AppCompatActivity implements GeneratedComponentManager<Object>, TraceFieldInterface

    {

    private final Object componentLock = new Object();
    /**
     * volatile so the double-checked creation in componentManager never hands another thread a
     * partly built manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager manager;
    private boolean injected = false;

    public com.newrelic.agent.android.tracing.Trace trace;

    /**
     * Package-private; the listener is registered here, before any lifecycle callback, so
     * injection runs when the framework reports the context as available.
     */
    MdvHiltActivity() {
        super();
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        if (manager == null) {
            synchronized (componentLock) {
                if (manager == null) {
                    manager = createComponentManager();
                }
            }
        }
        return manager;
    }

    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // The flag is set before the call, so a second context callback does not inject again.
        if (!injected) {
            injected = true;
            ((MdvUnifyActivityComponent) generatedComponent()).inject(Cast.unsafeCast(this));
        }
    }

    @Override
    public void _nr_setTrace(com.newrelic.agent.android.tracing.Trace trace) {
        try {
            this.trace = trace;
        } catch(Exception ex) {
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Called after super.onStart, so the monitor sees the activity as started only once the
        // framework has started it.
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }
}
