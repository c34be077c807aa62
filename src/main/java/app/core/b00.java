package app.core;

import android.os.IBinder;

public final class b00 extends vb implements d00 {
    public b00(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.mediation.client.rtb.ISignalsCallback");
    }
}
