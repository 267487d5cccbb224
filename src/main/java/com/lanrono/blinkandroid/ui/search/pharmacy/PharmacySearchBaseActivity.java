/*
 * Provides Hilt-style field injection and New Relic lifecycle reporting for the pharmacy map
 * screen. The constructor registers a context-available listener, so inject() runs once the
 * activity gets its context during onCreate. Injection and generatedComponent() share one lazily
 * built component manager, and the default view-model factory is wrapped so view models can come
 * from the same graph. onStart and onStop tell the agent's application state monitor about the
 * activity after the superclass callbacks have run.
 */
package com.lanrono.blinkandroid.ui.search.pharmacy;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

@Instrumented
abstract class PharmacySearchBaseActivity extends AppCompatActivity
        implements GeneratedComponentManagerHolder, TraceFieldInterface {
    /**
     * Volatile so that the unlocked first null check in componentManager() sees a fully built
     * manager that another thread published.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object lock = new Object();
    /**
     * Guards against running injection twice if the context-available callback fires more than
     * once.
     */
    private boolean injected = false;

    PharmacySearchBaseActivity() {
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

    /**
     * Uses double-checked locking: only the first caller that finds the field null builds the
     * manager under the lock, and later calls return the cached one without locking.
     */
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory instead of replacing it, so view models the graph does not
        // provide still come from the default factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Works only when the runtime class is PharmacySearchMapActivity and the component implements
     * PharmacySearchMapComponent, because both casts assume that.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((PharmacySearchMapComponent) generatedComponent())
                    .inject((PharmacySearchMapActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Set by the agent through _nr_setTrace.
     */
    public Trace trace;

    @Override // com.newrelic.agent.android.api.v2.TraceFieldInterface
    public void _nr_setTrace(Trace trace) {
        try {
            this.trace = trace;
        } catch (Exception e) {
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }
}
