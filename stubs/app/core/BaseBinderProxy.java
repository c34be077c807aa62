// Stand-in for an ads SDK internal with no public name (not served): the base of a binder proxy: the remote binder and its interface descriptor.
package app.core;

import android.os.IBinder;

public class BaseBinderProxy {
    public final IBinder remote;
    public final String descriptor;

    protected BaseBinderProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }
}
