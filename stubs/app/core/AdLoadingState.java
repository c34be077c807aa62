// Stand-in for an ads SDK internal with no public name (not served): the shared ad-loading state: a lock and the loader future guarded by it.
package app.core;

public final class AdLoadingState {
    public final Object a = new Object();
    public q50 p;

    // The current future, read under the lock.
    public final q50 e() {
        synchronized (this.a) {
            return this.p;
        }
    }
}
