/*
 * Replays a queued onResume on the owner's delegate once it is ready.
 */
package app.lifecycle;

final class ResumeTask implements PendingTask {
    final LifecycleFragment owner;

    @Override
    public final void run(LifecycleDelegate lifecycleDelegate) {
        LifecycleFragment.delegateOf(owner).onResume();
    }

    ResumeTask(LifecycleFragment lifecycleFragment) {
        owner = lifecycleFragment;
    }

    /**
     * Stage 5 is the highest, so onPause (threshold 5) removes only this task from the tail of the
     * pending list.
     */
    @Override
    public final int getStage() {
        return 5;
    }
}
