/*
 * Replays a queued onDestroy on the owner's delegate once it exists.
 */
package app.lifecycle;

final class DestroyTask implements PendingTask {
    final LifecycleFragment owner;

    @Override
    public final void run(LifecycleDelegate lifecycleDelegate) {
        LifecycleFragment.delegateOf(owner).onDestroy();
    }

    DestroyTask(LifecycleFragment lifecycleFragment) {
        owner = lifecycleFragment;
    }

    /**
     * At stage 4, a queued destroy is dropped by onStop (threshold 3) and by onDestroyView
     * (threshold 4), but not by onPause (threshold 5).
     */
    @Override
    public final int getStage() {
        return 4;
    }
}
