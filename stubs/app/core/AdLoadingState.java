// Stand-in for an ads SDK internal with no public name (not served): the shared ad-loading state: a lock and the loader future guarded by it.
package app.core;

public final class AdLoadingState {
    public final Object a = new Object();
    public SharedLoaderFuture p;

    // The current future, read under the lock.
    public final SharedLoaderFuture e() {
        synchronized (this.a) {
            return this.p;
        }
    }
}
