package app.tasks;

/**
 * Reports every item returned by the dispatcher's store to its listener with attempt count 1.
 */
public final class PendingReleaseTask implements q3.b_2.a_2 {
    public final Dispatcher owner;

    public PendingReleaseTask(Dispatcher owner) {
        this.owner = owner;
    }

    @Override
    public final Object b() {
        Dispatcher p = this.owner;
        // x() is called once per run. An empty result makes no listener calls.
        for (h3.p_2 item : p.store.x()) {
            p.listener.onStarted(item, 1);
        }
        return null;
    }
}
