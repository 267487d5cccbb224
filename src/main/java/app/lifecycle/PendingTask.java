package app.lifecycle;

/**
 * Description of Pending task.
 */
interface PendingTask {

    /**
     * Get the stage number.
     *
     * @return the stage number.
     */
    int getStage();

    /**
     * Run the pending task.
     *
     * @param lifecycleDelegate the delegate.
     */
    void run(final LifecycleDelegate lifecycleDelegate);
}
