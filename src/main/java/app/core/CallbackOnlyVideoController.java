/*
 * A RemoteVideoController that stores a VideoLifecycleCallback and nothing else. The setter and
 * getter guard the callback with the same lock. Every call other than those two throws
 * RemoteException, so callers must expect failure on them.
 */
package app.core;

import android.os.RemoteException;

// Only the lifecycle callback is held here; every other call fails with RemoteException.
public final class CallbackOnlyVideoController extends RemoteVideoController {
    /**
     * Volatile, and also only read and written inside the lock below, so a callback set on one
     * thread is seen by the getter on another.
     */
    public volatile VideoLifecycleCallback callback;
    /**
     * Private monitor for the callback, kept apart from this object's own monitor.
     */
    public final Object lock = new Object();

    @Override
    public final float c() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final float d() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final VideoLifecycleCallback getVideoLifecycleCallback() throws RemoteException {
        // Returns null until setVideoLifecycleCallback has been called, and returns whatever was
        // last set, null included.
        synchronized (this.lock) {
            return this.callback;
        }
    }

    @Override
    public final int e() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final float g() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final boolean j() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final boolean n() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final boolean r() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final void k() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final void l() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final void m() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final void setVideoLifecycleCallback(VideoLifecycleCallback callback) throws RemoteException {
        // Replaces any earlier callback. There is no check, so null clears it.
        synchronized (this.lock) {
            this.callback = callback;
        }
    }

    @Override
    public final void Q1(boolean enabled) throws RemoteException {
        throw new RemoteException();
    }
}
