// Stand-in for an ads SDK internal with no public name (not served): the ad overlay creator's binder proxy.
package app.core;

import android.os.IBinder;

public final class f10 extends vb implements h10 {
    public f10(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.overlay.client.IAdOverlayCreator");
    }
}
