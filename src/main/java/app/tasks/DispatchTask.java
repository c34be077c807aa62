package app.tasks;

/**
 * Runs a {@link PendingReleaseTask} through the dispatcher's guard.
 */
public final class DispatchTask implements Runnable {
    public final Dispatcher owner;

    public DispatchTask(Dispatcher owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Builds a fresh PendingReleaseTask on every run, so no state carries between runs.
        owner.guard.runCriticalSection(new PendingReleaseTask(owner));
    }
}
