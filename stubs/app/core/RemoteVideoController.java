// Stand-in for an ads SDK internal with no public name (not served): the video controller's remote interface: what CallbackOnlyVideoController implements.
package app.core;

import android.os.RemoteException;

public abstract class RemoteVideoController {
    public abstract float c() throws RemoteException;

    public abstract float d() throws RemoteException;

    public abstract VideoLifecycleCallback getVideoLifecycleCallback() throws RemoteException;

    public abstract int e() throws RemoteException;

    public abstract float g() throws RemoteException;

    public abstract boolean j() throws RemoteException;

    public abstract boolean n() throws RemoteException;

    public abstract boolean r() throws RemoteException;

    public abstract void k() throws RemoteException;

    public abstract void l() throws RemoteException;

    public abstract void m() throws RemoteException;

    public abstract void setVideoLifecycleCallback(VideoLifecycleCallback callback) throws RemoteException;

    public abstract void Q1(boolean enabled) throws RemoteException;
}
