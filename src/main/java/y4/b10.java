package y4;

import android.os.IBinder;
import android.os.IInterface;

public final class b10 extends w4.c_2 {
    public b10() {
        super("com.google.android.gms.ads.AdOverlayCreatorImpl");
    }

    @Override
    public final Object a(IBinder binder) {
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
