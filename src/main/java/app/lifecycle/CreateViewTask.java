/*
 * Replays a queued onCreateView: the delegate's view goes into the FrameLayout that
 * LifecycleFragment already returned to the host.
 */
package app.lifecycle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

final class CreateViewTask implements PendingTask {
    final LifecycleFragment owner;
    final FrameLayout container;
    final LayoutInflater inflater;
    final ViewGroup group;
    final Bundle bundle;

    @Override
    public final void run(LifecycleDelegate lifecycleDelegate) {
        // Removes the placeholder error view that onCreateErrorView put in the container while no
        // delegate existed, so the delegate's view ends up as the container's only child.
        container.removeAllViews();
        container
                .addView(LifecycleFragment.delegateOf(owner).onCreateView(inflater, group, bundle));
    }

    CreateViewTask(LifecycleFragment lifecycleFragment, FrameLayout container, LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        owner = lifecycleFragment;
        this.container = container;
        this.inflater = inflater;
        this.group = group;
        this.bundle = bundle;
    }

    /**
     * Stage 2 lies below every threshold that onStop, onDestroyView and onPause pass (3, 4 and 5),
     * so those calls never drop a queued view creation.
     */
    @Override
    public final int getStage() {
        return 2;
    }
}
