package app.lifecycle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.internal.zac;

import java.util.LinkedList;

/**
 * Defers lifecycle calls until the delegate is ready.
 *
 * @param <T> The delegate.
 */
public abstract class LifecycleFragment<T extends LifecycleDelegate> {
    /**
     * a list of pending tasks.
     */
    private LinkedList pending;
    /**
     * The delegate.
     */
    private LifecycleDelegate delegate;
    /**
     * The saved state.
     */
    private Bundle savedState;
    /**
     * The delegate callback.
     */
    private final DelegateReadyListener callback = new DelegateCallback(this);

    /**
     * Create error view in frame layout.
     *
     * @param frameLayout the frame layout.
     */
    public static void createErrorView(FrameLayout frameLayout) {
        // The result of the Play services check sets the message, the button text and the
        // resolution intent.
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        Context context = frameLayout.getContext();
        int errorCode = googleApiAvailability.isGooglePlayServicesAvailable(context);
        String message = zac.zad(context, errorCode);
        String buttonMessage = zac.zac(context, errorCode);
        LinearLayout linearLayout = new LinearLayout(frameLayout.getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // -2 is WRAP_CONTENT for both width and height.
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        frameLayout.addView(linearLayout);

        TextView messageView = new TextView(frameLayout.getContext());
        messageView.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        messageView.setText(message);
        linearLayout.addView(messageView);

        Intent resolvingIntent = googleApiAvailability.getErrorResolutionIntent(context, errorCode, null);
        // The button is added only when the error has a resolution intent; otherwise only the text
        // is shown.
        if (resolvingIntent != null) {
            Button button = new Button(context);
            button.setId(android.R.id.button1);
            button.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
            button.setText(buttonMessage);
            linearLayout.addView(button);
            button.setOnClickListener(new ErrorDialogListener(context, resolvingIntent));
        }
    }

    /**
     * Discard the pending tasks.
     *
     * @param stage the minimum stage.
     */
    private final void discardPendingTasks(int stage) {
        // Pops from the tail while the last task's stage is at least the given one. With
        // Create(1), CreateView(2), Resume(5) pending, a stage of 2 leaves only Create.
        while (!pending.isEmpty() && ((PendingTask) pending.getLast()).getStage() >= stage) {
            pending.removeLast();
        }
    }

    /**
     * Enqueue a bundle and a task.
     *
     * @param savedInstanceState the saved state.
     * @param pendingTask        the pending task.
     */
    private final void enqueueTask(Bundle savedInstanceState, PendingTask pendingTask) {
        // Once the delegate exists, tasks run at once and nothing is queued or saved.
        if (delegate != null) {
            pendingTask.run(delegate);
            return;
        }
        if (pending == null) {
            pending = new LinkedList();
        }
        pending.add(pendingTask);
        if (savedInstanceState != null) {
            // The first bundle is cloned, so later putAll merges don't touch the caller's bundle.
            // In later merges, repeated keys overwrite earlier ones.
            if (savedState == null) {
                savedState = (Bundle) savedInstanceState.clone();
            } else {
                savedState.putAll(savedInstanceState);
            }
        }
        // Asked again on every queued call, always with the same callback instance.
        startDelegate(callback);
    }

    /**
     * Start the delegate loading task.
     *
     * @param delegateReadyListener The delegate ready callback.
     */
    protected abstract void startDelegate(DelegateReadyListener<T> delegateReadyListener);

    /**
     * Create error view in frame layout.
     *
     * @param frameLayout the frame layout.
     */
    protected void onCreateErrorView(FrameLayout frameLayout) {
        LifecycleFragment.createErrorView(frameLayout);
    }

    /**
     * On create fragment.
     *
     * @param savedInstanceState the saved state.
     */
    public void onCreate(Bundle savedInstanceState) {
        enqueueTask(savedInstanceState, new CreateTask(this, savedInstanceState));
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        FrameLayout frameLayout = new FrameLayout(layoutInflater.getContext());
        enqueueTask(savedInstanceState, new CreateViewTask(this, frameLayout, layoutInflater, viewGroup, savedInstanceState));
        // If the delegate is still missing, show the error view. CreateViewTask later clears it
        // with removeAllViews.
        if (delegate == null) {
            onCreateErrorView(frameLayout);
        }
        return frameLayout;
    }

    public void onStart() {
        // Queued with no bundle, like onResume; with a delegate it runs at once.
        enqueueTask(null, new StartTask(this));
    }

    public void onStop() {
        // With a delegate, stop, pause and destroyView are forwarded directly. Without one,
        // nothing is queued, and pending tasks at or past the given stage are dropped.
        if (delegate != null) {
            delegate.onStop();
            return;
        }
        // Drops StartTask and ResumeTask; InflateTask, CreateTask and CreateViewTask stay.
        discardPendingTasks(3);
    }

    public void onInflate(Activity activity, Bundle bundle, Bundle savedInstanceState) {
        enqueueTask(savedInstanceState, new InflateTask(this, activity, bundle, savedInstanceState));
    }

    /**
     * Never queued, so it is lost while there is no delegate.
     */
    public void onLowMemory() {
        if (delegate != null) {
            delegate.onLowMemory();
        }
    }

    public void onPause() {
        if (delegate != null) {
            delegate.onPause();
            return;
        }
        // Drops only ResumeTask (stage 5).
        discardPendingTasks(5);
    }

    public void onResume() {
        // Queued with no bundle, so savedState is left unchanged.
        enqueueTask(null, new ResumeTask(this));
    }

    public void onSaveInstanceState(Bundle savedInstanceState) {
        if (delegate != null) {
            delegate.onSaveInstanceState(savedInstanceState);
        } else if (savedState != null) {
            savedInstanceState.putAll(savedState);
        }
    }

    public void onDestroy() {
        enqueueTask(null, new DestroyTask(this));
    }

    public void onDestroyView() {
        if (delegate != null) {
            delegate.onDestroyView();
        } else {
            // Stage 4 drops DestroyTask and ResumeTask.
            discardPendingTasks(4);
        }
    }

    public T getDelegate() {
        // Unchecked cast; returns null until the delegate is ready.
        return (T) delegate;
    }

    /**
     * These static accessors let the package's task and callback classes reach private state.
     */
    static LifecycleDelegate delegateOf(LifecycleFragment lifecycleFragment) {
        return lifecycleFragment.delegate;
    }

    static LinkedList pendingOf(LifecycleFragment lifecycleFragment) {
        return lifecycleFragment.pending;
    }

    static void setDelegate(LifecycleFragment lifecycleFragment, LifecycleDelegate lifecycleDelegate) {
        lifecycleFragment.delegate = lifecycleDelegate;
    }

    /**
     * Ignores the bundle argument and drops the merged saved state.
     */
    static void clearSavedState(LifecycleFragment lifecycleFragment, Bundle bundle) {
        lifecycleFragment.savedState = null;
    }
}
