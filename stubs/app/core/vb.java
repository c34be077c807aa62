// Stand-in for an ads SDK internal with no public name (not served): the base of a binder proxy: the remote binder and its interface descriptor.
package app.core;

import android.os.IBinder;

public class vb {
    public final IBinder a;
    public final String b;

    protected vb(IBinder remote, String descriptor) {
        this.a = remote;
        this.b = descriptor;
    }
}
