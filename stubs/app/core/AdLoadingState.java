// Stand-in for an ads SDK internal with no public name (not served): the shared ad-loading state: a lock and the loader future guarded by it.
package app.core;

public final class AdLoadingState {
    public final Object lock = new Object();
    public SharedLoaderFuture future;

    // The current future, read under the lock.
    public final SharedLoaderFuture getFuture() {
        synchronized (this.lock) {
            return this.future;
        }
    }
}
