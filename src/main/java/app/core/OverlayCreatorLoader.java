/*
 * Loads the ad overlay creator through RemoteCreator under the creator class name passed to super,
 * and turns the binder it gets into an OverlayCreator.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.dynamic.RemoteCreator;

public final class OverlayCreatorLoader extends RemoteCreator {
    public OverlayCreatorLoader() {
        super("com.google.android.gms.ads.AdOverlayCreatorImpl");
    }

    @Override
    public final Object getRemoteCreator(IBinder binder) {
        OverlayCreator creator;
        if (binder == null) {
            creator = null;
        } else {
            // Binder.queryLocalInterface returns the local object when the binder lives in this
            // process. Otherwise a proxy wraps the raw binder. A null binder gives null.
            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.overlay.client.IAdOverlayCreator");
            creator = queryLocalInterface instanceof OverlayCreator ? (OverlayCreator) queryLocalInterface : new OverlayCreatorProxy(binder);
        }
        return creator;
    }
}
