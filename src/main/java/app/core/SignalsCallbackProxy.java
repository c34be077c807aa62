/*
 * Wraps a binder as a SignalsCallback, handing BaseBinderProxy the ISignalsCallback interface
 * descriptor.
 */
package app.core;

import android.os.IBinder;

public final class SignalsCallbackProxy extends BaseBinderProxy implements SignalsCallback {
    public SignalsCallbackProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.mediation.client.rtb.ISignalsCallback");
    }
}
