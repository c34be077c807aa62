// Stand-in for an ads SDK internal with no public name (not served): AdRequestInfoParcel's parcel creator. Only writing AdRequestInfoParcel is part of the app's calls; reading
// one back is the ads SDK's work and not rebuilt.
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class AdRequestInfoParcelCreator implements Parcelable.Creator<AdRequestInfoParcel> {
    @Override
    public final AdRequestInfoParcel createFromParcel(Parcel parcel) {
        throw new UnsupportedOperationException("AdRequestInfoParcel is not read back by this stand-in");
    }

    @Override
    public final AdRequestInfoParcel[] newArray(int size) {
        return new AdRequestInfoParcel[size];
    }
}
