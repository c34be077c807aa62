// Stand-in for an ads SDK internal with no public name (not served): b20's parcel creator. Only writing b20 is part of the app's calls; reading
// one back is the ads SDK's work and not rebuilt.
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class c20 implements Parcelable.Creator<b20> {
    @Override
    public final b20 createFromParcel(Parcel parcel) {
        throw new UnsupportedOperationException("b20 is not read back by this stand-in");
    }

    @Override
    public final b20[] newArray(int size) {
        return new b20[size];
    }
}
