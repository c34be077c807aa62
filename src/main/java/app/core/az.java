package app.core;

import android.os.RemoteException;

// Only the lifecycle callback is held here; every other call fails with RemoteException.
public final class az extends r1_2 {
    public volatile v1_2 t;
    public final Object s = new Object();

    @Override
    public final float c() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final float d() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final v1_2 h() throws RemoteException {
        v1_2 current;
        synchronized (this.s) {
            current = this.t;
        }
        return current;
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
    public final void r0(v1_2 callback) throws RemoteException {
        synchronized (this.s) {
            this.t = callback;
        }
    }

    @Override
    public final void Q1(boolean enabled) throws RemoteException {
        throw new RemoteException();
    }
}
