// Stand-in for an ads SDK internal with no public name (not served): the video controller's remote interface: what az implements.
package app.core;

import android.os.RemoteException;

public abstract class r1_2 {
    public abstract float c() throws RemoteException;

    public abstract float d() throws RemoteException;

    public abstract v1_2 h() throws RemoteException;

    public abstract int e() throws RemoteException;

    public abstract float g() throws RemoteException;

    public abstract boolean j() throws RemoteException;

    public abstract boolean n() throws RemoteException;

    public abstract boolean r() throws RemoteException;

    public abstract void k() throws RemoteException;

    public abstract void l() throws RemoteException;

    public abstract void m() throws RemoteException;

    public abstract void r0(v1_2 callback) throws RemoteException;

    public abstract void Q1(boolean enabled) throws RemoteException;
}
