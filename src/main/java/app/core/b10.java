package app.core;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.dynamic.RemoteCreator;

public final class b10 extends RemoteCreator {
    public b10() {
        super("com.google.android.gms.ads.AdOverlayCreatorImpl");
    }

    @Override
    public final Object getRemoteCreator(IBinder binder) {
        h10 creator;
        if (binder == null) {
            creator = null;
        } else {
            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.overlay.client.IAdOverlayCreator");
            creator = queryLocalInterface instanceof h10 ? (h10) queryLocalInterface : new f10(binder);
        }
        return creator;
    }
}
