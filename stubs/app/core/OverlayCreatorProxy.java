// Stand-in for an ads SDK internal with no public name (not served): the ad overlay creator's binder proxy.
package app.core;

import android.os.IBinder;

public final class OverlayCreatorProxy extends BaseBinderProxy implements OverlayCreator {
    public OverlayCreatorProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.overlay.client.IAdOverlayCreator");
    }
}
